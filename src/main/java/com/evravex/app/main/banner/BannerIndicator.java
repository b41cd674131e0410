/*
 * Contract for a banner indicator that tracks the current item, binds to a BannerView and receives
 * its change events.
 */
package com.evravex.app.main.banner;

/**
 * Banner的指示器
 * 
 */
public interface BannerIndicator extends BannerView.OnBannerChangeListener {
	void setCurrentItem(int position);

	void setOnViewChangeListener(BannerView.OnBannerChangeListener listener);

	void bindBannerView(BannerView bv);

	void notifyDataSetChange();

}
