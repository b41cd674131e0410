/*
 * Lists received gifts, one row per ApiRecvGiftList, with sender name, gift name, amount and the
 * sender's portrait. Text is set straight from the item. The portrait goes through the Glide
 * RequestManager handed in by the caller, so image loads follow that manager's lifecycle.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiRecvGiftList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class RecvGiftListAdapter extends BaseRecyclerAdapter<ApiRecvGiftList> {

    private RequestManager mImageLoader;

    public RecvGiftListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recv_gift, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiRecvGiftList item,
                                           int position) {

        // The cast assumes the holder was made by onCreateDefaultViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.item_username.setText(item.getUname());
        holder.item_giftname.setText(item.getGiftname());
        // The amount is followed by a space and the coin unit, e.g. 20 shows as "20 币".
        holder.item_tv_money.setText(item.getMoney() + " 币");

        // A null or empty icon URL becomes an empty string before loading. The placeholder shows
        // while loading, and the launcher icon shows if the load fails.
        mImageLoader.load(TextUtils.isEmpty(item.getUicon()) ? "" : item.getUicon())
                .asBitmap().placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher).into(holder.item_portrait);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.username)
        TextView item_username;
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;
        @Bind(R.id.tv_gift_name)
        TextView item_giftname;
        @Bind(R.id.tv_money)
        TextView item_tv_money;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
