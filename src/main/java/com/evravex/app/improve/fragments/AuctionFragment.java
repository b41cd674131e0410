/*
 * Shows one auction lot, lets the user bid on it, and keeps a child price list in step with this
 * user's bids and with bids that arrive from outside. The arguments set by instantiate choose the
 * mode. In auction mode, onStart fetches the room's current lot and retries a second later when
 * the server reports no success; bid-price mode shows the lot that was passed in. initDataView
 * fills the lot panel and starts a short timer whose message builds or refreshes the
 * PriceTopListSubFragment. bidIng, bidDone and bidNext are called from outside to feed in list
 * updates, a closing price, or a move to the next lot.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.bean.ApiAuctionList;
import com.evravex.app.bean.ApiPriceList;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.dialog.BidDialog;
import com.evravex.app.improve.im.AuctionMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.improve.media.ImageGalleryActivity;
import com.evravex.app.main.subscription.PriceTopListSubFragment;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.UIHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class AuctionFragment extends BaseFragment {
    /**
     * These bundle keys are shared by the instantiate factories and initBundle; the lot itself is
     * stored under the literal key "item".
     */
    private static final String BUNDLE_KEY_ROOM_ID = "room_id";
    private static final String BUNDLE_KEY_RATE = "rate";
    private static final String BUNDLE_KEY_MODEL = "model";
    private static final String BUNDLE_KEY_IMROOM_ID = "imroom_id";
    /**
     * MODEL_AUCTION loads the current lot from the server using the list item's aid, while
     * MODEL_BIDPRICE displays the ApiAuction given at creation.
     */
    public static final int MODEL_AUCTION = 1;
    public static final int MODEL_BIDPRICE = 2;

    /**
     * Handed to PriceTopListSubFragment so that it can push a new current price back into
     * mCurrMoney.
     */
    public interface OnChangPrice {
        void OnChangPrice(double money);
    }

    public static Fragment instantiate(int roomId, ApiAuctionList item, long imroom, float rate) {
        return instantiate(roomId, item, imroom, rate, MODEL_AUCTION);
    }

    /**
     * This bid-price factory stores no IM room id, so initBundle reads 0 for imrooId through
     * Bundle.getLong's default.
     */
    public static Fragment instantiate(int roomId, ApiAuction itema, float rate) {
        AuctionFragment fragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putFloat(BUNDLE_KEY_RATE, rate);
        bundle.putInt(BUNDLE_KEY_MODEL, MODEL_BIDPRICE);
        bundle.putSerializable("item", itema);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The auction-mode factory behind the public overload; it also records the IM group that
     * payPrice broadcasts to.
     */
    private static Fragment instantiate(int roomId, ApiAuctionList item, long imroom, float rate, int model) {
        AuctionFragment fragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putLong(BUNDLE_KEY_IMROOM_ID, imroom);
        bundle.putFloat(BUNDLE_KEY_RATE, rate);
        bundle.putInt(BUNDLE_KEY_MODEL, model);
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction;
    }

    private int roomId;
    private long imrooId;
    private double mCurrMoney;//当前标的价格
    private float mRate;
    private double mAddMoney;//加价基数

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID);
        imrooId = bundle.getLong(BUNDLE_KEY_IMROOM_ID);
        mRate = bundle.getFloat(BUNDLE_KEY_RATE);
        mModel = bundle.getInt(BUNDLE_KEY_MODEL);
        // The "item" value is cast according to the mode, so the stored type and the mode must
        // agree; both factories keep them paired.
        if(mModel==MODEL_BIDPRICE)
            mNowItem = (ApiAuction) bundle.getSerializable("item");
        else
            mItem = (ApiAuctionList) bundle.getSerializable("item");
    }

    private PriceTopListSubFragment mFragment;
    /**
     * Stays in auction mode until initBundle reads the stored mode.
     */
    private int mModel=MODEL_AUCTION;
    private ApiAuctionList mItem;
    private ApiAuction mNowItem;
    @Bind(R.id.tv_saleprice)
    TextView tv_saleprice;
    @Bind(R.id.rl_saleprice)
    View bidpriceView;
    @Bind(R.id.ll_sale)
    View currpriceView;
    @Bind(R.id.tv_sale_name)
    TextView item_name;
    @Bind(R.id.tv_sale_info)
    TextView item_num;
    @Bind(R.id.iv_pic)
    ImageView item_portrait;

    @Bind(R.id.tv_currprice)
    TextView item_currprice;
    @Bind(R.id.tv_sale_time)
    TextView item_time;
    @Override
    protected void initWidget(View root) {

        root.findViewById(R.id.btn_price).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A fallback bid range written as semicolon-separated colon pairs; it is replaced
                // by the lot's own range whenever a lot is loaded.
                String rangstr="0:200;3000:500;5000:1000;10000:2000;30000:5000;50000:10000;100000:20000";
               if(mNowItem!=null)
               {
                   rangstr=mNowItem.getRange();
               }
                // The price list is created only after a lot has been shown, so until then this
                // button does nothing.
                if (mFragment == null) return;
                // The dialog receives the current price, the range, the rate and whether the price
                // list is still empty; a confirmed amount comes back through OnPayPrice.
                BidDialog mDialog=new BidDialog(mContext,mCurrMoney,rangstr,mRate,mFragment.getItems().size()==0);
                mDialog.setPayAction(new BidDialog.BidPrice() {

                    @Override
                    public void OnPayPrice(double money) {
                        payPrice(money);
                    }
                });
                mDialog.show();
            }
        });
        root.findViewById(R.id.btn_okprice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.create().toJson(mFragment.getItems().get(0));
            }
        });

        getImgLoader().load(R.mipmap.ic_downtime).into((ImageView) root.findViewById(R.id.iv_downtime));
        // Opens the lot's introduce text in a detail screen titled 竞品详情, reading mNowItem at the
        // moment of the click.
        currpriceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SubBean bean=new SubBean();
                bean.setTitle("竞品详情");
                bean.setBody(mNowItem.getIntroduce());
                UIHelper.showAuctionDetail(mContext,bean);
            }
        });


    }


    private void refreshPrice(double money) {
        mCurrMoney = money;
    }

    /**
     * Submits the bid with the user id, room, lot ids and passport name. The reply is parsed as a
     * bare ResultBean, and its message is shown whether or not the bid succeeded.
     */
    private void payPrice(final double money) {
        AsyncHttpResponseHandler mHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {

                Type mType = new TypeToken<ResultBean>() {
                }.getType();

                ResultBean result = (ResultBean) AppOperator
                        .createGson().fromJson(responseString, mType);
                if (result.isSuccess()) {
                    AppContext.showToast(result.getMessage());
                    // On success the bid is added to the shown list right away, as a local
                    // ApiPriceList row stamped with the current time, type id 2 and the user's
                    // passport and avatar.
                    ApiPriceList mItem=new ApiPriceList();
                    mItem.setAddtime(StringUtils.getCurrentTimeStr());
                    mItem.setAid(roomId);
                    mItem.setAiid(mNowItem.getItemid());
                    mItem.setAwiid(mNowItem.getAwiid());
                    User userinfo=AccountHelper.getUser();
                    mItem.setUserid((int) AccountHelper.getUserId());
                    mItem.setTypeid(2);
                    mItem.setPrice(money);
                    mItem.setUsername(userinfo.getPassport());
                    mItem.setUicon(userinfo.getAvatarpath());
                    mFragment.addNew(mItem);
                    // mCurrMoney must hold the new bid, because the next BidDialog is built from
                    // it.
                    refreshPrice(money);
                    //需要获取RollPrice竞拍流水
                    AuctionMsg mMsg=new AuctionMsg();
                    mMsg.setMsgtype(2);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // The whole list, not only the new row, is serialized and sent as a type-2
                    // message to the IM group imrooId.
                    String sendData = gsonBuilder.create().toJson(mFragment.getItems());
                    mMsg.setContext(sendData);
                    UserManager.getInstance().sendGroupMsg(imrooId,mMsg);
                } else {
                    AppContext.showToast(result.getMessage());
                }
            }
        };
        AuctionApi.offerprice((int) AccountHelper.getUserId(),
                roomId,
                mNowItem.getItemid(),
                mNowItem.getAwiid(),
                AccountHelper.getUser().getPassport(),
                money,
                mHandler);
    }

    /**
     * Switches to the live-price panel, hides the closing-price panel, and resets mCurrMoney to
     * the lot's start price until a bid or the price list changes it.
     */
    private void initDataView(ApiAuction data) {
        bidpriceView.setVisibility(View.INVISIBLE);
        currpriceView.setVisibility(View.VISIBLE);
        mNowItem = data;
        item_name.setText(mNowItem.getItemname());
        item_num.setText("足环：" + mNowItem.getItemno());
        item_currprice.setText("¥" + mNowItem.getStartprice() + "元");
        mCurrMoney = mNowItem.getStartprice();
        // A psex value of 1 shows 雄; any other value shows 雌.
        item_time.setText("性别：" + (mNowItem.getPsex() == 1 ? "雄" : "雌"));
        // A missing image path is replaced by the empty string, so the request falls back to the
        // placeholder and error drawables.
        getImgLoader().load(StringUtils.isEmpty(mNowItem.getItemimg()) ? "" : mNowItem.getItemimg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher)
                .into(item_portrait);
        item_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.show(mContext, mNowItem.getItemimg());
            }
        });
        // The price list is built 200 ms later through the timer, not here.
        startTimer();
    }

    /**
     * The first call adds the price list into fragment_price_container using the activity's
     * fragment manager; later calls only point the existing list at the current room and lot.
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state.
     */
    private void create() {
        if (mFragment == null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            mFragment =
                    PriceTopListSubFragment.instantiate(roomId, mNowItem.getAwiid(), new OnChangPrice() {
                        @Override
                        public void OnChangPrice(double money) {
                            mCurrMoney = money;
                        }
                    });
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_price_container, mFragment);
            transaction.commitAllowingStateLoss();
        } else mFragment.refresh(roomId, mNowItem.getAwiid());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so auction mode fetches the current
        // lot again and bid mode re-runs initDataView and its timer.
        if (mModel == MODEL_AUCTION) getNowItem();
        else initDataView(mNowItem);
    }

    //获取当前标物
    private void getNowItem() {
        AuctionApi.nowitem(mItem.getAid(), new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                Type mType = new TypeToken<ResultBean<ApiAuction>>() {
                }.getType();

                try {
                    ResultBean<ApiAuction> result = (ResultBean<ApiAuction>) AppOperator
                            .createGson().fromJson(responseString, mType);
                    // A non-success reply is retried one second later through refreshHandler,
                    // which also clears the price list; a network failure only shows a toast and
                    // is not retried.
                    if (result.isSuccess()) {
                        initDataView(result.getData());
                    } else {
                        Message msg = new Message();
                        refreshHandler.sendMessageDelayed(msg, 1000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startTimer() {
        // A daemon timer used for a single 200 ms delay; the task cancels its own timer after it
        // fires, so the timer thread ends.
        final Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                Message msg = new Message();
                // The field is copied to a local because onDestroy can set it to null between the
                // check and the send.
                Handler h = handler;
                if (h != null) h.sendMessage(msg);
                timer.cancel();
            }
        };
        timer.schedule(task, 200);
    }

    /**
     * Each handler checks its own field first, so a message handled after onDestroy has nulled
     * that field does nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (handler == null) return;
            create();
        }
    };
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (refreshHandler == null) return;
            // The previous lot's bids are cleared before the next lot is fetched, so the two lots'
            // lists do not mix.
            if (mFragment != null) mFragment.clear();
            getNowItem();
        }
    };

    /**
     * Moves to the next lot: shows the live panel and reloads the current lot after one second.
     */
    public void bidNext() {
        bidpriceView.setVisibility(View.INVISIBLE);
        currpriceView.setVisibility(View.VISIBLE);
        Message msg = new Message();
        refreshHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * The first entry of the received list is taken as the closing price and shown in the sold
     * panel; for example, a first price of 1500 appears in the 成交价 text. The reload one second
     * later runs initDataView again, which hides this panel.
     */
    public void bidDone(String data) {
        bidpriceView.setVisibility(View.VISIBLE);
        currpriceView.setVisibility(View.INVISIBLE);
        Type type = new TypeToken<List<ApiPriceList>>() {
        }.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        List<ApiPriceList> mItem = gsonBuilder.create().fromJson(data, type);
        tv_saleprice.setText("成交价：¥"+mItem.get(0).getPrice()+"元");
        Message msg = new Message();
        refreshHandler.sendMessageDelayed(msg, 1000);
    }

    //接受监控广播
    public void bidIng(String data) {
        bidpriceView.setVisibility(View.INVISIBLE);
        currpriceView.setVisibility(View.VISIBLE);
        Type type = new TypeToken<List<ApiPriceList>>() {
        }.getType();
        // The incoming full list replaces the shown list (an empty one leaves it); malformed JSON is
        // ignored.
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            List<ApiPriceList> mlist = gsonBuilder.create().fromJson(data, type);
            mFragment.addAll(mlist);
        } catch (Exception r) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All pending retry and timer messages are removed and both fields are set to null; the
        // handlers and the timer task check these fields before acting.
        refreshHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        refreshHandler = null;
        handler = null;
    }

    /**
     * Returns the lot currently shown, or null before any lot has been loaded.
     */
    public ApiAuction getCurrItem() {
        if (mNowItem != null) return mNowItem;
        return null;
    }
}
