/*
 * Shows a list of ApiAuction lots as RecyclerView rows using layout_auction_item. Each bind fills
 * the lot name, the start price, the ring number with the bird's sex, and a status line chosen
 * from the pmzt code. It then loads the lot picture into the portrait view through the
 * RequestManager passed to the constructor.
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
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class AuctionListItemAdapter extends BaseRecyclerAdapter<ApiAuction> {
    private RequestManager mImageLoader;

    public AuctionListItemAdapter(Context context, int mode, RequestManager imageLoader){
        super(context, mode);
        this.mImageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_auction_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiAuction item, int position) {
        ViewHolder vh = (ViewHolder)viewHolder;
        vh.item_name.setText(item.getItemname());
        // Wraps the start price in a currency sign and the unit 元, e.g. a start price of 500
        // becomes "¥500元".
        vh.item_price.setText("¥" + item.getStartprice() + "元");
        // "足环：" labels the ring number; psex 1 appends 雄 (male) and any other value appends 雌
        // (female), e.g. "足环：123  雄".
        vh.item_num.setText("足环：" + item.getItemno() + (item.getPsex() == 1 ? "  雄" : "  雌"));
        // Maps pmzt to a status line: 0 about to start, 1 in auction, 2 unsold, 3 online bid, 4
        // bid succeeded; other values have no case and set no text here.
        switch (item.getPmzt()){
            case 0:
                vh.item_time.setText("状态：即将开拍");
                break;
            case 1:
                vh.item_time.setText("状态：正在拍卖");
                break;
            case 2:
                vh.item_time.setText("状态：流拍");
                break;
            case 3:
                vh.item_time.setText("状态：网络出价");
                break;
            case 4:
                vh.item_time.setText("状态：出价成功");
                break;
        }

        // An empty or null image string is loaded as "" so the request shows the placeholder first
        // and then the error icon.
        mImageLoader.load(StringUtils.isEmpty(item.getItemimg()) ? "" : item.getItemimg())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(vh.item_portrait);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_currprice)
        TextView item_price;
        @Bind(R.id.tv_sale_info)
        TextView item_num;
        @Bind(R.id.tv_sale_name)
        TextView item_name;
        @Bind(R.id.tv_sale_time)
        TextView item_time;
        @Bind(R.id.iv_pic)
        ImageView item_portrait;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
