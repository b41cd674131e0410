/*
 * Defines the four top-level pages of the hot section, the personal live page among them, and sets
 * a top margin on the tab bar's parent that depends on the Android version.
 */
package com.evravex.app.main.tabs;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.util.TDevice;

public class HomeHotViewPagerFragment extends BaseViewPagerFragment
{
	@Override
	protected PagerInfo[] getPagers()
	{
		SubTab tabgs = new SubTab();
		tabgs.setType(6);
		tabgs.setFixed(true);
		tabgs.setNeedLogin(false);
		tabgs.setHref("api/origan/list_search?where=otype&where_val=9");
		tabgs.setSubtype(1);
		// Fixed token for the brand live tab, passed to HomeHotCompanyFragment through bundle_gs.
		tabgs.setToken("4000372996organgs");
		Bundle bundle_gs = new Bundle();
		bundle_gs.putSerializable("sub_tab", tabgs);

		// The personal live page gets a SubTab with no fields set.
		SubTab tablive = new SubTab();
		Bundle bundle_live = new Bundle();
		bundle_live.putSerializable("sub_tab", tablive);

		// The first and last pages are created with null arguments.
		return new PagerInfo[]{
				new PagerInfo("首页", HomeHotFragment.class, null),
				new PagerInfo("个人直播", HomeHotPersonFragment.class, bundle_live),
				new PagerInfo("品牌直播", HomeHotCompanyFragment.class, bundle_gs),
				new PagerInfo("赛事直播", HomeHotOriganFragment.class, null)};
	}

	@Override
	protected int getTitleRes()
	{
		return R.string.main_tab_name_hot;
	}

	@Override
	protected void initWidget(View root)
	{
		super.initWidget(root);
		// The parent of mTabNav must use LinearLayout params, or this cast throws.
		View vw_frl = (View) mTabNav.getParent();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vw_frl.getLayoutParams();
		// API 17 and below get no top margin; newer versions get 25dp above the tab bar.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			lp.setMargins(0, 0, 0, 0);
		else
			lp.setMargins(0, (int) TDevice.dp2px(25), 0, 0);
	}
}
