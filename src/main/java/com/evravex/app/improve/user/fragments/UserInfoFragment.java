package com.evravex.app.improve.user.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.account.activity.RetrieveActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.SignInDialog;
import com.evravex.app.improve.dialog.ShareDialog;
import com.evravex.app.improve.main.AddrListActivity;
import com.evravex.app.improve.main.BankCardListActivity;
import com.evravex.app.improve.main.FeedBackActivity;
import com.evravex.app.improve.main.LivePwdActivity;
import com.evravex.app.improve.main.PayListActivity;
import com.evravex.app.improve.notice.NoticeBean;
import com.evravex.app.improve.notice.NoticeManager;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.improve.utils.UiUtil;
import com.evravex.app.ui.AboutActivity;
import com.evravex.app.ui.DepositActivity;
import com.evravex.app.ui.JoinLiveActivity;
import com.evravex.app.ui.LiveDepositActivity;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.ui.SettingsActivity;
import com.evravex.app.ui.ShowLiveActivity;
import com.evravex.app.ui.StartLiveActivity;
import com.evravex.app.ui.UserInfoActivity;
import com.evravex.app.ui.UserScoreActivity;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

import net.oschina.open.bean.Share;

import org.apache.http.Header;

/**
 * 个人信息界面
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener,
        NoticeManager.NoticeNotify {

    @Bind(R.id.iv_portrait)
    CircleImageView mPortrait;

    @Bind(R.id.iv_gender)
    ImageView mIvGander;

    @Bind(R.id.user_info_icon_container)
    FrameLayout mFlUserInfoIconContainer;

    @Bind(R.id.tv_nick)
    TextView mTvName;

    @Bind(R.id.tv_sdno)
    TextView mTvsdno;

    @Bind(R.id.rl_show_my_info)
    LinearLayout mRlShowInfo;

    @Bind(R.id.tv_money)
    TextView tv_money;

    @Bind(R.id.login_hint)
    View mLoginHint;

    @Bind(R.id.tv_message_dot)
    TextView mMessageDot;

    protected ShareDialog mAlertDialog; //开放API分享

    /**
     * 测量toolbar高度
     */
    private void measureTitleBarHeight() {
        if (mRlShowInfo != null) {
            mRlShowInfo.setPadding(mRlShowInfo.getLeft(), UiUtil.getStatusBarHeight(getContext()), mRlShowInfo.getRight(), mRlShowInfo.getBottom());
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_main_user_home_v2;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        SimplexToast.init(mContext);
    }

    @Override
    protected void initData() {
        super.initData();

        NoticeManager.bindNotify(this);
        requestUserCache();
    }

    /**
     * 如果已经登录，则进行界面简单数据赋值
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AccountHelper.isLogin()) {
            User user = AccountHelper.getUser();
            updateView(user);
        } else {
            hideView();
        }


    }

    private void requestUserCache() {
        if (AccountHelper.isLogin()) {
            User user = AccountHelper.getUser();
            updateView(user);
            refreshCoin();
        } else {
            hideView();
        }

    }

    /**
     * 每次操作都必须先经过登录验证判断，如果已经登录，则进行下一步处理
     */
    @Override
    @OnClick({R.id.iv_logo_setting,R.id.iv_share, R.id.tv_money,R.id.rl_score, R.id.iv_portrait, R.id.rl_addr,
            R.id.rl_jpgl, R.id.rl_safecenter, R.id.rl_zlrz,
            R.id.rl_zhye, R.id.rl_zhye1, R.id.rl_feeback,R.id.iv_my_home,
            R.id.rl_live_money, R.id.rl_livepwd, R.id.rl_zbkz,R.id.iv_my_live_order,
            R.id.rl_pay_list,R.id.rl_person,R.id.iv_my_link,R.id.ic_message,
            R.id.rl_joinus, R.id.rl_info_question,R.id.rl_score_mall,R.id.rl_my_score_goods,
            R.id.rl_bankcard,R.id.iv_my_recv_gifts,R.id.ll_jszx})
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.iv_logo_setting) {
            SettingsActivity.show(getActivity());
        } else if (!AccountHelper.isLogin() && id != R.id.iv_logo_setting) {
            LoginActivity.show(getActivity());
        } else if (id == R.id.tv_money) {
            refreshCoin();
        } else if (id == R.id.iv_portrait) {
            UserInfoActivity.show(getActivity());
        } else if (id == R.id.rl_zhye) {
           DepositActivity.show(getActivity());
        } else if (id == R.id.rl_zlrz) {

            SubTab tabwithdrawals = new SubTab();
            tabwithdrawals.setFixed(true);
            tabwithdrawals.setName("余额提现");
            tabwithdrawals.setNeedLogin(true);
            Bundle bundle_tabwithdrawals = new Bundle();
            bundle_tabwithdrawals.putSerializable("sub_tab", tabwithdrawals);
            bundle_tabwithdrawals.putString("BUNDLE_KEY_TAG",mBlance);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_WITHDRAWALS, bundle_tabwithdrawals);

        } else if (id == R.id.rl_safecenter) {

            RetrieveActivity.show(getActivity());
        } else if (id == R.id.rl_jpgl) {
            SubTab tabmarket = new SubTab();
            tabmarket.setFixed(true);
            tabmarket.setName("我的交易");
            tabmarket.setNeedLogin(true);
            Bundle bundle_market = new Bundle();
            bundle_market.putSerializable("sub_tab", tabmarket);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_ORDER, bundle_market);
        } else if (id == R.id.rl_zbkz) {
            User userInfo = AccountHelper.getUser();
            LiveApi.isRun(userInfo.getMobile(), mHandler);
        } else if (id == R.id.rl_livepwd) {

            LivePwdActivity.show(getActivity());

        } else if (id == R.id.rl_info_question) {
            //直播权限
            LiveApi.checkLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                    }.getType();
                    ResultBean<ApiPersonLive> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {

                        StartLiveActivity.show(getActivity());
                    } else if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                        AccountHelper.logout(tv_money, new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.show(getActivity());
                            }
                        });
                        AppContext.showToast(R.string.apptoken_expire);
                    } else {
                            SimplexToast.show(getActivity(), resultBean.getMessage());
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });
        } else if (id == R.id.rl_pay_list) {
            startActivity(new Intent(getActivity(), PayListActivity.class));
        } else if (id == R.id.rl_joinus) {
            AboutActivity.show(getActivity());

        } else if (id == R.id.rl_feeback) {

            FeedBackActivity.show(getActivity());
        }else if (id == R.id.ic_message) {

            OpenWebViewActivity.show(getActivity(), "http://m.app.example/m/livev3/message?memberid=" + AccountHelper.getUserId(), false);
        }else if (id == R.id.rl_live_money) {

            LiveDepositActivity.show(mContext);
            refreshCoin();
        }else if (id == R.id.rl_zhye1) {
            SubTab tab = new SubTab();
            tab.setFixed(true);
            tab.setName("拍卖订单");
            tab.setNeedLogin(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sub_tab", tab);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_AUCTIONING, bundle);
        } else if (id == R.id.ll_jszx) {
            OpenWebViewActivity.show(getActivity(), "http://m.app.example/m/livev3/balance?memberid=" + AccountHelper.getUserId(), false);
        } else if (id == R.id.iv_share) {
            SystemApi.shareSignIn(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        new SignInDialog(getActivity()).show();
                    } else if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                        AppContext.showToast(R.string.apptoken_expire);

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });
            Bitmap thumb = ((BitmapDrawable)mContext.getResources().getDrawable(R.mipmap.ic_share_score)).getBitmap();
            Message message = new Message();
            Share share =  new Share();
            share.setTitle("示例应用");
            share.setContent("示例积分正在免费领，一起来抢积分兑换神秘礼品吧！");
            share.setUrl("http://m.app.example/m/livev2/about?memberid=" + AccountHelper.getUserId());
            share.setImageUrl("示例应用");
            share.setThumbBitmap(thumb);
            message.obj = share;
            openHandler.sendMessageDelayed(message, 800);
        }else if (id == R.id.iv_my_home) {
            com.evravex.app.improve.bean.User user =  new com.evravex.app.improve.bean.User();
            User muser = AccountHelper.getUser();
            user.setId(muser.getUserid());
            user.setOid(muser.getOid());
            user.setName(muser.getPassport());
            user.setPortrait(muser.getAvatarpath());
            if(!TextUtils.isEmpty(muser.getOname())) {
                user.setRelation(7);
            }
            OtherUserHomeActivity.show(mContext,user);
        } else if (id == R.id.iv_my_live_order) {
            SubTab tab = new SubTab();
            tab.setFixed(true);
            tab.setName("我的订单");
            tab.setNeedLogin(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sub_tab", tab);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_LIVE_ORDER, bundle);
        } else if(id == R.id.iv_my_link){
            SubTab tab = new SubTab();
            tab.setFixed(true);
            tab.setName("我的关联");
            tab.setNeedLogin(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sub_tab", tab);
            bundle.putString("BUNDLE_KEY_TAG",mBlance);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_USER_LINK, bundle);
        }else if(id == R.id.iv_my_recv_gifts){
            SubTab tab = new SubTab();
            tab.setFixed(true);
            tab.setName("我的礼物");
            tab.setNeedLogin(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sub_tab", tab);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_USER_GIFT, bundle);
        } else if(id == R.id.rl_addr) {
            startActivity(new Intent(getActivity(), AddrListActivity.class));
        }else if(id == R.id.rl_score){
            UserScoreActivity.show(mContext);
        } else if(id == R.id.rl_score_mall){
            SubTab tab = new SubTab();
            tab.setFixed(true);
            tab.setName("积分商城");
            tab.setNeedLogin(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sub_tab", tab);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_SCORE_MALL, bundle);
        } else if(id == R.id.rl_my_score_goods){
            SubTab tab = new SubTab();
            tab.setFixed(true);
            tab.setName("积分订单");
            tab.setNeedLogin(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sub_tab", tab);
            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_USER_SCORE_ORDER, bundle);
        }else if(id == R.id.rl_bankcard){
            startActivity(new Intent(getActivity(), BankCardListActivity.class));
        }else if(id == R.id.rl_person){
            startActivity(new Intent(getActivity(), JoinLiveActivity.class));
        }else {
            AppContext.showToast("功能建设中。。。敬请期待！！！");
        }
    }

    private Handler openHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Share share = (Share) msg.obj;
            if(mAlertDialog == null) {
                mAlertDialog = new ShareDialog(getActivity(),1L,false)
                        .title(share.getTitle())
                        .content(share.getContent())
                        .bitmap(share.getThumbBitmap())
                        .imageUrl(share.getImageUrl())
                        .url(share.getUrl())
                        .with();
            }

            mAlertDialog.show();
        }
    };

    private String mBlance;
    private void refreshBalance() {
       AuctionApi.nowdeposit((int) AccountHelper.getUserId(), new TextHttpResponseHandler() {
           @Override
           public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
               SimplexToast.show(mContext, "网络错误，请重试");
           }

           @Override
           public void onSuccess(int statusCode, Header[] headers, String responseString) {
               Type type = new TypeToken<ResultBean<String>>() {
               }.getType();
               ResultBean<String> resultBean = null;
               try {
                   resultBean = AppOperator.createGson().fromJson(responseString, type);
                   if (resultBean.isSuccess()) {
                       tv_money.setText("我的余额："+resultBean.getData());
                       mBlance = resultBean.getData();
                   } else {
                       SimplexToast.show(mContext,resultBean.getMessage());
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }

           }
       });
    }

    private void refreshCoin() {
        AuctionApi.nowdeposit((int) AccountHelper.getUserId(), 1,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                ResultBean<String> resultBean = null;
                try {
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        tv_money.setText("示例币：" + resultBean.getData());

                        mBlance = resultBean.getData();
                    } else {
                        SimplexToast.show(mContext, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private TextHttpResponseHandler mHandler = new TextHttpResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog(R.string.error_view_loading);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }


        @Override
        public void onCancel() {
            super.onCancel();
            hideWaitDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            AppContext.showToast(R.string.footer_type_error);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String responseString) {
            try {

                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (resultBean != null && resultBean.isSuccess()) {
                    if (!TextUtils.isEmpty(resultBean.getMessage())) {
                        String[] str = resultBean.getMessage().split(",");
                        // the message carries four comma-separated fields
                        if (str.length >= 4) {
                            if (!TextUtils.isEmpty(str[3]) && !TextUtils.isEmpty(str[2]) && !TextUtils.isEmpty(str[1])) {
                                ShowLiveActivity.instantiate(getActivity(), str[0], str[1], str[2], str[3]);
                            }
                        }
                    }
                } else if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                    AccountHelper.logout(mTvName, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.show(getActivity());
                        }
                    });
                    AppContext.showToast(R.string.apptoken_expire);
                } else {
                    DialogHelper.getConfirmDialog(getActivity(), "温馨提示", resultBean.getMessage(), "联系客服", "取消", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TDevice.callphone("4000000000", getActivity());
                        }
                    }, null).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                onFailure(i, headers, responseString, e);

            }
        }

    };


    private TextHttpResponseHandler mLiveHandler = new TextHttpResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog(R.string.error_view_loading);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }


        @Override
        public void onCancel() {
            super.onCancel();
            hideWaitDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            AppContext.showToast(R.string.footer_type_error);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String responseString) {
            try {

                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (resultBean != null && resultBean.isSuccess()) {
                    if (!TextUtils.isEmpty(resultBean.getMessage())) {
                        StartLiveActivity.show(getActivity());
                    }
                } else if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                    AccountHelper.logout(mTvName, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.show(getActivity());
                        }
                    });
                    AppContext.showToast(R.string.apptoken_expire);
                } else {
                    DialogHelper.getConfirmDialog(getActivity(), "温馨提示", resultBean.getMessage(), "联系客服", "取消", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TDevice.callphone("4000000000", getActivity());
                        }
                    }, null).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                onFailure(i, headers, responseString, e);

            }
        }

    };

    @Override
    public void onPause() {
        super.onPause();
        if (!AccountHelper.isLogin()) {
            hideView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeManager.unBindNotify(this);
    }


    @Override
    public void onNoticeArrived(NoticeBean noticeBean) {
    }


    private void updateView(User userInfo) {

        if (!StringUtils.isEmpty(userInfo.getAvatarpath())) {
            getImgLoader().load(userInfo.getAvatarpath())
                    .asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.mipmap.widget_dface)
                    .into(mPortrait);

        }
        mPortrait.setVisibility(View.VISIBLE);
        mLoginHint.setVisibility(View.GONE);
        mTvName.setText(userInfo.getPassport());
        mTvName.setVisibility(View.VISIBLE);
        mTvsdno.setText("ID:"+userInfo.getUserid().toString());
       refreshCoin();


        UserApi.getunreadMessage(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if(resultBean.isSuccess()){
                    if(resultBean.getMessage().equals("0")){
                        mMessageDot.setVisibility(View.INVISIBLE);
                    }else {
                        mMessageDot.setVisibility(View.VISIBLE);
                        mMessageDot.setText(resultBean.getMessage());
                    }
                }else if (resultBean.getMessage().equals("APP_TOKEN:999")) {
                    AccountHelper.logout(tv_money, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.show(getActivity());
                        }
                    });
                    AppContext.showToast(R.string.apptoken_expire);
                }else {
                    SimplexToast.show(getActivity(),resultBean.getMessage());
                }
            }
        });

    }


    private void hideView() {
        mPortrait.setImageResource(R.mipmap.widget_dface);
        mTvName.setText("游客");
        mLoginHint.setVisibility(View.VISIBLE);
        mTvsdno.setText(R.string.user_hint_login);
        mIvGander.setVisibility(View.INVISIBLE);
        tv_money.setText("我的余额：0.0");
    }

    private ProgressDialog mDialog;

    public ProgressDialog showWaitDialog(int resid) {
        String message = getResources().getString(resid);
        if (mDialog == null)
            mDialog = DialogHelper.getProgressDialog(getActivity(), message);
        mDialog.setMessage(message);
        mDialog.show();
        return mDialog;
    }

    protected void hideWaitDialog() {
        ProgressDialog dialog = this.mDialog;
        if (dialog != null) {
            this.mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int timeout = 5000;

    public static final String useragent = "Mozilla";

    public static final String urlencodde = "gb2312";


}
