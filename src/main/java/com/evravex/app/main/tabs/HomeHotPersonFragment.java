/*
 * Builds a screen with a search bar, a banner slider placed just below it, a child pager of live
 * listings and a floating entry view, then routes taps on them. initWidget must run before
 * onClick, upAnim or downAnim, because it assigns rl_search, llview, liveView and mSliderView,
 * which those methods read. The search tap opens search; the animation view asks the server
 * whether the logged-in user may start a live; other taps registered here open an approval web
 * page or the login screen. upAnim and downAnim slide the banner strip off and back on screen and
 * move the listing container, each guarded by the search bar's visibility so a repeated call does
 * nothing.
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

public class HomeHotPersonFragment extends BaseFragment implements View.OnClickListener {

    private DynamicNewsHeaderView mSliderView;

    /**
     * Top offset in dp for the listing container and the floating view while the search bar shows;
     * downAnim restores the container to this value.
     */
    private float liveViewTop = 150F;

    /**
     * Child pager added to fragment_container_news in initWidget.
     */
    private HomeHotPersonSubViewPagerFragment mNewsFragment;

    private View rl_search;
    private LinearLayout llview;

    private View liveView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        root.findViewById(R.id.rl_search).setOnClickListener(this);
        root.findViewById(R.id.animation_view).setOnClickListener(this);

        // Only tabgp's token and its type (6) feed the slider's key built below.
        SubTab tabgp = new SubTab();
        SubTab.Banner banner = tabgp.new Banner();
        banner.setCatalog(1);
        banner.setHref(ApiHttpClient.getAbsoluteApiUrl("api/v2/article/advert"));
        tabgp.setType(6);
        tabgp.setFixed(true);
        tabgp.setNeedLogin(false);
        String mhref = "api/v2/article/index";
        // The base path has no query yet, so the user id starts one with "?", e.g. user 42 gives
        // "api/v2/article/index?uid=42".
        if (AccountHelper.isLogin())
            mhref += "?uid=" + AccountHelper.getUserId();
        tabgp.setHref(mhref);
        tabgp.setSubtype(1);
        tabgp.setTag("5");
        // The slider loads from the banner's absolute advert URL and gets a key of token +
        // "banner" + type; a token T gives "Tbanner6".
        mSliderView = new DynamicNewsHeaderView(mContext, getImgLoader(),banner.getHref(), tabgp.getToken() + "banner" + tabgp.getType());
        RelativeLayout.LayoutParams llp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mSliderView.setRootViewHight(llp);
        llview = new LinearLayout(getActivity());
        // The banner strip is 135dp tall with 8dp side margins and sits below the search bar
        // inside rl_fragment_container.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) TDevice.dp2px(135));
        linearParams.setMargins((int)TDevice.dp2px(8), 0, (int)TDevice.dp2px(8), 0);
        linearParams.addRule(RelativeLayout.BELOW,R.id.rl_search);
        llview.setLayoutParams(linearParams);
        llview.addView(mSliderView);
        ((ViewGroup) root.findViewById(R.id.rl_fragment_container)).addView(llview);

        // The listing container is pushed down by liveViewTop (150dp) so it starts under the 135dp
        // banner strip rather than behind it.
        liveView = root.findViewById(R.id.fragment_container_news);
        ((RelativeLayout.LayoutParams) liveView.getLayoutParams()).setMargins(0,(int)TDevice.dp2px(liveViewTop), 0, 0);

        // The child fragment manager ties the pager's lifecycle to this fragment.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        mNewsFragment = new HomeHotPersonSubViewPagerFragment();
        transaction.add(R.id.fragment_container_news, mNewsFragment);
        transaction.commit();

        // Inflated with no parent, so its layout params are set by hand: below the search bar,
        // right-aligned, 150dp from the top and 10dp from the right edge.
        ViewGroup mWantShowView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_wantshow, null, false);
        RelativeLayout.LayoutParams imglp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imglp.addRule(RelativeLayout.BELOW, R.id.rl_search);
        imglp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imglp.setMargins(0, (int)TDevice.dp2px(liveViewTop),(int)TDevice.dp2px(10), 0);
        mWantShowView.setLayoutParams(imglp);
        ((ViewGroup) root.findViewById(R.id.rl_fragment_container)).addView(mWantShowView);
        mWantShowView.setOnClickListener(this);

        rl_search = root.findViewById(R.id.rl_search);
        // Moves the search bar to the top of its parent's drawing order, above views added after
        // it.
        rl_search.bringToFront();
    }

    @Override
    public void onClick(final View view) {
        // mWantShowView has no case of its own, so its taps reach the default branch.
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
                // Sends the app token and the user's mobile number; the reply arrives in one of
                // the two callbacks below.
                LiveApi.checkLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Any transport or HTTP failure only shows a network-error toast, and
                        // nothing is retried.
                        SimplexToast.show(getActivity(), "网络错误，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // The TypeToken keeps the generic ApiPersonLive parameter, which a plain
                        // class literal would lose to erasure.
                        Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                        }.getType();
                        ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(responseString, type);
                        // A successful check opens the start-live screen; on failure the server
                        // message picks the path below.
                        if (bean.isSuccess())
                            StartLiveActivity.show(getActivity());
                        else
                            if (bean.getMessage().equals("APP_TOKEN:999")) {
                                // Expired app token: log out, then ask the user to sign in again
                                AccountHelper.logout(view, new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginActivity.show(getActivity());
                                    }
                                });
                                // The toast shows as soon as logout is started, without waiting
                                // for its callback to open the login screen.
                                AppContext.showToast(R.string.apptoken_expire);
                            } else {
                                // Any other failure message is shown to the user as received.
                                SimplexToast.show(getActivity(), bean.getMessage());
                            }
                    }
                });
                break;
            default:
                // Logged-in users get the approval page with their user id as memberid; guests are
                // sent to log in.
                if (AccountHelper.isLogin())
                    OpenWebViewActivity.show(getContext(), "http://m.livehub.example/m/livev3/approve?memberid=" + AccountHelper.getUserId(), false);
                else
                    LoginActivity.show(getContext());
                break;
        }
    }

    /**
     * Hides the search bar, sets the listing container's margins to -32dp top and 10dp right, then
     * slides the banner strip up over 300ms. getHeight still returns sizes from the last layout
     * pass, so the just-hidden search bar counts: a 270px slider, 96px bar and 72px status bar
     * give a -438px target.
     */
    public void upAnim() {
        if (rl_search.getVisibility() != View.GONE) {
            rl_search.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) (liveView.getLayoutParams()));
            lp.setMargins(0, (int) (0 - TDevice.dp2px(32)), (int) TDevice.dp2px(10), 0);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(llview, "translationY",
                    0,  -mSliderView.getHeight() - rl_search.getHeight() - TDevice.getStatusBarHeight(getActivity()));
            animator1.setDuration(300);
            animator1.start();
        }
    }

    /**
     * Reverses upAnim: shows the search bar, restores the 150dp top margin and slides the banner
     * strip back to 0 with ease-in-out timing. The start offset is 32dp further up than upAnim's
     * end, so with the same sizes and 32dp as 96px it starts at -534px.
     */
    public void downAnim() {
        if (rl_search.getVisibility() != View.VISIBLE) {
            rl_search.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) (liveView.getLayoutParams()));
            lp.setMargins(0, (int) TDevice.dp2px(liveViewTop), (int) TDevice.dp2px(10), 0);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(llview, "translationY",
                    - mSliderView.getHeight() - rl_search.getHeight() - TDevice.getStatusBarHeight(getActivity()) - TDevice.dp2px(32), 0);
            animator1.setDuration(300);
            animator1.setInterpolator(new AccelerateDecelerateInterpolator());
            animator1.start();
        }
    }
}
