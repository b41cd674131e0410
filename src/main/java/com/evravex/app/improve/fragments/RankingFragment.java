/*
 * Shows a tip ranking for a room, with a button to send a tip. onStart adds a TopListSubFragment
 * for oId and roomId into R.id.fragment_toplist. The button opens a PayDialog for logged-in users,
 * or the login screen for others. The dialog's onPay stores the amount and pay type in fields.
 * onPayDonate, given a non-empty order number, reports the tip through UserApi.reward using those
 * fields, so onPay must run first. On success a toast shows the server message, and payDonate
 * waits one second before refreshing the list and telling the AuctionActivity.Ranking listener.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.PayDialog;
import com.evravex.app.main.subscription.TopListSubFragment;
import com.evravex.app.ui.AuctionActivity;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 打赏排行榜
 */
public class RankingFragment extends BaseFragment {
    /**
     * Ranking type values, 1 and 3, documented as live room and auction room. The chosen value is
     * sent to UserApi.reward as mRankingType.
     */
    public final static int RANKING_TYPE_LIVE = 1;
    public final static int RANKING_TYPE_AUCTION = 3;
    private static final String BUNDLE_KEY_RANKING_TYPE = "ranking_type";
    private static final String BUNDLE_KEY_OID = "oid";
    private static final String BUNDLE_KEY_ROOM_ID = "room_id";
    private static final String BUNDLE_KEY_ROOM_NAME = "room_name";
    private String roomName;

    private int oId;
    private int roomId;

    /**
     * Created once per instance in onStart, and cast to TopListSubFragment in payDonate.
     */
    private Fragment topListFragment;
    private AuctionActivity.Ranking rankingLsn;

    private int mRankingType = RANKING_TYPE_LIVE;               // 打赏类型（1、直播间，3、拍卖间）

    /**
     * @param rType 打赏类型（1、直播间，3、拍卖间）
     */
    public static RankingFragment instantiate(int oId, int roomId, String roomName, int rType) {
        RankingFragment fg = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_OID, oId);
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putString(BUNDLE_KEY_ROOM_NAME, roomName);
        bundle.putInt(BUNDLE_KEY_RANKING_TYPE, rType);
        fg.setArguments(bundle);
        return fg;
    }

    /**
     * 从arguments中获取数据
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.oId = bundle.getInt(BUNDLE_KEY_OID, 0);
        this.roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
        this.roomName = bundle.getString(BUNDLE_KEY_ROOM_NAME);
        // A missing argument gives 0, which replaces the field's initial RANKING_TYPE_LIVE.
        this.mRankingType = bundle.getInt(BUNDLE_KEY_RANKING_TYPE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    public void setRankingListener(AuctionActivity.Ranking rl) {
        this.rankingLsn = rl;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null check stops later onStart calls from adding a second list. The list is added to
        // the activity's fragment manager without first checking whether one already exists there.
        if (topListFragment == null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            topListFragment = TopListSubFragment.instantiate(oId, roomId);
            ft.add(R.id.fragment_toplist, topListFragment);
            ft.commit();
        }
    }

    @Override
    protected void initWidget(View root) {
        View btn = root.findViewById(R.id.btn_ranking);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin()) {
                    // An empty SubBean is passed, and PAYTYPE_RANKING selects the dialog's tipping
                    // mode.
                    SubBean mBean = new SubBean();
                    PayDialog mDialog = new PayDialog(getActivity(), mBean, PayDialog.PAYTYPE_RANKING);//打赏操作
                    mDialog.setOnPayListener(new PayDialog.OnPayListener() {

                        @Override
                        public void onPay(float money, int payType) {
                            // The dialog's amount is scaled by 0.01 before storing: 500 becomes
                            // 5.0. This scaled value is what reward and the listener receive.
                            payMoney = money * 0.01;
                            // The qualifier is needed because the parameter payType hides the
                            // field of the same name.
                            RankingFragment.this.payType = payType;
                        }

                        @Override
                        public void onPayDonate(String no) {
                            // An empty or null order number skips reward, so no confirmation
                            // request is sent and the list is not refreshed.
                            if (!TextUtils.isEmpty(no)) {
                                //服务器上的打赏结果确认
                                UserApi.reward(
                                        AccountHelper.getUserId(),
                                        oId,
                                        roomId + "",
                                        roomName,
                                        mRankingType,
                                        payType,
                                        no,
                                        payMoney,
                                        new TextHttpResponseHandler() {
                                            // Failures are ignored: no toast, no list refresh and
                                            // no listener call.
                                            @Override
                                            public void onFailure(int sc, Header[] headers, String r, Throwable throwable) {
                                            }

                                            @Override
                                            public void onSuccess(int i, Header[] headers, String s) {
                                                // The raw ResultBean type is enough here, because
                                                // only getMessage is read.
                                                Type type = new TypeToken<ResultBean>() {
                                                }.getType();
                                                Gson gson = AppOperator.createGson();
                                                ResultBean resultBean = gson.fromJson(s, type);
                                                SimplexToast.show(getActivity(), resultBean.getMessage());
                                                // The refresh and the listener call happen only
                                                // after the server answers successfully.
                                                payDonate(payMoney);
                                            }
                                        });
                            }
                        }
                    });
                    mDialog.show();

                } else {
                    LoginActivity.show(getActivity());
                }

            }
        });

    }

    private String orderNo;
    /**
     * Written by onPay and read by the reward call and by payDonate. A second payment before the
     * callback arrives would overwrite it.
     */
    private double payMoney;
    private int payType;

    private void payDonate(final double mMoney) {
        // Handler() binds to the calling thread's Looper, and the refresh runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TopListSubFragment) topListFragment).onRefreshing();
                if (rankingLsn != null) {
                    // Passes the payMoney field, which equals mMoney here because payDonate is
                    // always called with payMoney.
                    rankingLsn.OnRanked(payMoney);
                }
            }
        }, 1000);

    }
}
