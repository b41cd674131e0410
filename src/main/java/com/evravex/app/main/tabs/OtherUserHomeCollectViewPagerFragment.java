/*
 * Builds the pages of a user's home screen from two ids, a tag and an oid, which instantiate packs
 * into the arguments. onCreate reads back only the tag, while initBundle sets both mTag and mOid.
 * getPagers then picks one of two page sets. Without an oid it shows articles, follows and fans.
 * With an oid it shows a web home page, notices and goods for the room numbered by the oid.
 * initWidget sets the tab bar margin only when no tag is given, and it sends a logged-out viewer
 * to the login screen.
 */
package com.evravex.app.main.tabs;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evravex.app.R;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.LiveSaleSubFragment;
import com.evravex.app.main.subscription.NewsSubFragment;
import com.evravex.app.main.subscription.NoticeSubFragment;
import com.evravex.app.main.subscription.UserFansSubFragment;
import com.evravex.app.main.subscription.UserFollowSubFragment;
import com.evravex.app.util.TDevice;

public class OtherUserHomeCollectViewPagerFragment extends BaseViewPagerFragment {
    /**
     * Argument keys shared by instantiate and initBundle; getPagers also reuses BUNDLE_KEY_TAG as
     * the key for the oid in the notice page's bundle.
     */
    public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";
    public static final String BUNDLE_OID_TAG = "BUNDLE_OID_TAG";

    /**
     * User id as text; when null or empty, getPagers falls back to the logged-in user's id.
     */
    private String mTag = null;
    /**
     * Stays null unless initBundle finds an oid; null selects the three-page layout in getPagers.
     */
    private String mOid = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the tag is read here; mOid is assigned only in initBundle.
        Bundle args = getArguments();
        if (args != null) {
            mTag = args.getString(BUNDLE_KEY_TAG);
        }
    }
    /**
     * Either id may be null; Bundle.getString then returns null, and a null oid later yields the
     * three-page layout.
     */
    public static OtherUserHomeCollectViewPagerFragment instantiate(String tag,String oid) {
        OtherUserHomeCollectViewPagerFragment fragment = new OtherUserHomeCollectViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OtherUserHomeCollectViewPagerFragment.BUNDLE_KEY_TAG, tag);
        bundle.putString(OtherUserHomeCollectViewPagerFragment.BUNDLE_OID_TAG, oid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mTag = bundle.getString(BUNDLE_KEY_TAG);
            mOid = bundle.getString(BUNDLE_OID_TAG);
        }
    }
    @Override
    protected int getTitleRes() {
        return R.string.follow_list;
    }

    @Override
    protected PagerInfo[] getPagers() {
        // Starts from the logged-in user's id as text and switches to mTag when one is given; for
        // example, tag "42" puts uid=42 into the articles URL and memberid=42 into the home page
        // URL.
        String userId = ""+ AccountHelper.getUserId();
        if(!TextUtils.isEmpty(mTag)){
            userId = mTag;
        }

        SubTab tabnews = new SubTab();
        tabnews.setType(6);
        tabnews.setFixed(false);
        tabnews.setName("热点");
        tabnews.setNeedLogin(true);
        tabnews.setHref("api/v2/user/favoritelist?type=1&uid="+userId);
        tabnews.setSubtype(2);
        tabnews.setTag("10");
        Bundle bundle_news = new Bundle();
        bundle_news.putSerializable("sub_tab", tabnews);

        // The notice page's SubTab has no href; the page gets the oid as a second entry in its
        // bundle instead.
        SubTab taball = new SubTab();
        taball.setType(6);
        taball.setFixed(true);
        taball.setName("公告");
        taball.setNeedLogin(true);
        Bundle bundle_gg = new Bundle();
        bundle_gg.putSerializable("sub_tab", taball);
        bundle_gg.putSerializable(BUNDLE_KEY_TAG, mOid);


        // The follow and fans pages use the raw tag as their href, so with no tag that href is
        // null or empty rather than the fallback id used for the articles.
        SubTab tabfollow = new SubTab();
        tabfollow.setFixed(true);
        tabfollow.setName("关注");
        tabfollow.setNeedLogin(true);
        tabfollow.setHref(mTag);
        tabfollow.setSubtype(2);
        Bundle bundle_follow = new Bundle();
        bundle_follow.putSerializable("sub_tab", tabfollow);

        SubTab tabfans = new SubTab();
        tabfans.setFixed(true);
        tabfans.setName("粉丝");
        tabfans.setNeedLogin(true);
        tabfans.setHref(mTag);
        tabfans.setSubtype(2);
        Bundle bundle_fans = new Bundle();
        bundle_fans.putSerializable("sub_tab", tabfans);


        // Without an oid (a user with no organiser) the kept articles, the follows and the fans are
        // the pages.
        if (mOid == null) {
            return new PagerInfo[]{
                new PagerInfo("热点", NewsSubFragment.class, bundle_news),
                new PagerInfo("关注", UserFollowSubFragment.class, bundle_follow),
                new PagerInfo("粉丝", UserFansSubFragment.class, bundle_fans)
            };
        }

        // The goods page gets an empty SubTab plus room_id, parsed from the oid.
        Bundle args = new Bundle();
        SubTab tabsp = new SubTab();
        args.putSerializable("sub_tab", tabsp);
        // A non-numeric oid throws NumberFormatException here.
        args.putInt("room_id",Integer.valueOf(mOid));

        // view_model is set to 1 only when this comparison with AccountHelper.getUserId() holds; a
        // non-numeric tag makes Long.valueOf throw NumberFormatException first.
        if(Long.valueOf(userId)==AccountHelper.getUserId()){
            args.putInt("view_model",1);
        }

        SubTab tabindex = new SubTab();
        tabindex.setFixed(false);
        tabindex.setName("首页");
        tabindex.setNeedLogin(true);
        // The home page is a web page whose address carries the oid and the resolved user id as
        // query parameters.
        tabindex.setHref("http://m.app.example/m/livev3/synopsis"+"?oid="+mOid+"&memberid="+userId);
        Bundle bundle_index = new Bundle();
        bundle_index.putSerializable("sub_tab", tabindex);


        return new PagerInfo[]{
            new PagerInfo("首页", OpenWebViewFragment.class, bundle_index),
            new PagerInfo("公告", NoticeSubFragment.class, bundle_gg),
           new PagerInfo("商品", LiveSaleSubFragment.class, args)
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The margin step, with the same API-level split as the origan pager, runs only when no
        // tag was passed.
        if(TextUtils.isEmpty(mTag)){
            View vw_frl = (View)mTabNav.getParent();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)vw_frl.getLayoutParams();
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.setMargins(0, 0, 0, 0);
            }else{
                lp.setMargins(0, (int)TDevice.dp2px(25), 0, 0);
            }
        }
        // A logged-out viewer is sent to LoginActivity and shown a long toast, but initWidget goes
        // on and the pages stay in place.
        if(!AccountHelper.isLogin()){
            LoginActivity.show(mContext);
            Toast.makeText(mContext,"您还没登录，请登录后查看关注的内容！",Toast.LENGTH_LONG).show();

        }
    }
}
