/*
 * Stacks one live video window per LiveTempBean in a vertical LinearLayout, each one driven by a
 * ShedViewHolder widget. When the list is empty, it shows a title, a remark and an advert image
 * instead. If the ApiOriganLive bean marks the room as locked, a password dialog appears first,
 * and the windows are built only after UserApi accepts the password. Every window is given
 * mMediaControl1, which records the last window reported through onPlayTurn and pauses the one
 * before it. pausePlay and onSaveInstanceState use that same record. Each window is also kept in
 * MatchList so onDestroy can end its player.
 */
package com.evravex.app.improve.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.ApiOriganLive;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.LiveTempBean;
import com.evravex.app.improve.bean.Message;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.widget.MatchViewHolder;
import com.evravex.app.improve.widget.ShedViewHolder;
import com.evravex.app.ui.InputPasswordDialog;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.util.TDevice;
import com.evravex.app.widget.Keyboard;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 金山云播放壳-嵌套
 */
public class KsPlayerNestFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();

    private static final String BUNDLE_KEY_STATUS = "ksplayernest_status";
    private static final String BUNDLE_KEY_CRAME = "ksplayernest_crame";
    private static final String BUNDLE_KEY_CRAME_NAME = "ksplayernest_crame_name";
    private static final String BUNDLE_KEY_CRAME_REMARK = "ksplayernest_crame_remark";

    private static final String BUNDLE_KEY_OID = "ksplayernest_oid";
    private static final String BUNDLE_KEY_BEAN = "ksplayernest_bean";


    /**
     * The window most recently passed to onPlayTurn; it is null until one is.
     */
    private ShedViewHolder mLastShedViewHolder;
    private String remark;
    /**
     * Status from the arguments. A value of 1 selects the live-on advert group, and any other
     * value selects the live-off group.
     */
    private int mstatus;
    private List<LiveTempBean> lives;
    private String names;
    private String adsurl;
    private String adslinkurl;
    private LinearLayout mll;

    private InputPasswordDialog pwddialog;
    private ProgressDialog mDialog;

    /**
     * Preset to -1, but initBundle overwrites it with getInt, which yields 0 when the key is
     * absent, as it is with the instantiate that takes names and remarks.
     */
    private int oid = -1;
    private ApiOriganLive mBean;

    /**
     * Given to every window. onPlayTurn pauses the previously recorded window unless it is the
     * same one, then records the caller. onPageTurn does nothing.
     */
    private ShedViewHolder.MediaControlExtImpl mMediaControl1 = new ShedViewHolder.MediaControlExtImpl() {
        @Override
        public void onPageTurn(String mID, String mURL) {
        }

        @Override
        public void onPlayTurn(ShedViewHolder mShedViewHolder) {
            if (mLastShedViewHolder != null && mLastShedViewHolder != mShedViewHolder) {
                mLastShedViewHolder.pauseShowPlay();
            }
            mLastShedViewHolder = mShedViewHolder;
        }
    };

    /**
     * Arguments for an unlocked room. No oid or bean is stored, so mBean stays null and the
     * windows load immediately.
     */
    public static Fragment instantiate(int status, List<LiveTempBean> ids, String names, String remarks) {
        KsPlayerNestFragment fragment = new KsPlayerNestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_STATUS, status);
        bundle.putSerializable(BUNDLE_KEY_CRAME, (Serializable) ids);
        bundle.putString(BUNDLE_KEY_CRAME_NAME, names);
        bundle.putString(BUNDLE_KEY_CRAME_REMARK, remarks);
        fragment.setArguments(bundle);
        return fragment;
    }
    //密码校验用的
    public static Fragment instantiate(int status, List<LiveTempBean> ids, int oid, ApiOriganLive bean) {
        // Title and remark are taken from the bean, and the bean itself is stored, so initWidget
        // can read getIsLock and checkLivePwd can send the oid.
        KsPlayerNestFragment fragment = new KsPlayerNestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_STATUS, status);
        bundle.putSerializable(BUNDLE_KEY_CRAME, (Serializable) ids);
        bundle.putString(BUNDLE_KEY_CRAME_NAME, bean.getO_ori_name());
        bundle.putString(BUNDLE_KEY_CRAME_REMARK, bean.getO_ori_remark());
        bundle.putInt(BUNDLE_KEY_OID, oid);
        bundle.putSerializable(BUNDLE_KEY_BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_nestitem;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mstatus = bundle.getInt(BUNDLE_KEY_STATUS);
        // This is an unchecked cast back to the list. The list passed to instantiate must itself
        // be Serializable, such as an ArrayList, or the cast there throws.
        lives = (List<LiveTempBean>) bundle.getSerializable(BUNDLE_KEY_CRAME);
        names = bundle.getString(BUNDLE_KEY_CRAME_NAME);
        remark = bundle.getString(BUNDLE_KEY_CRAME_REMARK);
        oid = bundle.getInt(BUNDLE_KEY_OID);
        Serializable serializable = bundle.getSerializable(BUNDLE_KEY_BEAN);
        if (serializable != null)
            mBean = (ApiOriganLive) serializable;
    }

    @Override
    protected void initWidget(View root) {
        mll = (LinearLayout) root.findViewById(R.id.ll);
        // A lock value of 1 defers loadLiveView until checkLivePwd succeeds; any other lock value,
        // or a null bean, builds the windows at once.
        if (mBean != null && mBean.getIsLock() == 1) {
            pwddialog = new InputPasswordDialog(getActivity());
            pwddialog.setKeyboardListener(new Keyboard.OnClickKeyboardListener() {
                                              @Override
                                              public void onKeyClick(int position, String value) {
                                                  // Position 0 carries the six typed digits; the done key (11) carries its own label.
                                                  if (position == 0) {
                                                      checkLivePwd(value);
                                                  }
                                              }
                                          }
            );
            pwddialog.show();
        } else {
            loadLiveView();
        }
        // This check runs right away, even while the room is locked. A locked room that has
        // streams therefore hides the default panel before any window exists.
        if (lives.size() > 0) {
            root.findViewById(R.id.rl_defalut_video).setVisibility(View.GONE);
        } else {
            ((TextView) root.findViewById(R.id.tv_title)).setText(names);
            ((TextView) root.findViewById(R.id.tv_content)).setText(remark);
            List<ApiAdvert> mlist;
            ImageView imgAds = (ImageView) root.findViewById(R.id.iv_ads);
            imgAds.setVisibility(View.VISIBLE);
            if (mstatus == 1) {
                mlist = AccountHelper.getAdvers("pengnei_live_on");
            } else {
                mlist = AccountHelper.getAdvers("pengnei_live_off");
            }
            // Only the first advert in the group is used. With no adverts, adsurl stays null, no
            // click handler is set, and setImageFromNet is called with a null URL and
            // R.mipmap.live_word_on.
            if (mlist.size() > 0) {
                adsurl = mlist.get(0).getPicUrl();
                adslinkurl = mlist.get(0).getLinkUrl();
            }
            if (!TextUtils.isEmpty(adsurl)) {
                imgAds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenWebViewActivity.show(getActivity(), adslinkurl);
                    }
                });
            }
            setImageFromNet(imgAds, adsurl, R.mipmap.live_word_on);
        }
    }

    /**
     * Creates a single non-cancelable progress dialog on first use and afterwards only updates its
     * message. checkLivePwd's onFailure and onSuccess dismiss it through mDialog, relying on
     * onStart having created it.
     */
    public ProgressDialog getDialog(String message) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            mDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        }
        mDialog.setMessage(message);
        return mDialog;
    }

    private void loadLiveView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Each window fills the parent's width and height, with a 10 dp bottom margin separating
        // consecutive windows.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param1.bottomMargin = (int) TDevice.dp2px(10);
        //加载视频直播窗口
        for (int i = 0; i < lives.size(); i++) {
            View mLLNormalVideo1 = inflater.inflate(R.layout.live_main_shed_item, null);
            mll.addView(mLLNormalVideo1, param1);
            ShedViewHolder svh = new ShedViewHolder(getActivity(), mLLNormalVideo1, lives.get(i).getId() + "", lives.get(i).getUrl(), lives.get(i).getName());
            svh.setMediaControlExt(mMediaControl1);
            // This add compiles only because ShedViewHolder is a MatchViewHolder, which is how
            // onDestroy reaches each window.
            MatchList.add(svh);
        }
    }

    private ArrayList<MatchViewHolder> MatchList = new ArrayList<>();

    /**
     * Sends the oid and the typed digits to UserApi. A successful ResultBean closes the password
     * dialog and builds the windows. Otherwise the server message is shown as a toast and the
     * password dialog stays open for another try. Parse errors are only printed.
     */
    private void checkLivePwd(String pwd) {
        UserApi.checkLivePwd(oid, pwd, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                getDialog("正在校验，请稍候...").show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                mDialog.dismiss();
                Type type = new TypeToken<ResultBean<Message>>() {
                }.getType();
                try {
                    ResultBean<Message> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        pwddialog.dismiss();
                        Toast.makeText(getActivity(), "验证成功！", Toast.LENGTH_LONG).show();
                        loadLiveView();
                    } else {
                        Toast.makeText(getActivity(), resultBean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends playback in every window built by loadLiveView. The list is empty if the password
        // was never accepted.
        for (MatchViewHolder match : MatchList) {
            match.destoryPlay();
        }
    }

    /**  对外部部分 **/

    /**
     * 暂停当前播放的窗口
     */
    public void pausePlay() {
        // Pauses only the window recorded by onPlayTurn; the other windows are left as they are.
        if (mLastShedViewHolder != null) {
            mLastShedViewHolder.pauseShowPlay();
        }
    }

    /**
     * 保存状态时暂停播放
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pauses the recorded window every time the host saves this fragment's state.
        pausePlay();
    }

}
