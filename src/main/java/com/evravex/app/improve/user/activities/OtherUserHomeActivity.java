/*
 * Shows another user's home page from a User passed in the launching Intent. The static show
 * overloads build or forward that User, and initBundle rejects one with no id, name or suffix.
 * initWidget then sets up the toolbar, sizes the collection area, adds one of two list fragments
 * chosen by the user's oid, and fills the header through injectDataToView. initWidget reads user,
 * so it depends on initBundle having set it. When the passed User has no desc, injectDataToView
 * fetches the note, the follow state and both counts over the network and writes them into the
 * views from the callbacks. The menu's follow icon is kept in mFavView, which the menu, the follow
 * requests and showFavReverseSuccess share.
 */
package com.evravex.app.improve.user.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiUserFans;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseActivity;
import com.evravex.app.improve.bean.Collection;
import com.evravex.app.improve.bean.User;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.main.nav.PubActivity;
import com.evravex.app.improve.media.ImageGalleryActivity;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.improve.widget.SolarSystemView;
import com.evravex.app.main.tabs.CollectViewPagerFragment;
import com.evravex.app.main.tabs.OtherUserHomeCollectViewPagerFragment;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.util.AnimatorUtil;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class OtherUserHomeActivity extends BaseActivity implements View.OnClickListener
        , DialogInterface.OnClickListener {
    @Bind(R.id.iv_portrait)
    RoundedImageView mPortrait;
    @Bind(R.id.iv_portrait_bg)
    RoundedImageView mPortraitBg;
    @Bind(R.id.tv_nick)
    TextView mNick;
    @Bind(R.id.view_solar_system)
    SolarSystemView mSolarSystem;
    @Bind(R.id.layout_appbar)
    AppBarLayout mLayoutAppBar;
    @Bind(R.id.iv_logo_portrait)
    RoundedImageView mLogoPortrait;
    @Bind(R.id.tv_logo_nick)
    TextView mLogoNick;
    @Bind(R.id.tv_count_follow)
    TextView mFollow;
    @Bind(R.id.tv_count_fans)
    TextView mFans;
    @Bind(R.id.tv_leixing)
    TextView mLeixing;
    @Bind(R.id.tv_season)
    TextView mSeason;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_note)
    TextView mNote;

    /**
     * The follow icon inside the menu's action view. It stays null until onCreateOptionsMenu finds
     * it, and the info callback and the dialog handler check it before use.
     */
    private ImageView mFavView;
    /**
     * The user being shown, read from the Intent extras in initBundle. As built by the show
     * overloads, it may carry only an id or only a name.
     */
    private User user;
    /**
     * 用户数据
     */
    public final static String KEY_BUNDLE = "KEY_BUNDLE_IN_OTHER_USER_HOME";

    /**
     * 通过用户数字id显示用户信息
     *
     * @param context
     * @param userId
     */
    public static void show(Context context, long userId) {
        // Ids of zero or below open nothing. setId receives the id cast to int, which keeps only
        // its low 32 bits.
        if (userId > 0) {
            User user = new User();
            user.setId((int) userId);
            show(context, user);
        }
    }

    /**
     * 通过用户昵称信息显示用户信息
     *
     * @param context
     * @param nick    用户
     */
    public static void show(Context context, String nick) {
        // A null or empty nick opens nothing; otherwise the User carries only the name.
        if (!TextUtils.isEmpty(nick)) {
            User user = new User();
            user.setName(nick);
            show(context, user);
        }
    }

    /**
     * 通过用户信息显示用户详情
     *
     * @param context
     * @param user
     */
    public static void show(Context context, User user) {
        // The whole User goes into the Intent under KEY_BUNDLE, and initBundle reads it back with
        // getSerializable.
        if (null != user) {
            Intent intent = new Intent(context, OtherUserHomeActivity.class);
            intent.putExtra(KEY_BUNDLE, user);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_other_user_home_v2;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // An empty title and subtitle keep the action bar from drawing a label over the header.
        // The back icon starts white, the same icon the offset listener restores when the bar
        // leaves its collapsed state.
        mToolbar.setTitle("");
        mToolbar.setSubtitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back_white_normal);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // As the app bar scrolls, this listener swaps the toolbar between its expanded and
        // collapsed looks.
        mLayoutAppBar.addOnOffsetChangedListener(new TabLayoutOffsetChangeListener());
        // Default type label; injectDataToView replaces it when relation is 7 or 8.
        mLeixing.setText("普通用户");// 设置用户类型
        mSeason.setVisibility(View.GONE);
        mPortraitBg.setVisibility(View.GONE);//隐藏背景图片

        LinearLayout layout = (LinearLayout) findViewById(R.id.fragment_container_news);
        ViewGroup.LayoutParams linearParams = layout.getLayoutParams();
        // The container height is the screen height less 66dp and less the status bar height. For
        // example, if dp2px(66) returns 198 and the status bar is 72px on a 1920px screen, the
        // height is 1920 - 198 - 72 = 1650px.
        linearParams.height = (int) (TDevice.getScreenHeight() - TDevice.dp2px(66.0F) - TDevice.getStatusBarHeight(this));

        layout.setLayoutParams(linearParams);//将LinearLayout的参数传过去

        Fragment fragment;
        // An oid of 0 picks the collection fragment keyed by user id alone. Any other oid picks
        // the fragment that also takes the oid, and only in that case does rl_home get this
        // activity as its click listener.
        if (user.getOid() == 0) {
            fragment = CollectViewPagerFragment.instantiate("" + this.user.getId());
        } else {
            fragment = OtherUserHomeCollectViewPagerFragment.instantiate("" + this.user.getId(), "" + this.user.getOid());
            findViewById(R.id.rl_home).setOnClickListener(this);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added only if the container is empty, so a recreated activity whose
        // fragment manager restored the old fragment does not stack a second one. commit runs
        // either way, with an empty transaction in that case.
        if (manager.findFragmentById(R.id.fragment_container_news) == null) {
            transaction.add(R.id.fragment_container_news, fragment);
        }
        transaction.commit();
        injectDataToView();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        user = (User) bundle.getSerializable(KEY_BUNDLE);
        // 只有数字id或者name或Suffix
        if (null == user || (user.getId() <= 0 && TextUtils.isEmpty(user.getName()) && TextUtils.isEmpty(user.getSuffix()))) {
            Toast.makeText(this, "没有此用户", Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // Cancelling the progress dialog, for example with the back key, leaves the page through
        // onBackPressed. Touches outside the dialog do not cancel it.
        ProgressDialog dialog = DialogHelper.getProgressDialog(this, "正在获取用户数据...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
    }

    /**
     * Writes the known user fields into the header and decides which extra views show. The network
     * requests run only when desc is null, so a User that already carries a desc, even an empty
     * one, is shown as passed.
     */
    private void injectDataToView() {
        // Nothing is filled without a non-zero id. A user built from an id alone, as in
        // show(Context, long), shows no name and gets its note and counts from the requests below.
        if (null == user || user.getId() == 0)
            return;

        // Only a user with an id gets a clickable portrait; onClick opens its picture in the
        // gallery.
        mPortrait.setOnClickListener(this);

        String userlogo = user.getPortrait();
        // The same portrait URL loads into both the small toolbar logo and the large header image.
        // Each shows a placeholder while loading and the launcher icon on error.
        getImageLoader()
                .load(userlogo)
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(mLogoPortrait);
        getImageLoader()
                .load(userlogo)
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(mPortrait);

        mLogoNick.setText(user.getName());
        mNick.setText(user.getName());

        // Counts come from the passed User first and are overwritten by the favorite-list totals
        // below when those requests run.
        mFollow.setText("关注 " + user.getFollow());
        mFans.setText("粉丝 " + user.getFans());
        if (TextUtils.isEmpty(user.getDesc())) {
            mNote.setText("这家伙很懒，什么都没留下");
        } else {
            mNote.setText(user.getDesc());
        }

        // ll_shop starts invisible and is shown only for relation 7 or 8, each of which also
        // triggers getLive. INVISIBLE keeps its space in the layout.
        findViewById(R.id.ll_shop).setVisibility(View.INVISIBLE);
        if (user.getRelation() == 7) {
            mLeixing.setText("个人认证");
            getLive();
            findViewById(R.id.ll_shop).setVisibility(View.VISIBLE);
        } else if (user.getRelation() == 8) {
            mLeixing.setText("品牌认证");
            getLive();
            findViewById(R.id.ll_shop).setVisibility(View.VISIBLE);
        }
        // When the shown user is the logged-in user, the shop label changes but the entry is
        // hidden again, overriding the branch above.
        if (user.getRelation() >= 7 && user.getId() == AccountHelper.getUserId()) {
            ((TextView) findViewById(R.id.tv_shop)).setText("我的小店");
            findViewById(R.id.ll_shop).setVisibility(View.INVISIBLE);
        }
        // The publish entry is made visible only on one's own page. It is not hidden here in other
        // cases, so its default comes from the layout.
        if (user.getId() == AccountHelper.getUserId()) {
            findViewById(R.id.nav_item_pub).setVisibility(View.VISIBLE);
        }

        if (user.getDesc() == null) {
            // The info call passes the shown user's id and the viewer's id, both narrowed to int.
            // Its result supplies the note and whether the viewer already follows this user. A
            // failed call changes nothing.
            UserApi.getInfo((int) user.getId(), (int) AccountHelper.getUserId(), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Type type = new TypeToken<ResultBean<ApiUserFans>>() {
                    }.getType();
                    try {
                        ResultBean<ApiUserFans> resultBean = AppOperator.createGson().fromJson(responseString, type);
                        String note;
                        boolean mIsFav;
                        if (resultBean.isSuccess()) {
                            note = resultBean.getData().getNote();
                            if (TextUtils.isEmpty(note)) {
                                note = "这家伙很懒，什么都没留下";
                            }
                            // Any isfavorite value above zero counts as following.
                            if (resultBean.getData().getIsfavorite() > 0) {
                                mIsFav = true;
                            } else {
                                mIsFav = false;
                            }
                        } else {
                            note = "这家伙很懒，什么都没留下";
                            mIsFav = false;
                        }

                        OtherUserHomeActivity.this.mNote.setText(note);

                        // mFavView is null when the menu has not been built yet, or was not built
                        // for this viewer, so the icon update is skipped. Once the menu is built,
                        // onCreateOptionsMenu sets the icon from user.isfav().
                        if (mFavView != null)
                            mFavView.setImageResource(mIsFav ? R.mipmap.tab_follow_sel_75 : R.mipmap.tab_follow_75);
                    } catch (Exception e) {
                        // Parse errors and missing data are only logged, so the note keeps the
                        // text injectDataToView set.
                        e.printStackTrace();
                    }
                }
            });
            // The follow count is the totalResults of this user's favorite list with type=0. Only
            // the total is read, so one page of size 1 is enough. A non-success result shows 0,
            // and a failed call keeps the count from the passed User.
            SHDaApi.getSubscription("api/v2/user/favoritelist?type=0&uid=" + user.getId(), 1, 1, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Type type = new TypeToken<ResultBean<PageBean<ApiUserFans>>>() {
                    }.getType();
                    try {
                        ResultBean<PageBean<ApiUserFans>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                        int mCountFollow;
                        if (resultBean.isSuccess()) {
                            mCountFollow = resultBean.getData().getTotalResults();
                        } else {
                            mCountFollow = 0;
                        }
                        OtherUserHomeActivity.this.mFollow.setText("关注 " + mCountFollow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The fans count uses the same list with status=1 added, and handles success,
            // non-success and failure the same way as the follow request above.
            SHDaApi.getSubscription("api/v2/user/favoritelist?type=0&status=1&uid=" + user.getId(), 1, 1, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Type type = new TypeToken<ResultBean<PageBean<ApiUserFans>>>() {
                    }.getType();
                    try {
                        ResultBean<PageBean<ApiUserFans>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                        int mCountFans;
                        if (resultBean.isSuccess()) {
                            mCountFans = resultBean.getData().getTotalResults();
                        } else {
                            mCountFans = 0;
                        }
                        OtherUserHomeActivity.this.mFans.setText("粉丝 " + mCountFans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Watches the app bar offset. When the bar is fully collapsed, verticalOffset equals minus the
     * total scroll range, so their sum is 0 and the toolbar shows the small logo and name on white
     * with the dark back icon. Leaving that state switches back once; isShow guards this so the
     * views are not reset on every scroll step.
     */
    private class TabLayoutOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {
        boolean isShow = false;
        int mScrollRange = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The scroll range is read on the first callback and cached, with -1 marking it as not
            // yet read. For a range of 400, offsets run from 0 to -400, and only -400 gives the
            // collapsed look.
            if (mScrollRange == -1) {
                mScrollRange = appBarLayout.getTotalScrollRange();
            }
            if (mScrollRange + verticalOffset == 0) {
                mLogoNick.setVisibility(View.VISIBLE);
                mLogoPortrait.setVisibility(View.VISIBLE);
                mToolbar.setNavigationIcon(R.mipmap.btn_back_dark_normal);
                mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                isShow = true;
            } else if (isShow) {
                mLogoNick.setVisibility(View.GONE);
                mLogoPortrait.setVisibility(View.GONE);
                mToolbar.setNavigationIcon(R.mipmap.btn_back_white_normal);
                mToolbar.setBackgroundColor(getResources().getColor(R.color.trans));
                isShow = false;
            }
        }

        /**
         * Clears the cached range so the next callback reads it again from the app bar.
         */
        private void resetRange() {
            mScrollRange = -1;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        com.evravex.app.bean.User loginUser = AccountHelper.getUser();
        // No menu is shown when nobody is logged in or the viewer is the shown user, so mFavView
        // stays null in those cases. isLogin is tested first, so getUserid is reached only for a
        // logged-in account.
        if (!AccountHelper.isLogin() || loginUser.getUserid() == user.getId()) {
            return false;
        }

        // 登录状态 并且 登陆用户不是访问用户
        getMenuInflater().inflate(R.menu.menu_other_user, menu);

        MenuItem item = menu.findItem(R.id.menu_fav);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // The follow icon is found inside the menu item's action view. Each lookup is null-checked
        // before the icon is stored and wired.
        if (item != null) {
            View action = item.getActionView();
            if (action != null) {
                View favTv = action.findViewById(R.id.tv_fav_sel);
                if (favTv != null) {
                    mFavView = (ImageView) favTv;
                    if (mFavView != null) {
                        if (null != user)
                            mFavView.setImageResource(user.isfav() ? R.mipmap.tab_follow_sel_75 : R.mipmap.tab_follow_75);
                        // The click checks login again before sending the toggle; if nobody is
                        // logged in, it opens the login page instead.
                        mFavView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!AccountHelper.isLogin()) {
                                    LoginActivity.show(OtherUserHomeActivity.this);
                                } else {
                                    favReverse();
                                }
                            }
                        });
                    }
                }
            }

        }
        if (shareItem != null) {
            View action = shareItem.getActionView();
            if (action != null) {
                // The share item's action view is searched for the same tv_fav_sel id. Its click
                // shows a loading dialog, then the share sheet with the user's name, a fixed
                // label, a profile address built from the user id, and the portrait.
                View shareTv = action.findViewById(R.id.tv_fav_sel);
                if (shareTv != null) {
                    shareTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoadingDialog("请稍候...");
                            showSharedDialog(user.getName(), "个人主页", "http://m.app-host.example/m/livev2/generalUser/" + OtherUserHomeActivity.this.user.getId(), user.getPortrait());
                        }
                    });
                }
            }

        }
        return true;
    }

    private void favReverse() {
        // Sends a single toggle request for the logged-in user and this user. The reply message
        // decides the new state: text containing the unfollow-success phrase means not following,
        // and anything else means following.
        UserApi.getFavReverse(AccountHelper.getUser().getUserid(), user.getId(), 1, 0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(OtherUserHomeActivity.this, responseString, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<Collection>>() {
                    }.getType();
                    ResultBean<Collection> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (null != resultBean && resultBean.isSuccess()) {
                        boolean isFav = !resultBean.getMessage().contains("取消关注成功");
                        showFavReverseSuccess(isFav);
                    }
                } catch (Exception e) {
                    // A parse error is passed on to onFailure, which shows the raw response text
                    // as a toast.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view that registers this activity, and ids without a case fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_remark:
                TDevice.callphone("4000000000", this);
                break;
            case R.id.iv_portrait:
                if (user != null) {
                    String url = user.getPortrait();
                    if (!TextUtils.isEmpty(url)) {
                        url = user.getPortrait();
                        ImageGalleryActivity.show(this, url);
                    }
                }
                break;
            case R.id.tv_count_follow:
                UIHelper.showUserFollow(this, user.getId() + "");
                break;
            case R.id.tv_count_fans:
                UIHelper.showUserFans(this, user.getId() + "");
                break;
            case R.id.ll_shop:
                // For ll_shop, an oid of 0 logs the account out with a callback that opens login
                // and closes this page, and shows the token-expired toast. A non-zero oid opens
                // the message page in a web view, with the oid and the viewer id in its query.
                if (user.getOid() == 0) {
                    AccountHelper.logout(mLogoPortrait, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.show(OtherUserHomeActivity.this);
                            finish();
                        }
                    });
                    AppContext.showToast(R.string.apptoken_expire);
                } else
                    OpenWebViewActivity.show(this, "http://m.app-host.example/m/livev3/leavemsg?oid=" + user.getOid() + "&memberid=" + AccountHelper.getUserId(), false);
                break;
            case R.id.nav_item_pub:
                PubActivity.show(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String mDialogTitle;
        // When logged in, main_menu_share asks for confirmation, and the dialog's button callback
        // is this activity's onClick(DialogInterface, int). Every handled item still falls through
        // to super, whose result is returned.
        switch (item.getItemId()) {
            case R.id.main_menu_share:
                if (!AccountHelper.isLogin()) {
                    UIHelper.showLoginActivity(this);
                    return true;
                }

                mDialogTitle = "确定关注Ta吗？";
                DialogHelper.getConfirmDialog(this, mDialogTitle, this).show();
                break;
            case R.id.menu_share:
                // menu_share shares with the user's desc as its text, while the action-view click
                // above uses a fixed label.
                showSharedDialog(user.getName(), user.getDesc(), "http://m.app-host.example/m/livev2/generalUser/" + user.getId(), user.getPortrait());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toggle runs only when the follow icon exists, which means the menu was built for a
        // logged-in viewer other than this user. which is not read, so any button that reaches
        // here sends the same request as favReverse.
        if (mFavView != null) {

            com.evravex.app.bean.User loginUser = AccountHelper.getUser();
            UserApi.getFavReverse(loginUser.getUserid(), user.getId(), 1, 0, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Toast.makeText(OtherUserHomeActivity.this, responseString, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<ResultBean<Collection>>() {
                        }.getType();
                        ResultBean<Collection> resultBean = AppOperator.createGson().fromJson(responseString, type);
                        if (null != resultBean && resultBean.isSuccess()) {
                            boolean isFav = !resultBean.getMessage().contains("取消关注成功");
                            showFavReverseSuccess(isFav);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
                    }
                }
            });

        }
    }

    /**
     * Plays the add animation from the icon onto the root view only when following starts, then
     * shows a toast and sets the icon for either state. It reads mFavView, and its two callers
     * send their requests only once that icon exists.
     */
    public void showFavReverseSuccess(boolean isFav) {
        if (isFav) {
            AnimatorUtil.add(this, mFavView, (ViewGroup) mToolbar.getRootView());
        }
        SimplexToast.show(this, isFav ? getResources().getString(R.string.add_favorite_success) : getResources().getString(R.string.del_favorite_success));
        mFavView.setImageResource(isFav ? R.mipmap.tab_follow_sel_75 : R.mipmap.tab_follow_75);
    }

    /**
     * Requests the live room for the user's oid and liveid. Both callbacks are empty, so the
     * response has no effect on the page.
     */
    private void getLive() {
        //获取直播间地址，接口地址
        LiveApi.personliveget(user.getOid(), user.getLiveid(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }
        });
    }

}
