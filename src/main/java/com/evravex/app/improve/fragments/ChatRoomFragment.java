/*
 * Hosts a chat room screen made of an input panel and a container that holds a message-list child
 * fragment for the room id passed in the fragment arguments. instantiate stores that id and
 * initBundle reads it back. initWidget sizes the message container from the window's content area,
 * and onStart adds the message list only once. addItem forwards incoming messages to that list and
 * ignores them until onStart has created it.
 */
package com.evravex.app.improve.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evravex.app.R;
import com.evravex.app.bean.TpMessages;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.ui.AuctionActivity;
import com.evravex.app.util.TDevice;
import com.evravex.app.widget.InputPanel;

public class ChatRoomFragment extends BaseFragment implements InputPanel.onChangeKeyboard {

    private InputPanel		inputPanel;
    private static final String	BUNDLE_KEY_ROOM_ID	= "room_id";
    private MsgListFragment		msgListFragment;
    private int roomId;
    private AuctionActivity.OnUserLogin mOnUserLogin;
    private ScrollView mSView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatroom;
    }


    /**
     * Factory that puts the room id in the arguments bundle, so the id is restored when the
     * fragment is recreated and reaches initBundle.
     */
    public static ChatRoomFragment instantiate(int roomId) {
        ChatRoomFragment f = new ChatRoomFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        f.setArguments(args);
        return f;
    }

    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key gives room id 0.
        roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
    }

    public void setOnLogin(AuctionActivity.OnUserLogin mOnLogin){
        mOnUserLogin = mOnLogin;
    }

    protected void initWidget(final View root) {
        inputPanel = (InputPanel) root.findViewById(R.id.input_panel);
        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String message) {
            }
        });
        // Registers this fragment for the panel's focus changes, which arrive in onFocusChange.
        inputPanel.setOnChangeKeyboard(this);


        FrameLayout fragment_container = (FrameLayout) root.findViewById(R.id.fragment_msglist);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) fragment_container.getLayoutParams();
        Rect outRect = new Rect();
        // The drawing rect of the window's content view gives the usable height in pixels, so the
        // fragment must already be attached to an activity here.
        getActivity().getWindow().findViewById(android.R.id.content).getDrawingRect(outRect);
        // Example at 3x density: a 1800 px content area minus dp2px(45)*2 = 270 and dp2px(260) =
        // 780 leaves 1800 - 270 - 780 = 750 px for the list.
        layoutParam.height = (int) (outRect.height() - TDevice.dp2px(45) * 2 - TDevice.dp2px(260));//剪去输入框高度
        fragment_container.setLayoutParams(layoutParam);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check stops repeated onStart calls from adding a second message list to the
        // same container.
        if (msgListFragment == null) {
            // The child goes through the activity's fragment manager, not this fragment's child
            // manager, into the fragment_msglist view inside this fragment's layout.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            msgListFragment = MsgListFragment.instantiate(roomId, 6, 0, 0, 0);
            fragmentTransaction.add(R.id.fragment_msglist, msgListFragment);
            fragmentTransaction.commit();
        }
    }

    public void addItem(TpMessages t){
        // Messages that arrive before onStart has created the list are dropped.
        if (msgListFragment != null){
            msgListFragment.addItem(t);
        }
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        if (hasFocus){
            new Handler().post(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
    }

}
