/*
 * Shows recharge options in the shared BaseRecyclerAdapter, one row per ApiRecharges with a name
 * and an amount. Each holder looks up its views once, through ButterKnife, when it is created.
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

import com.evravex.app.R;
import com.evravex.app.bean.ApiRecharges;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class RechargesListAdapter extends BaseRecyclerAdapter<ApiRecharges> {

    public RechargesListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_item_recharges, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiRecharges item,
                                           int position) {
        // Holders of any other type pass through unchanged.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.item_name.setText(item.getName());
            // The amount gets a yuan sign prefix, e.g. a money value of 30 shows as "¥30".
            holder.item_charge.setText("¥" + item.getMoney());
        }
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_name)
        TextView item_name;
        @Bind(R.id.item_charge)
        TextView item_charge;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
