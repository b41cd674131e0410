/*
 * Shows ApiPayList payment records as item_toplist_item rows, each with a time, a name, an amount
 * and an avatar. Rows are created and filled through the two default-holder hooks of
 * BaseRecyclerAdapter. Avatars load through the RequestManager passed to the constructor.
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
import com.evravex.app.bean.ApiPayList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class PayListAdapter extends BaseRecyclerAdapter<ApiPayList>{
    private RequestManager mImageLoader;
    public PayListAdapter(Context context, int mode,RequestManager rm) {
        super(context, mode);
        mImageLoader =rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_toplist_item,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiPayList item, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The add time and the name are shown exactly as the entry holds them, with no formatting.
        holder.item_addtime.setText(item.getAddtime());
        holder.item_username.setText(item.getName());
        // The paytype picks the amount text. Types 1 and 2 each put their own label before the
        // money and a currency unit after it. Type 3 adds a label but no unit. Any other value
        // shows just the money followed by the unit. For example, paytype 3 with money 100 shows
        // its label, a space and 100, with nothing after.
        switch (item.getPaytype()){
            case 1:
                holder.item_money.setText("支付宝 "+item.getMoney()+"元");
                break;
            case 2:
                holder.item_money.setText("微信 "+item.getMoney()+"元");
                break;
            case 3:
                holder.item_money.setText("鸽讯币 "+item.getMoney());
                break;
            default:
                holder.item_money.setText(item.getMoney()+"元");
                break;
        }
        // An empty icon URL is replaced by an empty string before loading. widget_dface shows
        // while the avatar loads, and ic_launcher replaces it if loading fails.
        mImageLoader.load(StringUtils.isEmpty(item.getUicon()) ? "" : item.getUicon())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(holder.item_portrait);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_money)
        TextView item_money;
        @Bind(R.id.msg_tmr)
        TextView item_addtime;
        @Bind(R.id.username)
        TextView  item_username;
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
