/*
 * Supplies the child pager for the company home tab. getPagers builds SubTab descriptors and
 * serializes each into a Bundle under "sub_tab". The returned array wires two of them to the live
 * and notice list fragments. initWidget then narrows the tab strip.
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

public class HomeHotCompanySubViewPagerFragment extends BaseViewPagerFragment {
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected PagerInfo[] getPagers() {
        SubTab tabgp = new SubTab();
        tabgp.setType(6);
        tabgp.setFixed(true);
        tabgp.setNeedLogin(false);
        tabgp.setHref("api/advert/listbyzone?number=live_company_notice");//预告
        tabgp.setSubtype(1);
        Bundle bundle_gp = new Bundle();
        bundle_gp.putSerializable("sub_tab", tabgp);

        //公司列表
        SubTab tabgs = new SubTab();
        tabgs.setType(6);
        tabgs.setFixed(true);
        tabgs.setNeedLogin(false);
        tabgs.setHref("api/origan/list_search?where=otype&where_val=8");//列表
        tabgs.setSubtype(1);
        Bundle bundle_gs = new Bundle();
        bundle_gs.putSerializable("sub_tab", tabgs);

        SubTab tabzb = new SubTab();
        tabzb.setType(2);
        tabzb.setSubtype(2);
        tabzb.setFixed(true);
        tabzb.setNeedLogin(false);
        tabzb.setHref("brand");
        Bundle bundle_zb = new Bundle();
        bundle_zb.putSerializable("sub_tab", tabzb);

        // Array order is tab order: live first (type 2, subtype 2, href "brand"), then notice with
        // the advert-zone href.
        return new PagerInfo[]{
                new PagerInfo("直播", LivePersonSubFragment.class, bundle_zb),
                new PagerInfo("预告", LivePersonNoticeSubFragment.class, bundle_gp),
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabNav.getLayoutParams();// 重新设置tab-nav的边距
        // The right margin is two fifths of the screen width, e.g. 1080px gives 432px, so the tabs
        // occupy the left three fifths.
        lp.setMargins(0, 0, (int) (TDevice.getScreenWidth() / 5.0F * 2.0F), 0);
    }
}
