/*
 * Stand-in for the oschina open library's OpenBuilder (WeChat sign-in and share, an outside
 * service, not served by any registry): nothing is sent, and every login or share answers
 * onFailed at once.
 */
package net.oschina.open.factory;

import android.app.Activity;

import net.oschina.open.bean.Share;

public class OpenBuilder {

    public interface Callback {
        void onFailed();

        void onSuccess();
    }

    private OpenBuilder() {
    }

    public static OpenBuilder with(Activity activity) {
        return new OpenBuilder();
    }

    public OpenBuilder useWechat(String appId) {
        return this;
    }

    public void login(Callback callback) {
        callback.onFailed();
    }

    public void share(Share share, Callback callback) {
        callback.onFailed();
    }
}
