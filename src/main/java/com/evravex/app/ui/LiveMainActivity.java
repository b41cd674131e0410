/*
 * Hosts the live page for one record id, reached through show() with that id and a play-type
 * string. initWidget reads those extras, starts the detail request and a separate number request,
 * and wires the logo and nickname to loadData, which opens the record's home screen. When the
 * detail arrives, initDataView parses its comma lists into two stream lists and
 * injectDataToViewPager builds the fragments and attaches mAdapter. The pager shows two to four of
 * the tab kinds 现场, 棚内, 回放 and 其它. getIndex maps a page position to its kind and is used by the
 * adapter, the page listener and the share code, all of which read mBean, so they need the detail
 * loaded first.
 */
package com.evravex.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.api.remote.PigeonDataApi;
import com.evravex.app.bean.ApiOriganLive;
import com.evravex.app.bean.ApiPigeonData;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.LiveTempBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.KsPlayerExtFragment;
import com.evravex.app.improve.fragments.KsPlayerNestFragment;
import com.evravex.app.improve.fragments.LiveBackFragment;
import com.evravex.app.improve.fragments.LiveNumberFragment;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 实况 主页
 */
public class LiveMainActivity extends BaseBackActivity {
    /**
     * Tab kinds returned by getIndex. They equal page positions only when all four tabs are shown;
     * hidden kinds are skipped over, so a position can map to a higher kind.
     */
    private static final int INDEX_PLAY = 0;    // 现场
    private static final int INDEX_ORIGAN = 1;  // 棚内
    private static final int INDEX_BACK = 2;    // 回放
    private static final int INDEX_NUMBER = 3;  // 其它

    /**
     * show() passes these as intent extras, and initWidget reads them back for this instance.
     */
    private int mDataId;
    private String mPlayleixing;

    /**
     * Stores the id and play type under the extra keys DataId and Playleixing, which initWidget
     * reads. The play type decides which page is selected first in injectDataToViewPager.
     */
    public static void show(Context context, int DataId, String Playleixing) {
        Intent intent = new Intent(context, LiveMainActivity.class);
        intent.putExtra("DataId", DataId);
        intent.putExtra("Playleixing", Playleixing);
        context.startActivity(intent);
    }


    @Bind(R.id.live_main_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.live_main_tab)
    TabLayout mTabLayout;
    @Bind(R.id.live_main_vp)
    ViewPager mViewPager;
    @Bind(R.id.iv_logo_portrait)
    RoundedImageView mLogoPortrait;
    @Bind(R.id.tv_logo_nick)
    TextView mLogoNick;

    /**
     * A single dialog reused by getDialog; requestData shows it and the detail handler dismisses
     * it.
     */
    private ProgressDialog mDialog;
    /**
     * Detail for this record. It stays null until the first successful detail response, and
     * getIndex, getCount and the share action all read it.
     */
    private ApiOriganLive mBean;
    /**
     * Streams for the 现场 and 棚内 tabs, filled by initDataView and passed to their player fragments.
     */
    private List<LiveTempBean> listPlay = new ArrayList<>();
    private List<LiveTempBean> listOri = new ArrayList<>();

    // fragment集合
    private Fragment ksPlayerExt;
    private Fragment ksPlayerNest;
    /**
     * Placeholder pages for 其它 and 回放. The number response replaces the first, and a record with a
     * replay replaces the second.
     */
    private Fragment numberLiveFragment = LiveNumberFragment.instantiate(null);
    private Fragment backLiveFragment = LiveBackFragment.instantiate("");

    /**
     * Share state for the page in view. The values 1, 2 and 3 go into the share URL as state,
     * while 99 stands for 回放 and shares the replay URL instead. Only the page listener changes it,
     * so it stays 1 until the first page change.
     */
    private int fxindex = 1;
    /**
     * True while 回放 is the page in view, so its player is paused just once, when the user leaves
     * it.
     */
    private boolean isReloadWeb = false;

    private AsyncHttpResponseHandler mHandler;

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.live_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra gives id 0 and a null play type.
        mDataId = getIntent().getIntExtra("DataId", 0);
        mPlayleixing = getIntent().getStringExtra("Playleixing");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back_dark_normal);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Handles the detail response. On success it fills the pager through initDataView.
        // onFinish dismisses the loading dialog whether or not the call worked, which relies on
        // requestData having created mDialog first.
        mHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(LiveMainActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<ApiOriganLive>>() {
                }.getType();
                try {
                    ResultBean<ApiOriganLive> resultBean = AppOperator.createGson().fromJson(s, type);
                    if (resultBean.isSuccess()) {
                        initDataView(resultBean.getData());
                    } else {
                        Toast.makeText(LiveMainActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A malformed body, or a list entry that Integer.parseInt rejects inside
                    // initDataView, ends up here. It is only printed, and the pager is left
                    // without an adapter.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mDialog.dismiss();
            }
        };

        // The dialog is shown before the detail request goes out. The number request below runs
        // alongside it, and either response may arrive first.
        requestData(mDataId, mHandler);
        AsyncHttpResponseHandler numberliveHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(LiveMainActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<ApiPigeonData>>() {
                }.getType();
                try {
                    ResultBean<ApiPigeonData> resultBean = AppOperator.createGson().fromJson(s, type);
                    // An unsuccessful or empty answer still leaves an empty ApiPigeonData, so the
                    // 其它 page is rebuilt with an empty bean rather than null.
                    ApiPigeonData bean = new ApiPigeonData();
                    if(resultBean.isSuccess()&&resultBean.getData()!=null){
                        bean = resultBean.getData();
                    }

                    // A 其它 page the pager has already made from the placeholder is made again.
                    numberLiveFragment = LiveNumberFragment.instantiate(bean);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        PigeonDataApi.numberlive(mDataId, numberliveHandler);
        // Tapping either the portrait or the nickname opens the record's home screen through
        // loadData.
        mLogoPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        mLogoNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 返回主页
            case R.id.live_main_menu_home:
                loadData();
                break;
            case R.id.live_main_menu_share:
                // Sharing waits for the detail; until it arrives this menu item does nothing.
                if (mBean == null) {
                    break;
                }
                // Example: id 7 on the 棚内 page (fxindex 2) shares the link ending ?id=7&state=2.
                // On 回放 (fxindex 99) the replay URL replaces the link entirely.
                String fxurl = "http://m.live-share.example/live/origan?id=" + mDataId;
                if (fxindex == 99) {
                    fxurl = mBean.getO_playback_url();
                } else {
                    fxurl = fxurl + "&state=" + fxindex;
                }
                showSharedDialog(mBean.getO_name(), "欢迎观看【" + mBean.getO_name() + "】直播", fxurl, mBean.getO_logo());
                break;
            default:
                break;
        }
        return true;
    }

    // 请求详情并打开 OriganHomeActivity
    private void loadData() {
        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(LiveMainActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<OriganDevice>>() {
                }.getType();
                try {
                    ResultBean<OriganDevice> resultBean = AppOperator.createGson().fromJson(s, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
                        // The id is set from mDataId so the home screen receives this record's id
                        // whatever the response held.
                        bean.setO_id(mDataId);
                        OriganHomeActivity.show(LiveMainActivity.this, bean, "back");
                    } else {
                        Toast.makeText(LiveMainActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                        // A server-side refusal shows its message and then closes this screen,
                        // whereas a network failure only shows a toast.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        // Logged-in users send their user id along with the record id; everyone else uses the call
        // that takes only the record id.
        if (AccountHelper.isLogin()) {
            OriganApi.get(AccountHelper.getUserId(), mDataId, mHandlermHandler);
        } else {
            OriganApi.get(mDataId, mHandlermHandler);

        }
    }

    /**
     * 开始数据请求
     *
     * @param DataId  数据Id
     * @param handler 响应处理
     */
    private void requestData(int DataId, AsyncHttpResponseHandler handler) {
        // Creates or reuses mDialog and shows it; the detail handler's onFinish is what dismisses
        // it.
        getDialog("加载数据中...").show();
        LiveApi.origanlive(DataId, handler);
    }

    /**
     * 加载数据
     */
    private void initDataView(ApiOriganLive resultBean) {
        mBean = resultBean;
        // 初始化头部
        mLogoNick.setText(mBean.getO_nick());
        getImageLoader().load(mBean.getO_logo())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.widget_dface)
                .into(mLogoPortrait);

        // A stream list is built only when all four comma lists are non-empty and split to the
        // same count; otherwise it stays empty. Example: ids "3,5", names "A,B", urls "u1,u2" and
        // status "1,0" give two beans, id 3 with status 1 and id 5 with status 0. split drops
        // trailing empty entries, so "3,5," counts as two.
        if (!StringUtils.isEmpty(mBean.getO_play_v_ids()) && !StringUtils.isEmpty(mBean.getO_play_v_urls()) && !StringUtils.isEmpty(mBean.getO_play_v_names()) && !StringUtils.isEmpty(mBean.getO_play_v_status())) {
            String[] idids = mBean.getO_play_v_ids().split(",");
            String[] nameids = mBean.getO_play_v_names().split(",");
            String[] linkids = mBean.getO_play_v_urls().split(",");
            String[] statusids = mBean.getO_play_v_status().split(",");
            if (idids.length == nameids.length && nameids.length == linkids.length && linkids.length == statusids.length) {
                for (int i = 0; i < idids.length; i++) {
                    LiveTempBean bean = new LiveTempBean();
                    // An empty entry, such as the middle one in "3,,5", becomes 0. Text that is
                    // not a number throws NumberFormatException up to the catch in onSuccess.
                    bean.setId(StringUtils.isEmpty(idids[i]) ? 0 : Integer.parseInt(idids[i]));
                    bean.setName(nameids[i]);
                    bean.setUrl(linkids[i]);
                    bean.setStatus(StringUtils.isEmpty(statusids[i]) ? 0 : Integer.parseInt(statusids[i]));
                    listPlay.add(bean);
                }
            }
        }
        // The same rules as above apply to the 棚内 streams, which feed listOri.
        if (!StringUtils.isEmpty(mBean.getO_ori_v_ids()) && !StringUtils.isEmpty(mBean.getO_ori_v_urls()) && !StringUtils.isEmpty(mBean.getO_ori_v_names()) && !StringUtils.isEmpty(mBean.getO_ori_v_status())) {
            String[] idids = mBean.getO_ori_v_ids().split(",");
            String[] nameids = mBean.getO_ori_v_names().split(",");
            String[] linkids = mBean.getO_ori_v_urls().split(",");
            String[] statusids = mBean.getO_ori_v_status().split(",");
            if (idids.length == nameids.length && nameids.length == linkids.length && linkids.length == statusids.length) {
                for (int i = 0; i < idids.length; i++) {
                    LiveTempBean bean = new LiveTempBean();
                    bean.setId(StringUtils.isEmpty(idids[i]) ? 0 : Integer.parseInt(idids[i]));
                    bean.setName(nameids[i]);
                    bean.setUrl(linkids[i]);
                    bean.setStatus(StringUtils.isEmpty(statusids[i]) ? 0 : Integer.parseInt(statusids[i]));
                    listOri.add(bean);
                }
            }
        }
        // 注入ViewPager
        injectDataToViewPager();
    }

    private void injectDataToViewPager() {
        // Both players are built here, after the detail exists, because they take their lists and
        // fields from mBean.
        ksPlayerExt = KsPlayerExtFragment.instantiate(
                mBean.getO_play_status(), listPlay, String.valueOf(mBean.getO_play_id()),
                mBean.getO_play_name(), mBean.getO_play_info(), mBean.getO_play_remark()
                , mDataId, mBean.getO_play_imroom(), mBean.getO_play_readtimes());
        ksPlayerNest = KsPlayerNestFragment.instantiate(mBean.getO_ori_status(), listOri, mDataId, mBean);
        // The replay page keeps its empty placeholder unless replay is enabled and the replay URL
        // is non-empty; getCount and getIndex test the same condition.
        if (mBean.getO_playback_is() > 0 && !TextUtils.isEmpty(mBean.getO_playback_url())) {
            backLiveFragment = LiveBackFragment.instantiate(mBean.getO_playback_url());
        }

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(mAdapter);
        // "pn" opens page 1, and "sz" opens page b + 1, where b counts a replay tab and a type of
        // 2, 3 or 5. Example: type 1 with a replay gives b = 1, so page 2 opens, which getIndex
        // maps to 回放. Any other play type stays on page 0.
        if (mPlayleixing.equals("pn")) {
            mViewPager.setCurrentItem(1);
        } else if (mPlayleixing.equals("sz")) {
            int b = 0;
            if (mBean.getO_playback_is() > 0 && !TextUtils.isEmpty(mBean.getO_playback_url())) {
                b++;
            }
            if (mBean.getO_type() == 2 || mBean.getO_type() == 3 || mBean.getO_type() == 5) {
                b++;
            }
            mViewPager.setCurrentItem(b + 1);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is first converted to a tab kind, because positions shift when tabs
                // are hidden; then the players of the kinds not selected are paused.
                int p = getIndex(position);
                if (p != INDEX_PLAY) {
                    ((KsPlayerExtFragment) ksPlayerExt).pausePlay();
                }
                if (p != INDEX_ORIGAN) {
                    ((KsPlayerNestFragment) ksPlayerNest).pausePlay();
                }
                // 回放 is paused only when the user leaves it, tracked through isReloadWeb, so its
                // fragment is left alone while it has not been shown.
                if (p != INDEX_BACK) {
                    if (isReloadWeb) {
                        ((LiveBackFragment) backLiveFragment).pausePlay();
                        isReloadWeb = false;
                    }
                } else {
                    isReloadWeb = true;
                }
                /**刷新分享功能**/
                switch (p) {
                    case INDEX_PLAY:
                        fxindex = 1;
                        break;
                    case INDEX_ORIGAN:
                        fxindex = 2;
                        break;
                    case INDEX_BACK:
                        fxindex = 99;
                        break;
                    case INDEX_NUMBER:
                        fxindex = 3;
                        break;
                    default:
                        fxindex = 4;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The listener did not see the initial page, so mark 回放 here when it is the one shown.
        isReloadWeb = getIndex(mViewPager.getCurrentItem()) == INDEX_BACK;
    }

    /**
     * Serves pages by kind rather than by position: getItem, getItemId and getPageTitle all pass
     * the position through getIndex first.
     */
    private FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            int p = getIndex(position);
            Fragment f;
            switch (p) {
                case INDEX_PLAY:
                    f = ksPlayerExt;
                    break;
                case INDEX_ORIGAN:
                    f = ksPlayerNest;
                    break;
                case INDEX_BACK:
                    f = backLiveFragment;
                    break;
                case INDEX_NUMBER:
                    f = numberLiveFragment;
                    break;
                default:
                    f = numberLiveFragment;
                    break;
            }
            return f;
        }

        // The 其它 page's id follows its fragment, so a loaded fragment that replaces the
        // placeholder gets a page of its own.
        @Override
        public long getItemId(int position) {
            return getIndex(position) == INDEX_NUMBER ? 4L + System.identityHashCode(numberLiveFragment) : position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Only a LiveNumberFragment that is no longer current is reported gone, so
            // notifyDataSetChanged drops just the stale 其它 page and leaves the players in place.
            return object instanceof LiveNumberFragment && object != numberLiveFragment ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            // Types 2, 3 and 5 get two tabs and other types get three, plus one more when a replay
            // exists. Example: type 3 without a replay gives 2 pages, 现场 and 其它.
            int b = 0;
            if (mBean.getO_type() == 2 || mBean.getO_type() == 3 || mBean.getO_type() == 5) {
                b = 2;
            } else {
                b = 3;
            }
            if (mBean.getO_playback_is() > 0 && !TextUtils.isEmpty(mBean.getO_playback_url())) {
                b++;
            }
            return b;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int p = getIndex(position);
            String s;
            switch (p) {
                case 0:
                    s = "现场";
                    break;
                case 1:
                    s = "棚内";
                    break;
                case 2:
                    s = "回放";
                    break;
                case 3:
                    s = "其它";
                    break;
                default:
                    s = "示例";
                    break;
            }
            return s;
        }
    };

    /**
     * Builds the dialog once, so that it cannot be cancelled by back or by an outside touch; later
     * calls only update its message.
     */
    public ProgressDialog getDialog(String message) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        return mDialog;
    }

    // 将页面位置换算为页面类型（INDEX_*），跳过当前不显示的页面
    private int getIndex(int position) {
        // lx is 1 for types 2, 3 and 5, whose 棚内 tab is hidden. back is 1 when there is no replay
        // and either 棚内 is hidden or the position is above 1. Position 0 always stays 现场 (kind 0).
        // Example: type 2 without a replay gives lx 1 and back 1, so position 1 maps to 3 (其它).
        // Type 1 without a replay maps position 1 to 1 and position 2 to 3.
        int p = position;
        int lx = 0;
        int back = 0;
        if (mBean.getO_type() == 2 || mBean.getO_type() == 3 || mBean.getO_type() == 5) {
            lx++;
        }
        if (mBean.getO_playback_is() == 0 || TextUtils.isEmpty(mBean.getO_playback_url())) {
            if (lx > 0 || position > 1) {
                back++;
            }
        }
        if (position > 0) {
            p = p + lx + back;
        }
        return p;
    }
}
