/*
 * Looks up required views by id in the source and stores them in fields of the target activity,
 * using castView wherever a field's type is narrower than View. It also routes clicks from many of
 * these views to the target's single onClick(View). Some ids get only a field, some get both a
 * field and a click listener, and some get only a listener. Every listener forwards the clicked
 * view, so onClick has to tell the views apart by that argument. bind has to run once the views
 * are reachable from source, because each lookup is a required one; unbind then clears every field
 * bind assigned.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;
import com.evravex.app.widget.GiftFrameLayout;
import com.evravex.app.widget.InputPanel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Generic over T, so the same binder works for StartLiveActivity and any subclass; each field
 * written below must be visible on T.
 */
public class StartLiveActivity$$ViewBinder<T extends StartLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener passes the clicked view p0 to onClick
    // rather than capturing view, so reassigning view later does not change what a listener
    // reports.
    View view;
    // The description string names the field and method bound to this id; it goes into the error
    // that findRequiredView or castView raises when the id is absent or the view's type does not
    // fit the field.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait' and method 'onClick'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once; the same wrapper is used for every click
    // binding in this method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shoot, "field 'mShootingText' and method 'onClick'");
    // Assigned with no castView, so this field takes the plain View as found; the same holds for
    // mBottomBar, mLlShopLayer, mDetail, the pull layers, mLlImeLayer, mViewer, mAnchor, mMsgView
    // and mLayLiveNo.
    target.mShootingText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar and the next several views are bound only to fields, with no click listener.
    view = finder.findRequiredView(source, R.id.ll_bottombar, "field 'mBottomBar'");
    target.mBottomBar = view;
    view = finder.findRequiredView(source, R.id.input_panel, "field 'mInputPanel'");
    target.mInputPanel = finder.castView(view, R.id.input_panel, "field 'mInputPanel'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'mCountDownText'");
    target.mCountDownText = finder.castView(view, R.id.tv_countdown, "field 'mCountDownText'");
    view = finder.findRequiredView(source, R.id.mMarqueeView, "field 'mMarqueeView'");
    target.mMarqueeView = finder.castView(view, R.id.mMarqueeView, "field 'mMarqueeView'");
    view = finder.findRequiredView(source, R.id.tv_uid, "field 'mUID'");
    target.mUID = finder.castView(view, R.id.tv_uid, "field 'mUID'");
    // This layer is both kept in a field and wired to onClick, so taps on it reach the activity
    // like the portrait and shoot button do.
    view = finder.findRequiredView(source, R.id.ll_shop_layer, "field 'mLlShopLayer' and method 'onClick'");
    target.mLlShopLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shop, gift, more, user-list and user-home pull views are stored in fields only; any
    // click handling for them has to be added elsewhere.
    view = finder.findRequiredView(source, R.id.ll_shop_pull, "field 'mLlShopPull'");
    target.mLlShopPull = finder.castView(view, R.id.ll_shop_pull, "field 'mLlShopPull'");
    view = finder.findRequiredView(source, R.id.ll_shop_list, "field 'mLlShopLists'");
    target.mLlShopLists = finder.castView(view, R.id.ll_shop_list, "field 'mLlShopLists'");
    view = finder.findRequiredView(source, R.id.ll_gift_pull, "field 'mLlGiftPull'");
    target.mLlGiftPull = finder.castView(view, R.id.ll_gift_pull, "field 'mLlGiftPull'");
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'mDetail'");
    target.mDetail = view;
    view = finder.findRequiredView(source, R.id.ll_more_pull, "field 'mLlMorePull'");
    target.mLlMorePull = view;
    view = finder.findRequiredView(source, R.id.ll_userlist_pull, "field 'mLlUserlistPull'");
    target.mLlUserlistPull = view;
    view = finder.findRequiredView(source, R.id.ll_userhome_pull, "field 'mLlUserhomePull'");
    target.mLlUserhomePull = view;
    // Like the shop layer, this layer gets both a field and a click route to onClick.
    view = finder.findRequiredView(source, R.id.ll_ime_layer, "field 'mLlImeLayer' and method 'onClick'");
    target.mLlImeLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow text is cast into its field and also forwards clicks to onClick.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_viewer, "field 'mViewer'");
    target.mViewer = view;
    view = finder.findRequiredView(source, R.id.fl_anchor, "field 'mAnchor'");
    target.mAnchor = view;
    // Cast to whatever type mAnmiView is declared with; a layout view of another type makes
    // castView fail here rather than later.
    view = finder.findRequiredView(source, R.id.svg_image, "field 'mAnmiView'");
    target.mAnmiView = finder.castView(view, R.id.svg_image, "field 'mAnmiView'");
    view = finder.findRequiredView(source, R.id.fragment_msglist, "field 'mMsgView'");
    target.mMsgView = view;
    view = finder.findRequiredView(source, R.id.tv_live_shop, "field 'mTvLiveShop'");
    target.mTvLiveShop = finder.castView(view, R.id.tv_live_shop, "field 'mTvLiveShop'");
    view = finder.findRequiredView(source, R.id.tv_goldcoin, "field 'mTvGoldCoin'");
    target.mTvGoldCoin = finder.castView(view, R.id.tv_goldcoin, "field 'mTvGoldCoin'");
    // The send-amount text is the last view that is bound both to a field and to onClick.
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'mTvSendAmount' and method 'onClick'");
    target.mTvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'mTvSendAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'mTvGiftName'");
    target.mTvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'mTvGiftName'");
    view = finder.findRequiredView(source, R.id.tv_anchor, "field 'mTvAnchor'");
    target.mTvAnchor = finder.castView(view, R.id.tv_anchor, "field 'mTvAnchor'");
    // Three gift layouts are bound one to one to separate fields: gift_layout1 to mGfLayout1,
    // gift_layout2 to mGfLayout2, gift_layout3 to mGfLayout3.
    view = finder.findRequiredView(source, R.id.gift_layout1, "field 'mGfLayout1'");
    target.mGfLayout1 = finder.castView(view, R.id.gift_layout1, "field 'mGfLayout1'");
    view = finder.findRequiredView(source, R.id.gift_layout2, "field 'mGfLayout2'");
    target.mGfLayout2 = finder.castView(view, R.id.gift_layout2, "field 'mGfLayout2'");
    view = finder.findRequiredView(source, R.id.gift_layout3, "field 'mGfLayout3'");
    target.mGfLayout3 = finder.castView(view, R.id.gift_layout3, "field 'mGfLayout3'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'mTvOnline'");
    target.mTvOnline = finder.castView(view, R.id.tv_online, "field 'mTvOnline'");
    view = finder.findRequiredView(source, R.id.lay_liveno, "field 'mLayLiveNo'");
    target.mLayLiveNo = view;
    // From here to the end of bind, views are bound only for their clicks: no field keeps them, so
    // onClick can identify them only through the view it receives.
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // switch_cam and, further down, iv_switch_cam are separate ids, and both forward to the same
    // onClick.
    view = finder.findRequiredView(source, R.id.switch_cam, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_goldcoin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge_goldcoin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_cam, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_flash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mute, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_beauty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_robot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity drops its references to those
   * views; views that were bound only for clicks have no field and need nothing here.
   */
  @Override
  public void unbind(T target) {
    target.mPortrait = null;
    target.mShootingText = null;
    target.mBottomBar = null;
    target.mInputPanel = null;
    target.mCountDownText = null;
    target.mMarqueeView = null;
    target.mUID = null;
    target.mLlShopLayer = null;
    target.mLlShopPull = null;
    target.mLlShopLists = null;
    target.mLlGiftPull = null;
    target.mDetail = null;
    target.mLlMorePull = null;
    target.mLlUserlistPull = null;
    target.mLlUserhomePull = null;
    target.mLlImeLayer = null;
    target.mTvFollow = null;
    target.mViewer = null;
    target.mAnchor = null;
    target.mAnmiView = null;
    target.mMsgView = null;
    target.mTvLiveShop = null;
    target.mTvGoldCoin = null;
    target.mTvSendAmount = null;
    target.mTvGiftName = null;
    target.mTvAnchor = null;
    target.mGfLayout1 = null;
    target.mGfLayout2 = null;
    target.mGfLayout3 = null;
    target.mEtTitle = null;
    target.mTvOnline = null;
    target.mLayLiveNo = null;
  }
}
