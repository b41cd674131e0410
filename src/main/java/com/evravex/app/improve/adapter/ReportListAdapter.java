/*
 * Lists ApiReport items as rows of a title and a check mark. The mark's visibility mirrors each
 * item's checked flag, so changing the selection means updating the items and rebinding the rows.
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

import com.evravex.app.R;
import com.evravex.app.bean.ApiReport;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class ReportListAdapter extends BaseRecyclerAdapter<ApiReport> {

    public ReportListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_report_view, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiReport item,
                                           int position) {

        // The cast assumes the holder came from onCreateDefaultViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.item_title.setText(item.getTitle());
        // INVISIBLE rather than GONE keeps the mark's space, so the title does not move when the
        // flag flips. Setting it on every bind also resets recycled rows.
        holder.item_checked.setVisibility(item.ischecked() ? View.VISIBLE : View.INVISIBLE);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView item_title;
        @Bind(R.id.iv_checked)
        ImageView item_checked;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
