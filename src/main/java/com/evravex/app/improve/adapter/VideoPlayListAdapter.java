/*
 * Shows videos as RecyclerView rows with an editor portrait, editor name, title, play count and
 * cover picture. The base adapter inflates item_video_play through onCreateDefaultViewHolder, and
 * the ViewHolder's fields are bound by ButterKnife. onBindDefaultViewHolder then fills one row
 * from an ApiVideoPlayList item. Both images go through the RequestManager given to the
 * constructor.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiVideoPlayList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 视频列表适配器
 */
public class VideoPlayListAdapter extends BaseRecyclerAdapter<ApiVideoPlayList> {

    private Context cxt;
    private RequestManager mImageLoader;

    public VideoPlayListAdapter(Context baseCxt, int displayCategory, RequestManager imageLoader) {
        super(baseCxt, displayCategory);
        cxt = baseCxt;
        mImageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_video_play, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiVideoPlayList item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // A null or empty portrait URL is turned into the empty string. widget_dface serves as
        // both placeholder and error image.
        mImageLoader.load(StringUtils.isEmpty(item.getPortrait()) ? "" : item.getPortrait()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.item_portrait);
        vh.item_editor.setText(item.getEditor());
        vh.item_title.setText(item.getTitle());
        // The count is appended to the text, so a browse count of 1200 shows as 1200次播放.
        vh.item_playtime.setText(item.getBrowsecnt() + "次播放");
        // The cover is loaded the same way as the portrait, with the same default image, so each
        // recycled row's picture is replaced on every bind.
        mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.item_pic);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_play_time)
        TextView item_playtime;
        @Bind(R.id.tv_editor)
        TextView item_editor;
        @Bind(R.id.tv_title)
        TextView item_title;
        @Bind(R.id.iv_portrait)
        CircleImageView item_portrait;
        @Bind(R.id.iv_pic)
        ImageView item_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
