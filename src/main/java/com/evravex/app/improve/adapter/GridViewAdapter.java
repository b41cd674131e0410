/*
 * Supplies a grid of rounded image cells, one for each entry of the picture URL array, and loads
 * each URL through Glide. Each new cell is square, with a side of one sixth of the width of the
 * view passed as mGV. Recycled cells are reused as they are, and a cell whose URL is empty is
 * hidden.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 图片网格Adapter
 */
public class GridViewAdapter extends BaseAdapter {

	private RequestManager mImageLoader;
	private String[] userPicList;
	private Context mContext;
	private View mLayoutGV;
	private LinearLayout ll_gridetableLayout;

	public GridViewAdapter(Context context, RequestManager mImageLoaders, String[] userPicList, View mGV,LinearLayout ll_gridetableLayout) {
		this.mContext = context;
		this.mImageLoader = mImageLoaders;
		this.userPicList = userPicList;
		this.mLayoutGV = mGV;
		this.ll_gridetableLayout = ll_gridetableLayout;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the position itself as an Integer rather than the URL at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// The grid has exactly one cell for each array entry, empty ones included.
		return userPicList.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RoundedImageView imageview;
		if (convertView == null) {
			// Width is read only when a cell is first created. Example: a 720 px wide mGV gives
			// 120 px cells. Before mGV is laid out, getWidth returns 0 and the cell is 0 px wide.
			final int imgwidth = mLayoutGV.getWidth()/6;
			imageview = new RoundedImageView(mContext);
			imageview.setLayoutParams(new AbsListView.LayoutParams(imgwidth,
					imgwidth));
			imageview.setImageResource(R.drawable.ic_launcher);
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageview.setPadding(0, 6, 0, 6);
			imageview.setCornerRadius(10);
		} else {
			imageview = (RoundedImageView) convertView;
		}
				// The load runs for every entry, and the check below then sets visibility by
				// whether the URL is empty.
				mImageLoader.load(userPicList[position])
						.asBitmap()
						.placeholder(R.mipmap.widget_dface)
						.error(R.mipmap.widget_dface)
						.into(imageview);
		if (TextUtils.isEmpty(userPicList[position])){
			imageview.setVisibility(View.GONE);
		} else {
			imageview.setVisibility(View.VISIBLE);
		}
		return imageview;
	}
}
