/*
 * Lists auctions, one row per ApiAuctionList, and switches each row between two sets of text. A
 * row is upcoming when the item has no lot name and live, with lot details, otherwise. In both
 * states the logo and the item image are loaded through the Glide RequestManager passed to the
 * constructor.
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
import com.evravex.app.bean.ApiAuctionList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class SaleListAdapter extends BaseRecyclerAdapter<ApiAuctionList> {

    private RequestManager mImageLoader;

    public SaleListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sale_live, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiAuctionList item,
                                           int position) {

        ViewHolder holder = (ViewHolder) viewHolder;
        holder.item_oname.setText(item.getTitle());
        // An empty or null item name selects the upcoming state. Both branches set the same five
        // views, so a recycled row never keeps text from its previous item.
        if (TextUtils.isEmpty(item.getItemname())) {
            holder.item_live.setText("即将开拍");
            holder.item_name.setText("");
            holder.item_num.setText("");
            // The price is masked with a fixed string while no lot is shown.
            holder.item_currprice.setText("¥ ****元");
            holder.item_time.setText("");
        } else {
            // e.g. an oname of X gives "【X】" followed by the live-auction notice.
            holder.item_live.setText("【" + item.getOname() + "】正在进行现场拍卖");
            holder.item_name.setText(item.getItemname());
            holder.item_num.setText("足环：" + item.getItemno());
            // e.g. a start price of 500 shows as "¥500元".
            holder.item_currprice.setText("¥" + item.getItemstartprice() + "元");
            holder.item_time.setText("开拍时间：" + item.getStarttmr());
        }
        // When StringUtils reports the URL empty, an empty string is loaded instead. The
        // placeholder shows meanwhile and the launcher icon shows on failure, for the logo and the
        // item image alike.
        mImageLoader.load(StringUtils.isEmpty(item.getOlogo()) ? "" : item.getOlogo())
                .asBitmap().placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher).into(holder.item_logo);
        mImageLoader.load(StringUtils.isEmpty(item.getItemimg()) ? "" : item.getItemimg())
                .asBitmap().placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher).into(holder.item_portrait);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_from)
        TextView item_oname;
        @Bind(R.id.tv_sale_name)
        TextView item_name;
        @Bind(R.id.tv_sale_info)
        TextView item_num;
        @Bind(R.id.iv_pic)
        ImageView item_portrait;
        @Bind(R.id.iv_logo)
        ImageView item_logo;
        @Bind(R.id.tv_currprice)
        TextView item_currprice;
        @Bind(R.id.tv_sale_time)
        TextView item_time;
        @Bind(R.id.tv_live)
        TextView item_live;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
