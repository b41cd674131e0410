/*
 * Shows a room's interactive message list, combining pages of history from IMApi.imlist with live
 * messages pushed in one at a time through addItem. instantiate stores room, message type and
 * colour in the arguments, and initBundle reads them back. The adapter takes the colour string.
 * onRefreshing and onComplete share the field next: onComplete keeps the id of the first loaded
 * item, and onRefreshing sends it as the request cursor. Clicks on items whose msgtype is 1 go to
 * an optional MiMsgListener.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.IMApi;
import com.evravex.app.bean.ApiMiMsg;
import com.evravex.app.improve.adapter.MiMsgListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.im.AuctionMsg;
import com.evravex.app.improve.im.AuctionSysMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.SysDanMuMsg;
import com.evravex.app.improve.im.SysMsg;
import com.evravex.app.improve.im.TextMsg;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 拍卖互动的消息列表
 */
public class MiMsgListFragment extends BaseRecyclerViewFragment<ApiMiMsg> {

    /**
     * Argument keys shared by instantiate and initBundle. If a key changes on one side only,
     * initBundle silently falls back to its defaults.
     */
    private static final String BUNDLE_KEY_ROOM_ID = "room_id";
    private static final String BUNDLE_KEY_MSG_TYPE = "msg_type";
    private static final String BUNDLE_KEY_MSG_COLOR = "msg_color";

    private int roomId;
    private int msgType;                                        // msg类型
    private boolean isFirstLoading = true;
    /**
     * Colour string handed to MiMsgListAdapter. It is null when the argument is absent, because
     * getString has no default here.
     */
    private String msgColor;


    /**
     * @param msgType 消息类型（5、直播间互动消息，6、直播间拍卖互动消息）
     */
    public static MiMsgListFragment instantiate(int roomId, int msgType, String msgColor) {
        // Values go into the arguments Bundle rather than fields, so they are still there when the
        // framework recreates the fragment.
        MiMsgListFragment fg = new MiMsgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putInt(BUNDLE_KEY_MSG_TYPE, msgType);
        bundle.putString(BUNDLE_KEY_MSG_COLOR, msgColor);
        fg.setArguments(bundle);
        return fg;
    }

    /**
     * @param msgType 消息类型（5、直播间互动消息，6、直播间拍卖互动消息）
     */
    public static MiMsgListFragment instantiate(int roomId, int msgType) {
        return MiMsgListFragment.instantiate(roomId, msgType, "#FDFCFB");
    }

    /**
     * 从arguments中获取数据
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
        // Missing arguments give room 0 and message type 5.
        this.msgType = bundle.getInt(BUNDLE_KEY_MSG_TYPE, 5);
        this.msgColor = bundle.getString(BUNDLE_KEY_MSG_COLOR);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        root.setBackgroundResource(R.color.trans);
        mRefreshLayout.setBackgroundResource(R.color.trans);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//隐藏滑动效果
        mRecyclerView.setVerticalScrollBarEnabled(false);//隐藏滚动条
    }

    @Override
    protected BaseRecyclerAdapter<ApiMiMsg> getRecyclerAdapter() {
        // The colour string read in initBundle is passed as the fourth adapter argument.
        return new MiMsgListAdapter(getContext(), 1, Glide.with(this), msgColor);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type,
        // ResultBean<PageBean<ApiMiMsg>>, which erasure would otherwise lose, so Gson can build
        // the nested beans.
        return new TypeToken<ResultBean<PageBean<ApiMiMsg>>>() {
        }.getType();
    }

    /**
     * Cursor shared by onRefreshing, which sends it, and onComplete, which sets it. It starts at
     * 0.
     */
    int next = 0;

    @Override
    public void onRefreshing() {
        if (!isFirstLoading) {
            // Throws NumberFormatException if the page token is not a decimal integer.
            next = Integer.parseInt(mBean.getNextPageToken());
        }
        // While isFirstLoading is true, the request uses the value already in next: 0 at first, or
        // the first item id stored by onComplete.
        IMApi.imlist(0, next, roomId, msgType, mHandler);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Each level is null-checked, and an empty item list leaves next unchanged. For example,
        // loaded ids [42, 41, 40] set next to 42.
        ResultBean<PageBean<ApiMiMsg>> pagedata = getListData();
        if (pagedata != null) {
            PageBean<ApiMiMsg> data = pagedata.getData();
            if (data != null) {
                List<ApiMiMsg> listdata = getListData().getData().getItems();
                if (listdata.size() > 0) {
                    next = listdata.get(0).getId();
                }
            }
        }
    }

    /**
     * 即时消息处理
     */
    public void addItem(MIMsg mimsg) {
        // A null message is ignored. Otherwise a new ApiMiMsg is built from the icon, the nickname
        // and a type-specific text field.
        if (mimsg != null) {
            ApiMiMsg tmsg = new ApiMiMsg();
            tmsg.setIconurl(mimsg.getIcon());
            tmsg.setNickname(mimsg.getNick());
            // The chain stops at the first type that matches, so a class extending another listed
            // type is handled by whichever branch comes first.
            if (mimsg instanceof AuctionMsg) {
                tmsg.setContents(((AuctionMsg) mimsg).getContext());
            } else if (mimsg instanceof SysDanMuMsg) {
                tmsg.setContents(((SysDanMuMsg) mimsg).getMsg());
                // The system-style messages (SysDanMuMsg, AuctionSysMsg and SysMsg) are marked
                // msgtype 6, so onItemClick never forwards them.
                tmsg.setMsgtype(6);
            } else if (mimsg instanceof AuctionSysMsg) {
                tmsg.setContents(((AuctionSysMsg) mimsg).getContext());
                tmsg.setMsgtype(6);
            } else if (mimsg instanceof SysMsg) {
                tmsg.setContents(((SysMsg) mimsg).getMsg());
                tmsg.setMsgtype(6);
            } else if (mimsg instanceof TextMsg) {
                tmsg.setContents(((TextMsg) mimsg).getMsg());
            }

            // Messages of a type not in the chain, or with empty text, are dropped without being
            // shown.
            if (!TextUtils.isEmpty(tmsg.getContents())) {
                mAdapter.addItem(tmsg);
                scrollToBottom();
            }
        }
    }

    private void scrollToBottom() {
        // Scrolls to the position equal to the item count. With 10 items it requests position 10.
        mRecyclerView.scrollToPosition(mAdapter.getItems().size());
    }

    @Override
    public void onItemClick(int position, long id) {
        ApiMiMsg item = mAdapter.getItem(position);
        if (item != null) {
            // Only items with msgtype 1 reach the listener, and nothing happens if no listener is
            // set.
            if (item.getMsgtype() == 1) {
                if (mMiMsgListener != null) {
                    mMiMsgListener.onClickEvent(item);
                }
            }
        }

    }

    public interface MiMsgListener {
        void onClickEvent(ApiMiMsg miMsg);
    }

    private MiMsgListener mMiMsgListener;

    /**
     * Passing null removes the listener.
     */
    public void setMiMsgListener(MiMsgListener mMiMsgListener) {
        this.mMiMsgListener = mMiMsgListener;
    }
}
