/*
 * Lists saved addresses (ApiAddrList) as fragment_addr rows, each showing the contact name, the
 * phone and a single address line. The base adapter calls onCreateDefaultViewHolder to inflate a
 * row and bind its views through ButterKnife, then onBindDefaultViewHolder to fill the row from
 * one item.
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
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class SelectAddrListAdapter extends BaseRecyclerAdapter<ApiAddrList> {

    /**
     * mode is passed to BaseRecyclerAdapter unchanged; this adapter keeps no state of its own.
     */
    public SelectAddrListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_addr, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiAddrList item, int position) {
        // The address line is the cleaned area string followed directly by the street address,
        // with no separator. For example, areas "A$B$undefined" and address "C" give "ABC".
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.item_name.setText(item.getName());
        viewHolder.item_phone.setText(item.getPhone());
        // strip placeholder text and separators from the area string
        viewHolder.item_addr.setText(item.getAreas().replace("undefined", "").replace("$", "") + item.getAddress());


    }

    /**
     * Holds the three text views; ButterKnife.bind in the constructor assigns them before any bind
     * call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView item_name;
        @Bind(R.id.tv_phone)
        TextView item_phone;
        @Bind(R.id.tv_addr)
        TextView item_addr;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
