/*
 * Renders ranking entries (ApiTopList) as item_toplist_item rows showing a role label, the user
 * name, an amount in yuan and an avatar. Rows are created and filled through the base adapter's
 * onCreateDefaultViewHolder and onBindDefaultViewHolder hooks. Avatars are loaded with the Glide
 * RequestManager given to the constructor.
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

public class TopListAdapter extends BaseRecyclerAdapter<ApiTopList> {

    private RequestManager mImageLoader;

    public TopListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_toplist_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiTopList item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A useroid of 0 labels the row "【个人】" and any other value gives "【主办方】". Both branches
        // set text, so a recycled row never keeps an old label.
        if (item.getUseroid() == 0)
            viewHolder.item_addtime.setText("【个人】");
        else
            viewHolder.item_addtime.setText("【主办方】");
        viewHolder.item_username.setText(item.getUname());
        // Example: jine 88 shows "88元"; the value is concatenated as it is, with no number
        // formatting.
        viewHolder.item_money.setText(item.getJine() + "元");
        // When StringUtils.isEmpty reports the icon path empty, "" is loaded instead; widget_dface
        // shows while loading and ic_launcher if the load fails.
        mImageLoader.load(StringUtils.isEmpty(item.getUicon()) ? "" : item.getUicon()).asBitmap()
                .placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(viewHolder.item_portrait);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_money)
        TextView item_money;
        @Bind(R.id.msg_tmr)
        TextView item_addtime;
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
