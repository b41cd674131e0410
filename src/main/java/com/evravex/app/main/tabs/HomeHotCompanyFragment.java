/*
 * Builds a home tab from the shared fragment_home_hot layout: a search bar, a banner slider in a
 * 135dp strip under it, a child pager fragment pushed 150dp down, and a floating button on the
 * right. All clicks go through one onClick. The search bar opens search. The animation view asks
 * the server whether the logged-in user may start a live stream. Any other registered view, here
 * the floating button, opens an approval web page or the login screen. upAnim and downAnim
 * collapse and restore the header from outside; they rely on the fields set in initWidget, so they
 * must only be called after it.
 */
package com.evravex.app.main.tabs;

import android.animation.ObjectAnimator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.search.activities.SearchActivity;
import com.evravex.app.main.banner.DynamicNewsHeaderView;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.ui.StartLiveActivity;
import com.evravex.app.util.TDevice;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class HomeHotCompanyFragment extends BaseFragment implements View.OnClickListener {

    private HomeHotCompanySubViewPagerFragment mNewsFragment;
    private View rl_search;
    private boolean isUp;
    private boolean isDown;
    private float lastX;
    private float lastY;
    private boolean mIsAnim;
    private DynamicNewsHeaderView mSliderView;
    private LinearLayout llview;
    private View liveView;
    /**
     * Top margin in dp that downAnim restores on the news container; it equals the 150dp margin
     * initWidget sets, so the two must change together.
     */
    private float liveViewTop = 150;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        root.findViewById(R.id.rl_search).setOnClickListener(this);
        root.findViewById(R.id.animation_view).setOnClickListener(this);//添加监听
        // Of this SubTab only the token and type are read below, joined as token + "banner" + 6
        // into the slider's fourth argument; the banner href is passed to the slider directly.
        SubTab tabgp = new SubTab();
        SubTab.Banner banner = tabgp.new Banner();

        banner.setCatalog(1);
        banner.setHref(ApiHttpClient.getAbsoluteApiUrl("api/v2/article/advert"));

        tabgp.setType(6);
        tabgp.setFixed(true);
        tabgp.setNeedLogin(false);

        // A logged-in user gets the id appended, e.g. user 42 yields
        // "api/v2/article/index?uid=42"; guests get the bare path.
        String mhref = "api/v2/article/index";
        if (AccountHelper.isLogin()) {
            mhref += "?uid=" + AccountHelper.getUserId();
        }
        tabgp.setHref(mhref);
        tabgp.setSubtype(1);
        tabgp.setTag("5");
        tabgp.setToken("263ee86f538884e70ee1ee50aed759b6");
        //顶部轮播Header -- 容器  ll(linear_layout) -- 轮播控件 mslider
        mSliderView = new DynamicNewsHeaderView(mContext, getImgLoader(), banner.getHref(), tabgp.getToken() + "banner" + tabgp.getType());
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The slider fills its parent, so the real size comes from llview: full width, 135dp tall,
        // 8dp side margins, placed below the search bar.
        mSliderView.setRootViewHight(llp);
        llview = new LinearLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) TDevice.dp2px(135));
        layoutParams.setMargins((int) TDevice.dp2px(8), 0, (int) TDevice.dp2px(8), 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_search);
        llview.setLayoutParams(layoutParams);
        llview.addView(mSliderView);
        //添加布局
        ((ViewGroup) root.findViewById(R.id.rl_fragment_container)).addView(llview);
        liveView = root.findViewById(R.id.fragment_container_news);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveView.getLayoutParams();
        // 150dp leaves room above the pager for the 135dp slider strip; downAnim writes the same
        // value back through liveViewTop.
        lp.setMargins(0, (int) TDevice.dp2px(150), 0, 0);//top150

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Using the child fragment manager ties the pager's lifecycle to this fragment; commit
        // only schedules the add, so the pager is not attached when initWidget returns.
        mNewsFragment = new HomeHotCompanySubViewPagerFragment();
        transaction.add(R.id.fragment_container_news, mNewsFragment);
        transaction.commit();

        //设置悬浮View  WantShow "我要直播"
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wantshow, null);
        // Inflated with a null parent, the floating view's own layout params are dropped and
        // replaced by these: wrapped size, right-aligned, 150dp below the search bar with a 10dp
        // right margin.
        RelativeLayout.LayoutParams imglp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imglp.addRule(RelativeLayout.BELOW, R.id.rl_search);
        imglp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imglp.setMargins(0, (int) TDevice.dp2px(150), (int) TDevice.dp2px(10), 0);
        view.setLayoutParams(imglp);
        ((ViewGroup) root.findViewById(R.id.rl_fragment_container)).addView(view);
        // Its clicks reach onClick; unless its id matches one of the two named cases, the default
        // branch handles them.
        view.setOnClickListener(this);
        rl_search = root.findViewById(R.id.rl_search);
        // Views added later draw above earlier ones, so the slider and floating view would
        // otherwise cover the search bar, most visibly while llview slides upward.
        rl_search.bringToFront();//放在布局的前面

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                SearchActivity.show(mContext);
                break;
            case R.id.animation_view:
                // The live check reads the logged-in user's mobile number: a guest logs in first.
                if (!AccountHelper.isLogin()) {
                    LoginActivity.show(mContext);
                    break;
                }
                // The check sends the app token and the user's mobile number; the reply text is
                // parsed into ResultBean<ApiPersonLive> in onSuccess.
                LiveApi.checkLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                        }.getType();
                        ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(s, type);
                        if (bean.isSuccess()) {
                            StartLiveActivity.show(getActivity());
                        } else {
                            // The exact message "APP_TOKEN:999" is handled as an expired app
                            // token: logout runs with a Runnable that opens login, and the expiry
                            // toast is shown right away, not after logout finishes; any other
                            // message is shown as is.
                            if (bean.getMessage().equals("APP_TOKEN:999")) {
                                AccountHelper.logout(view, new Runnable() {
                                    @Override
                                    public void run() {
                                        //跳转到登录界面
                                        LoginActivity.show(getActivity());
                                    }
                                });
                                AppContext.showToast(R.string.apptoken_expire);
                            } else {
                                SimplexToast.show(getActivity(), bean.getMessage());
                            }
                        }

                    }
                });
                break;
            default:
                // Logged-in users get the approval page with their user id as memberid; guests are
                // sent to log in instead.
                if (AccountHelper.isLogin()) {
                    //已登录时打开审核页面（webview显示），否则跳转登录
                    OpenWebViewActivity.show(getContext(), "http://m.app-host.example/m/livev3/approve?memberid=" + AccountHelper.getUserId(), false);
                } else {
                    LoginActivity.show(getContext());
                }
                break;
        }
    }

    public void upAnim() {
        // Visibility of the search bar doubles as the collapsed/expanded state, so repeated calls
        // during scrolling start at most one animation until downAnim runs.
        if (rl_search.getVisibility() != View.GONE) {
            rl_search.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveView.getLayoutParams();
            // The news container is pulled up to a -32dp top margin with a 10dp right margin, so
            // the list covers the space the header held.
            lp.setMargins(0, (int) (-TDevice.dp2px(32)), (int) TDevice.dp2px(10), 0);
            // getHeight still returns the last laid-out height right after GONE, since no layout
            // pass has run yet. Example: slider 405px, search bar 144px and status bar 72px move
            // llview to -621px over 300ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llview, "translationY", 0, -mSliderView.getHeight() - rl_search.getHeight() - TDevice.getStatusBarHeight(getActivity()));
            animator.setDuration(300L);
            animator.start();
        }
    }

    public void downAnim() {
        // Runs only when upAnim has hidden the search bar, so repeated calls do nothing.
        if (rl_search.getVisibility() != View.VISIBLE) {
            rl_search.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveView.getLayoutParams();
            lp.setMargins(0, (int) TDevice.dp2px(liveViewTop), (int) TDevice.dp2px(10), 0);
            // The start offset is the collapsed distance plus another 32dp. With the numbers above
            // at 3px per dp, that is -621 - 96 = -717px, animated back to 0 with an
            // accelerate-decelerate curve.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llview, "translationY",
                    -mSliderView.getHeight() - rl_search.getHeight() - TDevice.getStatusBarHeight(getActivity()) - TDevice.dp2px(32), 0);
            animator.setDuration(300L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }
}
