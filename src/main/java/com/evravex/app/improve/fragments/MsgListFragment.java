/*
 * Shows a live room's message list of TpMessages, with colours chosen by the caller. onRefreshing
 * loads a page through IMApi.imlist. onLoadMore, caching and the empty view are switched off.
 * setListData scrolls to the bottom after the first load and near the top after later ones.
 * addItem appends pushed messages and scrolls to the bottom. isFirstLoading links the two paths:
 * it decides both the scroll direction and whether the request uses a page token.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.IMApi;
import com.evravex.app.bean.TpMessages;
import com.evravex.app.improve.adapter.MsgListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 直播间消息列表
 */
public class MsgListFragment extends BaseRecyclerViewFragment<TpMessages> {

    private static final String BUNDLE_KEY_ROOM_ID = "room_id";
    private static final String BUNDLE_KEY_NAME_COLOR = "name_color";
    private static final String BUNDLE_KEY_BG_COLOR = "bg_color";
    private static final String BUNDLE_KEY_MSG_TYPE = "msg_type";
    private static final String BUNDLE_KEY_MSG_COLOR = "msg_color";

    /**
     * Public values for the msgType argument, matching the documented types 5 and 6.
     */
    public final static int MSG_TYPE_LIVE = 5;
    public final static int MSG_TYPE_AUCTION = 6;


    private int roomId;
    /**
     * Colour fields use 0 to mean "not set". bgColor is only applied when it is nonzero, while
     * nameColor and msgColor go to the adapter as they are.
     */
    private int nameColor = 0;
    private int msgColor = 0;
    private int bgColor = 0;
    private int msgType = MSG_TYPE_LIVE;    // 默认展示直播间弹幕

    private boolean isFirstLoading = true;

    /**
     * @param roomId    直播间ID
     * @param msgType   消息类型（5、直播间互动消息，6、直播间拍卖互动消息）
     * @param nameColor 昵称颜色
     * @param bgColor   消息区背景颜色
     */
    public static MsgListFragment instantiate(int roomId, int msgType, int bgColor, int nameColor, int msgColor) {
        MsgListFragment fg = new MsgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putInt(BUNDLE_KEY_NAME_COLOR, nameColor);
        bundle.putInt(BUNDLE_KEY_MSG_COLOR, msgColor);
        bundle.putInt(BUNDLE_KEY_MSG_TYPE, msgType);
        bundle.putInt(BUNDLE_KEY_BG_COLOR, bgColor);
        fg.setArguments(bundle);
        return fg;
    }

    /**
     * 从arguments中获取数据
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
        this.nameColor = bundle.getInt(BUNDLE_KEY_NAME_COLOR, 0);
        this.msgColor = bundle.getInt(BUNDLE_KEY_MSG_COLOR, 0);
        this.bgColor = bundle.getInt(BUNDLE_KEY_BG_COLOR, 0);
        this.msgType = bundle.getInt(BUNDLE_KEY_MSG_TYPE, MSG_TYPE_LIVE);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        root.setBackgroundResource(R.color.trans);
        if (bgColor != 0) {
            // bgColor goes through setBackgroundResource, so callers must pass a resource id, not
            // an ARGB value.
            mRefreshLayout.setBackgroundResource(bgColor);
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<TpMessages>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<TpMessages> getRecyclerAdapter() {
        return new MsgListAdapter(getContext(), 1, Glide.with(this), nameColor, msgColor);
    }

    @Override
    public void onRefreshing() {
        // Local cursor: 0 for the first load, then the page token from mBean once setListData has
        // cleared isFirstLoading.
        int next = 0;
        if (!isFirstLoading) {
            // Throws NumberFormatException if the token is not a decimal integer.
            next = Integer.parseInt(mBean.getNextPageToken());
        }
        IMApi.imlist(15, next, roomId, msgType, mHandler);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    /**
     * Empty on purpose, so no further pages are requested from here; only onRefreshing loads data.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    protected void setListData(ResultBean<PageBean<TpMessages>> resultBean) {
        super.setListData(resultBean);
        // The first delivery scrolls to the newest messages and clears the flag, which also
        // switches onRefreshing to the page token. Every later delivery scrolls to position 1.
        if (isFirstLoading) {
            scrollToBottom();
            isFirstLoading = false;
        } else {
            scrollToTop();
        }
    }

    /**
     * 即时消息处理
     */
    public void addItem(TpMessages tmsg) {
        if (tmsg != null) {
            mAdapter.addItem(tmsg);
            // Each pushed message moves the view to the end so the newest entry stays visible.
            scrollToBottom();
        }
    }

    private void scrollToTop() {
        mRecyclerView.scrollToPosition(1);
    }

    private void scrollToBottom() {
        // size + 1 - 1 equals the item count. With 20 items this requests position 20.
        mRecyclerView.scrollToPosition(mAdapter.getItems().size() + 1 - 1);
    }

}
