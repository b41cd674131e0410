/*
 * Shows one gift banner. setModel fills the texts and loads both images with Glide. startAnimation
 * then plays the slide, the count pop and the fade in one AnimatorSet. mShowing is raised when the
 * animation starts and lowered by its end listener, so a caller can poll isShowing to learn when
 * the banner is free.
 */
package com.evravex.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evravex.app.R;

/**
 * 礼物横幅：从左侧滑入，显示送礼人、礼物和数量，停留后淡出；动画结束前 isShowing 为 true
 */
public class GiftFrameLayout extends FrameLayout {
    private ImageView mAvatar;
    private ImageView mGift;
    private TextView mNickname;
    private TextView mSig;
    private TextView mCount;
    private boolean mShowing;

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_gift_frame, this);
        mAvatar = (ImageView) findViewById(R.id.iv_gift_avatar);
        mGift = (ImageView) findViewById(R.id.iv_gift_icon);
        mNickname = (TextView) findViewById(R.id.tv_gift_nickname);
        mSig = (TextView) findViewById(R.id.tv_gift_sig);
        mCount = (TextView) findViewById(R.id.tv_gift_count);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setModel(GiftSendModel model) {
        mNickname.setText(model.getNickname());
        mSig.setText(model.getSig());
        Glide.with(getContext()).load(model.getUserAvatarRes()).asBitmap().placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.widget_dface).into(mAvatar);
        Glide.with(getContext()).load(model.getGift_id()).asBitmap().placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(mGift);
    }

    /**
     * Slides in, pops the count, holds for two seconds and fades out.
     */
    public AnimatorSet startAnimation(int count) {
        mShowing = true;
        mCount.setText("×" + count);
        // Resets the fade of the previous run, so the banner is opaque while it slides in.
        setAlpha(1f);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(mCount, SCALE_X, 1.6f, 1f), ObjectAnimator.ofFloat(mCount, SCALE_Y, 1.6f, 1f));
        ObjectAnimator out = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f);
        // The delay counts from the end of the pop, not from the start of the set.
        out.setStartDelay(2000);
        AnimatorSet set = new AnimatorSet();
        // The banner starts one full width off to the left. Before layout the width is 0, and
        // there is no slide.
        set.playSequentially(ObjectAnimator.ofFloat(this, TRANSLATION_X, -getWidth(), 0f), pop, out);
        // setDuration on the set gives every child, the nested pop included, 300 ms. The run
        // therefore lasts about 300 + 300 + 2000 + 300 = 2,900 ms.
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so a cancelled banner is free again as
                // well.
                mShowing = false;
            }
        });
        set.start();
        return set;
    }
}
