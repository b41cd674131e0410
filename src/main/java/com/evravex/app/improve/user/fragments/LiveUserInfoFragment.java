/*
 * Shows a live-room user's avatar, nick, follow and fan counts, note and follow state, and lets
 * the viewer follow or unfollow, open the user's home, open the follow or fan lists, or open the
 * report screen. The request callbacks write into plain fields (mNote, mIsFav, mCountFollow,
 * mCountFans), and each then posts an empty message. The handler copies all of those fields into
 * the views at once, so each reply redraws everything loaded so far. onClick reads the same fields
 * to build the User it passes to the home screen. setTopInfo must run before any click, because
 * onClick and favReverse dereference mItem.
 */
package com.evravex.app.improve.user.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiUserFans;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.User;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.main.ReportActivity;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

/**
 * Header panel for a user in a live room. setTopInfo starts three independent requests that fill
 * fields, and onResume and each reply copy those fields into the views.
 */
public class LiveUserInfoFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_portrait_bg)
    RoundedImageView    mPortraitBg;

    @Bind(R.id.iv_portrait)
    RoundedImageView    mPortrait;

    @Bind(R.id.tv_nick)
    TextView            mTvName;

    @Bind(R.id.tv_follow)
    TextView            mTvFollow;

    @Bind(R.id.tv_count_fans)
    TextView            mTvCountFans;

    @Bind(R.id.tv_count_follow)
    TextView            mTvCountFollow;

    @Bind(R.id.tv_note)
    TextView            mTvNote;

    /**
     * Set only by setTopInfo; while it is null the handler draws nothing.
     */
    private MIMsg       mItem;

    /**
     * Falls back to a fixed placeholder text when the user has no note or the request reports
     * failure.
     */
    private String      mNote;

    /**
     * Comes from totalResults of the fans request; favReverse then moves it up or down by one.
     */
    private int         mCountFans = 0;

    private int         mCountFollow = 0;

    /**
     * True when the info request returns isfavorite > 0; for example 1 gives true and 0 gives
     * false.
     */
    private boolean     mIsFav = false;

    // Fills the views from the fields loaded in setTopInfo
    private Handler handler = new Handler(){
        // Runs on the looper of the thread that created the fragment. Before setTopInfo, or once
        // the fragment has left its activity, there is nothing to fill.
        @Override
        public void handleMessage(Message msg) {
            if (mItem == null || !isAdded()) {
                return;
            }
            // Loads the avatar as a bitmap and shows the default face both while it loads and if
            // it fails.
            getImgLoader().load(mItem.getIcon()).asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.mipmap.widget_dface)
                    .into(mPortrait);
            mTvName.setText(mItem.getNick());
            mTvCountFollow.setText("关注 " + mCountFollow);
            mTvCountFans.setText("粉丝 " + mCountFans);
            // The follow button's text alone reflects mIsFav; its click handler does not check it.
            mTvFollow.setText(mIsFav ? "已关注" : "＋  关注");
            mTvNote.setText(mNote);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_userinfo;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The background image gets a radius one dp larger than the portrait's.
        mPortrait.setCornerRadius(TDevice.dp2px(32));
        mPortraitBg.setCornerRadius(TDevice.dp2px(33));
    }

    public void setTopInfo(MIMsg item) {
        mItem = item;
        // Both ids are narrowed to int for UserApi. The reply carries this viewer's relation to
        // the user: the note and isfavorite. On failure nothing changes, and the fields keep their
        // earlier values.
        UserApi.getInfo((int)mItem.getUserid(), (int) AccountHelper.getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<ApiUserFans>>(){}.getType();
                ResultBean<ApiUserFans> resultBean;
                try {
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    // A reply that is not a success still sets the placeholder note and clears the
                    // follow state, so the views never show stale values from another user.
                    if(resultBean.isSuccess()) {
                        mNote = resultBean.getData().getNote();
                        if(TextUtils.isEmpty(mNote)) {
                            mNote = "这家伙很懒，什么都没留下";
                        }
                        mIsFav = resultBean.getData().getIsfavorite() > 0;
                    } else {
                        mNote = "这家伙很懒，什么都没留下";
                        mIsFav = false;
                    }
                    // Sent only after parsing succeeds; a parse error is printed and no redraw is
                    // asked for.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only totalResults of the returned page is used, and it becomes the follow count.
        SHDaApi.getSubscription("api/v2/user/favoritelist?type=0&uid=" + mItem.getUserid(), 1, 1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<PageBean<ApiUserFans>>>(){}.getType();
                ResultBean<PageBean<ApiUserFans>> resultBean;
                try {
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if(resultBean.isSuccess()) {
                        // The count is read from the page total, not from the number of items
                        // returned.
                        mCountFollow = resultBean.getData().getTotalResults();
                    } else {
                        mCountFollow = 0;
                    }
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only totalResults is read, which gives the full fan count.
        SHDaApi.getSubscription("api/v2/user/userfans?uid=" + mItem.getUserid(), 1, 100, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<PageBean<ApiUserFans>>>(){}.getType();
                ResultBean<PageBean<ApiUserFans>> resultBean;
                try {
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if(resultBean.isSuccess()) {
                        mCountFans = resultBean.getData().getTotalResults();
                    } else {
                        mCountFans = 0;
                    }
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Each case reads mItem, so a click before setTopInfo would throw a NullPointerException.
     */
    @OnClick({R.id.tv_userhome, R.id.tv_count_follow, R.id.tv_count_fans, R.id.tv_follow, R.id.tv_feedback})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_count_follow:
                // The user id goes to the list screens as a string.
                UIHelper.showUserFollow(mContext, mItem.getUserid() + "");
                break;
            case R.id.tv_count_fans:
                UIHelper.showUserFans(mContext, mItem.getUserid() + "");
                break;
            case R.id.tv_follow:
                favReverse();
                break;
            case R.id.tv_userhome:
                // Builds the User from whatever the requests have stored so far. If a reply has
                // not arrived yet, its count is still 0 and the note is still null.
                User user = new User();
                user.setId(mItem.getUserid());
                user.setName(mItem.getNick());
                user.setPortrait(mItem.getIcon());
                user.setDesc(mNote);
                user.setIsfav(mIsFav);
                user.setFans(mCountFans);
                user.setFollow(mCountFollow);
                OtherUserHomeActivity.show(mContext, user);
                break;
            case R.id.tv_feedback:
                // Opens the report screen with no extras, so it is not told which user is being
                // reported.
                mContext.startActivity(new Intent(mContext, ReportActivity.class));
                break;
        }
    }

    /**
     * The server toggles the follow, so the client learns the new state from the reply's message
     * text rather than from its own mIsFav.
     */
    private void favReverse() {
        // The viewer's id comes first and the shown user's id second, both narrowed to int.
        UserApi.favReverse((int)AccountHelper.getUserId(), (int)mItem.getUserid(), 1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only isSuccess and getMessage are read, so the raw ResultBean type is enough.
                Type type = new TypeToken<ResultBean>(){}.getType();
                ResultBean<PageBean> resultBean;
                try {
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if(resultBean.isSuccess()) {
                        // The message text means "unfollow succeeded"; finding it means the user
                        // is no longer followed. Example: mIsFav false, 10 fans, a reply without
                        // that text gives mIsFav true, 11 fans and the followed label.
                        boolean isFavorite = resultBean.getMessage().contains("取消关注成功");
                        mIsFav = !isFavorite;
                        if(mIsFav) {
                            mTvFollow.setText("已关注");
                            mCountFans += 1;
                        } else {
                            mCountFans -= 1;
                            mTvFollow.setText("＋  关注");
                        }
                        mTvCountFans.setText("粉丝 " + mCountFans);
                    } else {
                        // On a server refusal, the whole raw response body is shown in the toast.
                        SimplexToast.show(mContext, responseString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update the views on the main thread after 200 ms
        Timer timer = new Timer(true);
        // The task runs on the Timer's own daemon thread, which is why it posts to the handler
        // instead of touching views itself.
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                // The handler ignores the message's contents, so an empty Message is enough.
                Message message = new Message();
                handler.sendMessage(message);
            }
        };
        // After 200 ms the handler fills the views from whatever the requests have stored by then.
        // A response that arrives later fills them again when it comes.
        timer.schedule(task, 200);
    }

}
