/*
 * Pairs a text input panel with an embedded MiMsgListFragment for one room. A send from the panel
 * becomes an AuctionMsg with msgtype 1, sent to the group topic through UserManager; if the user
 * is not logged in, the login screen opens instead. onStart attaches the list fragment or reuses
 * an existing one, and addItem forwards incoming messages to it. For that reason addItem depends
 * on onStart having run at least once.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evravex.app.R;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.im.AuctionMsg;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.widget.InputPanel;

public class MiMsgWithInputPanelFragment extends BaseFragment {

    private static final String BUNDLE_KEY_ROOM_ID = "room_id";
    private static final String BUNDLE_KEY_TOPIC_ID = "topic_id";
    private static final String BUNDLE_KEY_MSG_TYPE = "msg_type";

    private int roomId;
    /**
     * The initial value is always replaced in initBundle. Bundle.getLong returns 0 when the key is
     * missing.
     */
    private Long topicId = 12725532601365271L;
    private int msgType;                                        // msg类型

    private InputPanel inputPanel;


    /**
     * topicId is unboxed by putLong, so passing null throws NullPointerException.
     */
    public static MiMsgWithInputPanelFragment instantiate(int roomId, Long topicId, int msgType) {
        MiMsgWithInputPanelFragment fg = new MiMsgWithInputPanelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MiMsgWithInputPanelFragment.BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putLong(MiMsgWithInputPanelFragment.BUNDLE_KEY_TOPIC_ID, topicId);
        bundle.putInt(BUNDLE_KEY_MSG_TYPE, msgType);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatroom;
    }


    /**
     * 从arguments中获取数据
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
        this.topicId = bundle.getLong(BUNDLE_KEY_TOPIC_ID);
        // A missing message type defaults to 5, the same default MiMsgListFragment uses.
        this.msgType = bundle.getInt(BUNDLE_KEY_MSG_TYPE, 5);
    }

    @Override
    protected void initWidget(View root) {

        // The layout must contain R.id.input_panel, and it also supplies the R.id.fragment_msglist
        // container used in onStart.
        inputPanel = (InputPanel) root.findViewById(R.id.input_panel);
        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String text) {
                if (AccountHelper.isLogin()) {
                    AuctionMsg msg = new AuctionMsg();
                    // msgtype 1 is the same value that MiMsgListFragment.onItemClick checks before
                    // notifying its listener.
                    msg.setMsgtype(1);
                    msg.setContext(text);
                    // The message is sent on topicId from the arguments, not on roomId.
                    UserManager.getInstance().sendGroupMsg(topicId, msg);
                } else {
                    LoginActivity.show(getActivity());
                }
            }
        });
        inputPanel.setContentPanel(getActivity(), root);
    }

    /**
     * Stays null until the first onStart, so addItem must not be called earlier.
     */
    private MiMsgListFragment msgListFragment;

    @Override
    public void onStart() {
        super.onStart();
        // The list fragment is created once per instance, or reused if the activity restored it.
        // Later onStart calls skip this because the field is already set. It is added to the
        // activity's fragment manager, into R.id.fragment_msglist.
        if (msgListFragment == null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm.findFragmentById(R.id.fragment_msglist) instanceof MiMsgListFragment) {
                msgListFragment = (MiMsgListFragment) fm.findFragmentById(R.id.fragment_msglist);
            } else {
                FragmentTransaction ft = fm.beginTransaction();
                // Gets a fixed colour string instead of the default from the two-argument
                // instantiate.
                msgListFragment = MiMsgListFragment.instantiate(roomId, msgType, "#f1a46a");
                ft.add(R.id.fragment_msglist, msgListFragment);
                // commit schedules the transaction rather than running it at once, so the new
                // fragment's views may not exist yet right after onStart returns.
                ft.commit();
            }
        }
    }

    public void addItem(MIMsg mimsg) {
        // Throws NullPointerException if called before onStart has set msgListFragment.
        msgListFragment.addItem(mimsg);
    }
}
