/*
 * Fills a header from the OriganDevice passed in the intent and adds one content fragment below
 * it, chosen by uid. The fans count opens a fans list. The follow button calls UserApi once the
 * user is logged in. The live button either finishes or opens LiveMainActivity, depending on from.
 * mOrigan is the only copy of the header state: favReverse changes its fan count and favorite
 * flag, and showFavorite redraws the header from it.
 */
package com.evravex.app.improve.user.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.Collection;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.main.subscription.OriganFansSubFragment;
import com.evravex.app.main.subscription.OriganNewsSubFragment;
import com.evravex.app.main.tabs.OtherUserHomeCollectViewPagerFragment;
import com.evravex.app.ui.LiveMainActivity;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.SimplexToast;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 主办方主页：头部是调用方取来的主办方(OriganDevice：logo、名称、简介、关注与粉丝数、是否已关注)
 * 和关注按钮；uid 是主办方所属的用户，知道时下面是他的首页、公告与商品，不知道(0)时是主办方的
 * 资料、最新公告与资讯(OriganNewsSubFragment)。
 * from 为 "back" 时主页是从主办方的直播页打开的，"看直播"回到那里；为 "go" 时"看直播"打开它的直播页
 */
public class OriganHomeActivity extends BaseBackActivity implements View.OnClickListener {
    private static final String KEY_ORIGAN = "KEY_ORIGAN";
    private static final String KEY_UID = "KEY_UID";
    private static final String KEY_FROM = "KEY_FROM";

    private OriganDevice mOrigan;
    private int mUid;
    private String mFrom;
    private TextView mFollow;
    private TextView mFans;

    public static void show(Context context, OriganDevice origan, String from) {
        // Passing uid 0 selects the branch in initWidget that shows the Origan's own article list.
        show(context, 0, origan, from);
    }

    public static void show(Context context, int uid, OriganDevice origan, String from) {
        Intent intent = new Intent(context, OriganHomeActivity.class);
        intent.putExtra(KEY_ORIGAN, origan);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_origan_home;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no OriganDevice there is nothing to show, so the method returns false before it
        // reads uid and from. A missing uid extra reads as 0.
        mOrigan = bundle == null ? null : (OriganDevice) bundle.getSerializable(KEY_ORIGAN);
        if (mOrigan == null) {
            return false;
        }
        mUid = bundle.getInt(KEY_UID);
        mFrom = bundle.getString(KEY_FROM);
        return true;
    }

    @Override
    protected void initWidget() {
        setTitle(mOrigan.getO_name());
        // An empty logo is loaded as an empty string, with the default face image as both
        // placeholder and error image.
        getImageLoader().load(TextUtils.isEmpty(mOrigan.getO_logo()) ? "" : mOrigan.getO_logo()).asBitmap()
                .placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface)
                .into((ImageView) findViewById(R.id.iv_portrait));
        ((TextView) findViewById(R.id.tv_nick)).setText(mOrigan.getO_name());
        ((TextView) findViewById(R.id.tv_note)).setText(mOrigan.getO_profiles());
        ((TextView) findViewById(R.id.tv_count_follow)).setText("关注 " + mOrigan.getO_follow());
        mFans = (TextView) findViewById(R.id.tv_count_fans);
        mFollow = (TextView) findViewById(R.id.tv_follow);
        // Must run after mFans and mFollow are assigned, because showFavorite writes into both.
        showFavorite();
        mFans.setOnClickListener(this);
        mFollow.setOnClickListener(this);
        findViewById(R.id.tv_live).setOnClickListener(this);

        Fragment pages;
        if (mUid == 0) {
            SubTab tab = new SubTab();
            tab.setHref("api/v2/article/index?oid=" + mOrigan.getO_id());
            // The token is built from the Origan id, so id 15 gives "origannews15" and each
            // Origan's list gets its own token.
            tab.setToken("origannews" + mOrigan.getO_id());
            OriganNewsSubFragment news = OriganNewsSubFragment.newInstance(this, tab);
            news.addOriganInfo(mOrigan);
            pages = news;
        } else {
            // Both ids are passed as strings.
            pages = OtherUserHomeCollectViewPagerFragment.instantiate(String.valueOf(mUid), String.valueOf(mOrigan.getO_id()));
        }
        // After recreation the FragmentManager restores the fragment already in the container.
        // Adding again would stack a second copy, so the fragment built above is dropped instead.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, pages).commit();
        }
    }

    private void showFavorite() {
        mFans.setText("粉丝 " + mOrigan.getO_fans());
        // Any isfavorite value above 0 counts as followed.
        mFollow.setText(mOrigan.getIsfavorite() > 0 ? "已关注" : "＋  关注");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_count_fans:
                Bundle args = new Bundle();
                // The fans list receives the Origan id as a string under its own argument key.
                args.putString(OriganFansSubFragment.BUNDLE_KEY_TAG, String.valueOf(mOrigan.getO_id()));
                UIHelper.showSimpleBack(this, SimpleBackPage.CATALOG_ORIGAN_FANS, args);
                break;
            case R.id.tv_follow:
                // A user who is not logged in is sent to login, and the follow state is left
                // unchanged.
                if (AccountHelper.isLogin()) {
                    favReverse();
                } else {
                    LoginActivity.show(this);
                }
                break;
            case R.id.tv_live:
                // Only the exact string "back" finishes this screen. Any other from value,
                // including null, opens the live page for this Origan id.
                if ("back".equals(mFrom)) {
                    finish();
                } else {
                    LiveMainActivity.show(this, mOrigan.getO_id(), "xc");
                }
                break;
        }
    }

    /**
     * 关注或取消关注(模块 2：主办方)，服务器的消息说明切换后的状态
     */
    private void favReverse() {
        UserApi.getFavReverse(AccountHelper.getUserId(), mOrigan.getO_id(), 2, 0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(OriganHomeActivity.this, "网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<Collection> resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<Collection>>() {
                        }.getType());
                // A reply that fails to parse or reports failure shows a toast and leaves mOrigan
                // and the header as they were.
                if (resultBean == null || !resultBean.isSuccess()) {
                    SimplexToast.show(OriganHomeActivity.this, resultBean == null ? "网络错误，请重试" : resultBean.getMessage());
                    return;
                }
                // The new state is inferred from the message text. For example, with 10 fans, a
                // message without the cancel phrase gives isFav true, fans 11 and isfavorite 1.
                // The count is adjusted locally and is not fetched again.
                boolean isFav = !resultBean.getMessage().contains("取消关注成功");
                mOrigan.setO_fans(mOrigan.getO_fans() + (isFav ? 1 : -1));
                mOrigan.setIsfavorite(isFav ? 1 : 0);
                showFavorite();
                SimplexToast.show(OriganHomeActivity.this, getString(isFav ? R.string.add_favorite_success
                        : R.string.del_favorite_success));
            }
        });
    }
}
