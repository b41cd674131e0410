/*
 * Shows ranking entries (ApiTopList) in the item_toplist_my row layout with only the user name,
 * the amount and the avatar. Rows are created and filled through the base adapter's hooks, as in
 * TopListAdapter, but without the individual or organizer label.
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
import com.evravex.app.bean.ApiTopList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class TopListMyAdapter extends BaseRecyclerAdapter<ApiTopList> {

    private RequestManager mImageLoader;

    public TopListMyAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_toplist_my, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiTopList item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Example: uname "A" and jine 20 show "A" and "20元".
        viewHolder.item_username.setText(item.getUname());
        viewHolder.item_money.setText(item.getJine() + "元");
        // When StringUtils.isEmpty reports the icon path empty, "" is loaded instead, with the
        // same placeholder and error images as the other list adapters.
        mImageLoader.load(StringUtils.isEmpty(item.getUicon()) ? "" : item.getUicon()).asBitmap()
                .placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(viewHolder.item_portrait);
    }

    /**
     * Holds the three views; ButterKnife.bind in the constructor assigns them before the first
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_money)
        TextView item_money;
        @Bind(R.id.username)
        TextView item_username;
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
