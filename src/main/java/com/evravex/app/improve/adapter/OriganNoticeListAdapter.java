/*
 * Shows ApiNoticeList entries as fragment_notice_view_v2 rows, each with an add time and a title.
 * The base adapter creates rows through onCreateDefaultViewHolder and fills them through
 * onBindDefaultViewHolder. Inflation uses mContext, which this class does not declare.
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
import com.evravex.app.bean.ApiNoticeList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class OriganNoticeListAdapter extends BaseRecyclerAdapter<ApiNoticeList> {

    public OriganNoticeListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_notice_view_v2,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiNoticeList item, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The stored add time is passed through StringUtils.formatSomeAgo before it is shown,
        // rather than displayed as stored.
        holder.item_addtime.setText(StringUtils.formatSomeAgo(item.getAddtime()));
        holder.item_title.setText(item.getTitle());

    }



    /**
     * ButterKnife.bind in the constructor fills both fields once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_addtime)
        TextView item_addtime;
        @Bind(R.id.tv_title)
        TextView item_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
