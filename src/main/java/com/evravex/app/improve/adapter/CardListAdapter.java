/*
 * Shows ApiCardList bank cards as RecyclerView rows built from item_list_card. The row reuses the
 * address-row ids and field names, so each bind puts the card holder's name, the card number and
 * the bank name into the name, phone and address text views. No click handling is attached to the
 * row.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiCardList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class CardListAdapter extends BaseRecyclerAdapter<ApiCardList> {
    private RequestManager mImageLoader;

    /**
     * rm is only stored in mImageLoader; the bind code below loads no image.
     */
    public CardListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_card, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiCardList item, final int position) {
        final ViewHolder vh = (ViewHolder) viewHolder;

        // The field names come from the address layout: item_name gets the card holder's name,
        // item_phone gets the card number and item_addr gets the bank name.
        vh.item_name.setText(item.getCardusername());
        vh.item_phone.setText(item.getCardno());
        vh.item_addr.setText(item.getCardbank());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView item_name;
        @Bind(R.id.tv_phone)
        TextView item_phone;
        @Bind(R.id.tv_addr)
        TextView item_addr;
        @Bind(R.id.fg_addr)
        View item_fraddr;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
