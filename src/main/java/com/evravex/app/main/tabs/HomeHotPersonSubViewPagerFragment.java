/*
 * Supplies the two pages of the personal live area, live and upcoming, each given its own SubTab
 * under the "sub_tab" argument key, and narrows the tab strip to the left side of the screen.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.LivePersonNoticeSubFragment;
import com.evravex.app.main.subscription.LivePersonSubFragment;
import com.evravex.app.util.TDevice;

public class HomeHotPersonSubViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected PagerInfo[] getPagers() {
        SubTab tabgr = new SubTab();
        tabgr.setType(2);
        tabgr.setSubtype(2);
        tabgr.setFixed(true);
        tabgr.setNeedLogin(false);
        // Live page tab: type 2, subtype 2, href "person".
        tabgr.setHref("person");
        Bundle bundle_gr = new Bundle();
        bundle_gr.putSerializable("sub_tab", tabgr);

        SubTab tabgp = new SubTab();
        tabgp.setType(6);
        tabgp.setFixed(true);
        tabgp.setNeedLogin(false);
        // Upcoming page tab: type 6, subtype 1, with an advert-zone href.
        tabgp.setHref("api/advert/listbyzone?number=live_person_notice");
        tabgp.setSubtype(1);
        Bundle bundle_gp = new Bundle();
        bundle_gp.putSerializable("sub_tab", tabgp);

        // Array order is tab order: the live page comes first.
        return new PagerInfo[]{
                new PagerInfo("直播", LivePersonSubFragment.class,bundle_gr),
                new PagerInfo("预告", LivePersonNoticeSubFragment.class,bundle_gp),
        };
    }

    @Override
    protected int getTitleRes() {
        // Zero means no title resource.
        return 0;
    }

    @Override
    protected void initWidget(View root) {
        // The tab strip gets a right margin of two fifths of the screen width, so a 1080px screen
        // leaves it 648px on the left.
        super.initWidget(root);
        ((LinearLayout.LayoutParams) mTabNav.getLayoutParams()).setMargins(0, 0, (int) (TDevice.getScreenWidth() / 5F * 2),0);
    }

}
