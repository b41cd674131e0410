/*
 * Shows ApiAdvert items as a list of images. Each row inflates live_notice_item, and ButterKnife
 * fills the holder's single image field. Binding passes the item's picture URL to the Glide
 * RequestManager given to the constructor, which loads the image into that view.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class LiveNoticeListAdapter extends BaseRecyclerAdapter<ApiAdvert>
{
    private final RequestManager mImageLoader;

    public LiveNoticeListAdapter(Context context, int mode, RequestManager mImageLoader
    ) {
        super(context, mode);

        this.mImageLoader = mImageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {


        // Inflated with attachToRoot false, because the RecyclerView adds the row to itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_notice_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiAdvert
            item, int position) {
        ViewHolder vh = (ViewHolder) holder;

        // When StringUtils.isEmpty reports the URL as empty, an empty string is loaded instead.
        // widget_dface is shown both while loading and when the load fails.
        mImageLoader.load(StringUtils.isEmpty(item.getPicUrl()) ? "" : item.getPicUrl()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.item_pic);    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView item_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
