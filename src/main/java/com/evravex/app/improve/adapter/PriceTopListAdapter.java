/*
 * Shows ApiPriceList bids as layout_auction_price_list rows. Each row has the bidder name, a
 * labelled price, a time, a rank icon and an avatar. BaseRecyclerAdapter drives row creation and
 * binding through the two default-holder hooks. Avatars load through the RequestManager given to
 * the constructor.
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
import com.evravex.app.bean.ApiPriceList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class PriceTopListAdapter extends BaseRecyclerAdapter<ApiPriceList> {
    private RequestManager mImageLoader;

    public PriceTopListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_auction_price_list, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiPriceList item, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.item_username.setText(item.getUsername());
        if (item.getTypeid() == 2) {
            holder.item_money.setText("网络出价："+"\u00A5" + item.getPrice());
        } else {
            holder.item_money.setText("现场出价："+"\u00A5" + item.getPrice());
        }
        holder.item_addtime.setText(item.getAddtime());
        // Only the row at position 0, as the base adapter passes it, gets ic_price_first, and
        // every other row gets ic_price_out. The icon is set in both branches so that a recycled
        // holder never keeps a stale icon. The rank therefore follows the order in which the data
        // arrives.
        if (position == 0) {
            holder.item_logo.setImageResource(R.mipmap.ic_price_first);
        } else {
            holder.item_logo.setImageResource(R.mipmap.ic_price_out);
        }
        // An empty icon URL is replaced by an empty string before loading. widget_dface shows
        // while loading, and ic_launcher shows if loading fails.
        mImageLoader.load(StringUtils.isEmpty(item.getUicon()) ? "" : item.getUicon())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(holder.item_portrait);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_price)
        TextView item_money;
        @Bind(R.id.tv_time)
        TextView item_addtime;
        @Bind(R.id.tv_name)
        TextView item_username;
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;
        @Bind(R.id.iv_item_logo)
        ImageView item_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
