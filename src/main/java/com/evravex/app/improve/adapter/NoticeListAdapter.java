/*
 * Shows a list of ApiNoticeList items, one fragment_notice_view row each, with add time, editor,
 * title and a portrait loaded through the Glide request manager passed to the constructor.
 * ButterKnife fills the ViewHolder fields through the matching ViewBinder when each holder is
 * built.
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
import com.evravex.app.bean.ApiNoticeList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class NoticeListAdapter extends BaseRecyclerAdapter<ApiNoticeList> {

    private RequestManager mImageLoader;


    public NoticeListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_addtime)
        TextView item_addtime;
        @Bind(R.id.tv_editor)
        TextView item_editor;
        @Bind(R.id.tv_title)
        TextView item_title;
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the @Bind fields are set before
            // onBindDefaultViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_notice_view, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiNoticeList item, int position) {
        // The cast holds because onCreateDefaultViewHolder only creates this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        vh.item_addtime.setText(StringUtils.formatSomeAgo(item.getAddtime()));
        vh.item_editor.setText(item.getEditor());
        vh.item_title.setText(item.getTitle());
        // A missing portrait URL becomes an empty string; a failed load shows ic_launcher instead
        // of the placeholder.
        mImageLoader.load(StringUtils.isEmpty(item.getPortrait()) ? "" : item.getPortrait()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(vh.item_portrait);
    }
}
