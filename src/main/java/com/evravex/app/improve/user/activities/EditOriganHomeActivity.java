/*
 * Shows the signed-in account's portrait, nickname and two editable text fields, plus an image
 * previewer, all pre-filled from the user that AccountHelper returns. initWidget stores that user
 * and wires the listeners; initData reads the stored user, so it depends on initWidget having run
 * first. Edits to the content field drive a countdown indicator against a 160-character limit.
 * Touching the previewer or clicking the images row hides the keyboard, and the row click also
 * asks the previewer to load more. Clicks share a 500 ms debounce held in mLastClickTime.
 */
package com.evravex.app.improve.user.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evravex.app.R;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.activities.BaseActivity;
import com.evravex.app.improve.tweet.widget.TweetPicturesPreviewer;
import com.evravex.app.improve.widget.PortraitView;
import com.evravex.app.improve.widget.RichEditText;
import com.evravex.app.improve.widget.adapter.OnKeyArrivedListenerAdapterV2;
import com.evravex.app.util.TDevice;

import net.oschina.common.adapter.TextWatcherAdapter;

public class EditOriganHomeActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.edit_content)
    RichEditText mEditContent;
    @Bind(R.id.edit_tel)
    RichEditText mEditTel;
    @Bind(R.id.recycler_images)
    TweetPicturesPreviewer mLayImages;
    @Bind(R.id.txt_indicator)
    TextView mIndicator;
    @Bind(R.id.iv_portrait)
    PortraitView mPortrait;
    @Bind(R.id.tv_nick)
    TextView mNick;


    /**
     * Time in milliseconds of the last click that was accepted. Its starting value of 0 lets the
     * first click always pass.
     */
    private long mLastClickTime;

    private User user;

    @Override
    protected int getContentView() {
        return R.layout.activity_origan_edit_home;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        user = AccountHelper.getUser();
        // Returning false means the previewer still receives the touch after the keyboard has been
        // hidden.
        mLayImages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAllKeyBoard();
                return false;
            }
        });
        mEditContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Remaining characters against the 160 limit. For example, 155 typed characters
                // leave 5, and 165 leave -5.
                int surplusLen = 160 - len;
                setSendIconStatus(len > 0 && surplusLen >= 0, s.toString());
                // With more than 10 characters left the indicator fades out: 100 typed leaves 60,
                // so it is hidden. With 5 left it shows "5" in the normal color. With -5 left it
                // shows "-5" in the error color.
                if (surplusLen > 10) {
                    // The visibility check keeps each keystroke from restarting the fade. The end
                    // action sets INVISIBLE, so the indicator keeps its layout space.
                    if (mIndicator.getVisibility() != View.INVISIBLE)
                        ViewCompat.animate(mIndicator)
                                .alpha(0f)
                                .setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIndicator.setVisibility(View.INVISIBLE);
                                    }
                                })
                                .start();
                } else {
                    // The start action makes the view visible before its alpha animates up to 1.
                    if (mIndicator.getVisibility() != View.VISIBLE)
                        ViewCompat.animate(mIndicator)
                                .alpha(1f)
                                .setDuration(200)
                                .withStartAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIndicator.setVisibility(View.VISIBLE);
                                    }
                                })
                                .start();
                    mIndicator.setText(String.valueOf(surplusLen));
                    mIndicator.setTextColor(surplusLen >= 0 ? getResources()
                            .getColor(R.color.tweet_indicator_text_color) : getResources().getColor(
                            R.color.tweet_indicator_text_color_error));
                }
            }
        });
        mEditContent.setOnKeyArrivedListener(new OnKeyArrivedListenerAdapterV2(this));

        mEditContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the edit field's normal touch handling in place.
                return false;
            }

        });

        TDevice.showSoftKeyboard(mEditContent);

    }

    @Override
    protected void initData() {
        // A null avatar path becomes the empty string before loading. The placeholder shows while
        // the image loads, and the launcher icon shows if loading fails.
        getImageLoader().load(TextUtils.isEmpty(user.getAvatarpath()) ? "" : user.getAvatarpath())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(mPortrait);
        mNick.setText(user.getPassport());
        // The content field starts with the same passport value as the nickname label. The second
        // field starts with the username.
        mEditContent.setText(user.getPassport());
        mEditTel.setText(user.getUsername());
        mLayImages.setVisibility(View.VISIBLE);
        // The avatar path is wrapped in a one-element array so the previewer starts with that
        // single image.
        String[] avatarPaths={user.getAvatarpath()};
        setImages(avatarPaths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
        // Whatever the result, the keyboard is reopened 200 ms later, posted through the edit
        // field.
        mEditContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                TDevice.showSoftKeyboard(mEditContent);
            }
        }, 200);
    }

    private void setSendIconStatus(boolean haveContent, String content) {
        if (haveContent && TextUtils.isEmpty(content.trim())) {
        }
    }

    @Override
    @OnClick({R.id.edit_content, R.id.txt_indicator, R.id.ll_images})
    public void onClick(View v) {
        // Ignore clicks that come within 500 ms of the previous one
        long nowTime = System.currentTimeMillis();
        // Example: clicks at 1000 and 1300 ms drop the second one and leave the timestamp at 1000.
        // A click at 1600 ms is then accepted.
        if (nowTime - mLastClickTime < 500) return;
        mLastClickTime = nowTime;
        try {
            // Only ll_images triggers an action. Accepted clicks on edit_content or txt_indicator
            // just refresh the timestamp.
            switch (v.getId()) {
                case R.id.ll_images:
                    hideAllKeyBoard();
                    mLayImages.onLoadMoreClick();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String[] getImages() {
        // Returns whatever paths the previewer currently holds, including the avatar path set in
        // initData.
        return mLayImages.getPaths();
    }

    public void setImages(String[] paths) {
        mLayImages.set(paths);
    }

    private void hideAllKeyBoard() {
        hideSoftKeyboard();

    }

    private void hideSoftKeyboard() {
        // The field loses focus first. Its window token then identifies the window whose soft
        // input should be hidden.
        mEditContent.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
    }
}
