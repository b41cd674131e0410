/*
 * Shows ApiAuction lots that are up for auction as RecyclerView rows built from item_auctioning.
 * Each bind resets the row background to one fixed colour, fills the lot name, the ring number
 * with the bird's sex and the start price, and loads the lot picture through the RequestManager
 * passed to the constructor.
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
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class AuctioningAdapter extends BaseRecyclerAdapter<ApiAuction> {

    private RequestManager mImageLoader;

    public AuctioningAdapter(Context context, int mode, RequestManager imageLoader){
        super(context, mode);
        this.mImageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_auctioning, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiAuction item, int position) {
        ViewHolder vh = (ViewHolder)viewHolder;
        // The background is set on every bind, so a recycled row always shows this colour whatever
        // it showed before.
        vh.item_bg.setBackgroundResource(R.color.white_alpha_224);

        vh.item_name.setText(item.getItemname());
        // psex 1 appends 雄 (male) after the ring number and any other value appends 雌 (female).
        vh.item_num.setText("足环：" + item.getItemno() + (item.getPsex() == 1 ? "  雄" : "  雌"));
        // e.g. a start price of 800 is shown as "¥800元".
        vh.item_price.setText("¥" + item.getStartprice() + "元");
        // An empty or null image string is loaded as "", so the row shows the placeholder and then
        // the error icon instead of a lot picture.
        mImageLoader.load(TextUtils.isEmpty(item.getItemimg()) ? "" : item.getItemimg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(vh.item_portrait);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView item_time;
        @Bind(R.id.tv_sale_name)
        TextView item_name;
        @Bind(R.id.tv_sale_info)
        TextView item_num;
        @Bind(R.id.iv_pic)
        ImageView item_portrait;
        @Bind(R.id.iv_status)
        ImageView item_status;
        @Bind(R.id.tv_money)
        TextView item_price;
        @Bind(R.id.rl_bg)
        View item_bg;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
