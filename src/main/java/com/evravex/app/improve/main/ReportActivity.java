/*
 * Plain host: it titles the screen and puts a new ReportListFragment into the container, adding
 * nothing else.
 */
package com.evravex.app.improve.main;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.fragments.ReportListFragment;

/**
 * 举报：列出举报理由供选择（ReportListFragment）
 */
public class ReportActivity extends BackActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void initWidget() {
        setTitle("举报");
        addFragment(R.id.container, new ReportListFragment());
    }
}
