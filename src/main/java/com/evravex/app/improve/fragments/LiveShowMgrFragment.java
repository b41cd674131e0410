/*
 * Sets up a live show management screen from views found directly on root. Tapping the phone-live
 * entry passes the activity, the tapped view and the main layout to AnimatorUtil.add. The
 * live-password entry has a click handler with an empty body, so tapping it does nothing.
 */
package com.evravex.app.improve.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.util.AnimatorUtil;

public class LiveShowMgrFragment extends BaseFragment {

    private LinearLayout mainLayout;
    private TextView mtvtel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_show_mgr;
    }

    @Override
    protected void initWidget(View root) {
        mainLayout = (LinearLayout) root.findViewById(R.id.ll_main);
        mtvtel = (TextView) root.findViewById(R.id.tv_tel);
        root.findViewById(R.id.tv_phonelive).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mainLayout is the container handed to AnimatorUtil along with the tapped entry.
                AnimatorUtil.add(getActivity(),v,mainLayout);
            }
        });
        root.findViewById(R.id.tv_livepwd).setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

    }

}
