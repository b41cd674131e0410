/*
 * Stand-in for the oschina common library's TextWatcherAdapter (not served by any registry): a
 * TextWatcher that does nothing, for callers to override what they need.
 */
package net.oschina.common.adapter;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
