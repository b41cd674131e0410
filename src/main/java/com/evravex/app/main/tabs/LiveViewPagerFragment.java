/*
 * Supplies two live pages, live now and upcoming, each given a SubTab of type 6 and subtype 1 with
 * its own token under the "sub_tab" key.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.LiveNoticeSubFragment;
import com.evravex.app.main.subscription.LiveOriganSubFragment;

public class LiveViewPagerFragment extends BaseViewPagerFragment
{
	@Override
	protected int getTitleRes()
	{
		return 0;
	}

	@Override
	protected PagerInfo[] getPagers()
	{
		// Tab for the upcoming page, passed through bundle_gp.
		SubTab tabgp = new SubTab();
		tabgp.setType(6);
		tabgp.setFixed(true);
		tabgp.setName("每日");
		tabgp.setNeedLogin(false);
		tabgp.setHref("");
		tabgp.setSubtype(1);
		tabgp.setToken("4000372996organgp");
		// Tab for the live-now page, with an href filtered on runvideo.
		SubTab tabjlb = new SubTab();
		tabjlb.setType(6);
		tabjlb.setFixed(true);
		tabjlb.setName("每日");
		tabjlb.setNeedLogin(false);
		tabjlb.setHref("api/origan/list_search?where=runvideo");
		tabjlb.setSubtype(1);
		tabjlb.setToken("4000372996organjlb");
		Bundle bundle_gp = new Bundle();
		bundle_gp.putSerializable("sub_tab", tabgp);
		Bundle bundle_jlb = new Bundle();
		bundle_jlb.putSerializable("sub_tab", tabjlb);
		// The live page comes first even though its tab is built second: bundle_jlb goes to
		// LiveOriganSubFragment and bundle_gp to LiveNoticeSubFragment.
		return new PagerInfo[]{
				new PagerInfo("正在直播", LiveOriganSubFragment.class, bundle_jlb),
				new PagerInfo("直播预告", LiveNoticeSubFragment.class, bundle_gp),
		};
	}
}
