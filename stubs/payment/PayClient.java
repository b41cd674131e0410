/*
 * Stand-in for the payment SDKs (Alipay, WeChat Pay) behind the app's PayDialog and ChargeDialog
 * (billing, not rebuilt): no money moves and every payment answers unpaid, on the main looper.
 * The switch `paid` is package-private: only test code in this package (under src/test/java) may
 * set it, to have payments answer paid.
 */
package payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayClient {
    public static final int CHANNEL_ALIPAY = 1;
    public static final int CHANNEL_WECHAT = 2;

    static boolean paid;

    public interface Callback {
        void onResult(String orderNo, boolean paid);
    }

    /**
     * Starts paying money (yuan) for an order on a channel; the callback hears the result.
     */
    public static void pay(Activity activity, int channel, String orderNo, double money, Callback callback) {
        boolean result = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(orderNo, result));
    }
}
