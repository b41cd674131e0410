/*
 * Auction item screen that shows the item's image above a two-tab pager: one tab lists bids
 * through AuctionFragment, the other shows the introduction through AuctionDetailFragment.
 * initBundle takes the item, aid and rate from the launching intent, and initWidget builds the
 * image, tabs and fragments from them. startTimer drives a Handler that refreshes a time-left
 * label against the deadline set in initData. The options menu shares the item.
 */
package com.evravex.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.bean.ApiAuctionList;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.detail.general.AuctionDetailFragment;
import com.evravex.app.improve.fragments.AuctionFragment;
import com.evravex.app.improve.media.ImageGalleryActivity;
import com.evravex.app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallActivity extends BackActivity {

    private static final String BUNDLE_KEY_AID = "aid";
    private static final String BUNDLE_KEY_RATE = "rate";

    private static final int INDEX_PRICE = 0;
    private static final int INDEX_DETAIL = 1;


    /**
     * Defaults to 3.0, but initBundle overwrites it, and Bundle.getFloat returns 0 when "rate" is
     * missing.
     */
    private float rate = (float) 3.0;

    private int downtime;
    @Bind(R.id.tabLayout)
    TabLayout mLayoutTab;
    @Bind(R.id.vp_live)
    ViewPager mViewPager;
    @Bind(R.id.tv_timeout)
    TextView tv_timeout;
    @Bind(R.id.iv_item)
    ImageView mImg;
    /**
     * Tab title and fragment for each page, in tab order; the adapter reads both from this list by
     * position.
     */
    private List<Pair<String, Fragment>> mPagerItems;

    private String overTime;
    private Fragment mAuctionFragment;
    private Fragment mAuctionDetailFragment;
    private ApiAuction mItem;

    private ProgressDialog mDialog;
    private int aid;

    public static void show(Context context, int aid, ApiAuction item, Float rate) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("aid", aid);
        intent.putExtra("rate", rate);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mall;
    }


    /**
     * Keeps one ProgressDialog, created on first use and not cancellable by back or outside taps.
     * Each call only replaces the message; showing and dismissing the dialog are left to the
     * caller.
     */
    public ProgressDialog getDialog(final String message) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        return mDialog;
    }


    /**
     * Reads mPagerItems lazily, so the list has to be filled before the adapter is attached, as
     * initWidget does.
     */
    private FragmentStatePagerAdapter mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mPagerItems.get(position).second;
        }

        @Override
        public int getCount() {
            return mPagerItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPagerItems.get(position).first;
        }
    };

    @Override
    protected void initWidget() {
        super.initWidget();

        setStatusBarDarkMode();
        setDarkToolBar();

        mLayoutTab.setupWithViewPager(mViewPager);


        ApiAuctionList item = new ApiAuctionList();
        item.setItemname(mItem.getItemname());
        item.setItemimg(mItem.getItemimg());
        item.setIntroduce(mItem.getIntroduce());
        item.setAid(mItem.getLibid());
        item.setItemno(mItem.getItemno());
        item.setItemstartprice((int) mItem.getStartprice());



        Glide.with(this)
                .load(StringUtils.isEmpty(mItem.getItemimg()) ? "" : mItem.getItemimg())
                .asBitmap().placeholder(R.mipmap.widget_dface)  //占位图
                .error(R.mipmap.ic_launcher)   //加载错误图
                .into(mImg);  //mImg图片

        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageGalleryActivity.show(MallActivity.this, mItem.getItemimg());
            }
        });

        // The bid tab gets aid, item and rate; the detail tab gets a SubBean whose body is the
        // item's introduction.
        mAuctionFragment = AuctionFragment.instantiate(aid, mItem, rate);

        SubBean bean = new SubBean();
        bean.setTitle("竞品详情");
        bean.setBody(mItem.getIntroduce());
        mAuctionDetailFragment = AuctionDetailFragment.instantiate(bean);

        // Insertion order sets tab positions: bids at 0, details at 1.
        mPagerItems = new ArrayList<>();
        mPagerItems.add(new Pair<String, Fragment>("所有出价", mAuctionFragment));
        mPagerItems.add(new Pair<String, Fragment>("竞品详情", mAuctionDetailFragment));
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        SubBean bean = new SubBean();
        bean.setTitle("竞品详情");
        bean.setBody(mItem.getIntroduce());
    }


    @Override
    protected void initData() {
        // Deadline text that the countdown handler measures the time left against.
        overTime="2018-02-28 10:10:00";
    }

    /**
     * Created with the activity on the main thread, so handleMessage updates the label on the UI
     * thread even though the timer posts from its own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_timeout.setText("仅剩："+ getTimeExpend(StringUtils.calDateDifferent(StringUtils.getCurrentTimeStr(),overTime)));
        }
    };

    /**
     * The daemon timer does not keep the process alive, and its task only posts a message because
     * the label must be changed through the handler.
     */
    private void startTimer() {
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 500, 1000); //延时500ms后执行，1000ms执行一次
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. Only seconds are
     * zero-padded, and the day prefix appears only above 0 days, so 90061 gives the text 1天
     * 1:1:01.
     */
    private String getTimeExpend(long longExpend)
    {
        long longDays=longExpend/(60*60*24);
        longExpend=longExpend-longDays*60*60*24;
        long longHours=longExpend/(60*60);
        longExpend=longExpend-longHours*60*60;
        long longMinutes=longExpend/60;
        longExpend=longExpend-longMinutes*60;

        DecimalFormat df = new DecimalFormat("00");
        long longSec = longExpend;

        String retStr = longHours + ":" + longMinutes + ":" + df.format(longSec);
        if (longDays > 0)
            retStr = longDays + "天 " + retStr;
        return retStr;
    }




    @Override
    protected boolean initBundle(Bundle bundle) {
        mItem = (ApiAuction) bundle.getSerializable("item");
        rate = bundle.getFloat("rate");
        aid = bundle.getInt("aid");
        return super.initBundle(bundle);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auction_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Share text puts the item name and introduction on two lines and adds a details page
            // address built from the item id, plus the item image.
            case R.id.main_menu_share:
                showSharedDialog("我正在参与网络拍卖", mItem.getItemname()+"\n"+mItem.getIntroduce(),
                        "http://m.auction-shop.example/m/auction/details?itemid="+mItem.getItemid(), mItem.getItemimg());
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
