/*
 * Renders ApiShopOrderList orders as rows of item_live_order. Each bind writes the order number,
 * amount, item name, quantity and payment method as labelled text. It loads the item image through
 * the Glide RequestManager passed in and shows the tracking number only when there is one. The
 * numeric order status, compared against the ORDER_STATUS constants, becomes the action button's
 * label.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiShopOrderList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

public class LiveOrderListAdapter extends BaseRecyclerAdapter<ApiShopOrderList> {

    /**
     * 支付状态:0 未付款 1已付款
     */
    public static final int ORDER_STATUS_UNPAY = 0;
    public static final int ORDER_STATUS_PAYED = 1;
    public static final int ORDER_STATUS_EXPRESSED = 2;//已发货
    public static final int ORDER_STATUS_RECVED = 3;
    public static final int ORDER_STATUS_OK = 4;
    /**
     * Shares the value 3 with ORDER_STATUS_RECVED, so in the switch below status 3 reaches the
     * CONFIRM case and reads 交易成功.
     */
    public static final int ORDER_STATUS_CONFIRM = 3;//交易成功
    public static final int ORDER_STATUS_FAIL = 5;



    public static final int ORDER_STATUS_UNEXPRESS = 1;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_orderno)
        TextView item_orderno;
        @Bind(R.id.tv_money)
        TextView item_money;
        @Bind(R.id.tv_sale_name)
        TextView item_name;
        @Bind(R.id.iv_pic)
        ImageView item_portrait;
        @Bind(R.id.tv_currprice)
        TextView item_currprice;
        @Bind(R.id.btn_action)
        Button btn_action;
        @Bind(R.id.tv_ordertype)
        TextView item_ordertype;
        @Bind(R.id.tv_expressid)
        TextView item_expressid;
        @Bind(R.id.tv_addtime)
        TextView item_addtime;
        /**
         * Held as a plain View; binding only changes its visibility.
         */
        @Bind(R.id.iv_shoping_car)
        View item_shoping_car;
        @Bind(R.id.tv_num)
        TextView item_shoping_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private RequestManager mImageLoader;

    public LiveOrderListAdapter(Context context, int mode, RequestManager mImageLoader
    ) {
        super(context, mode);
        this.mImageLoader = mImageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiShopOrderList
            item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Each label joins a fixed Chinese prefix or suffix to the raw getter value, e.g. a money
        // value that prints as 25 gives "25元".
        vh.item_orderno.setText("订单号：" + item.getOrderno());
        vh.item_money.setText(item.getMoney() + "元");
        vh.item_name.setText(item.getItemname());
        // TextUtils.isEmpty treats both null and "" as empty. INVISIBLE rather than GONE keeps the
        // row's layout the same whether or not there is a tracking number.
        if (!TextUtils.isEmpty(item.getExpressid())) {
            vh.item_expressid.setVisibility(View.VISIBLE);
            vh.item_expressid.setText("物流号：" + item.getExpressid());

        } else {
            vh.item_expressid.setVisibility(View.INVISIBLE);
        }
        // Set on every bind, so the cart icon stays hidden in this list, recycled rows included.
        vh.item_shoping_car.setVisibility(View.INVISIBLE);
        // widget_dface is shown only while loading; a failed load shows ic_launcher.
        mImageLoader.load(StringUtils.isEmpty(item.getItemimg()) ? "" : item.getItemimg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(vh.item_portrait);

        // Only paytype 1 reads 支付宝. Any other value, including 0, is labelled 微信, e.g. 2 gives "微信
        // 支付".
        vh.item_currprice.setText((item.getPaytype() == 1 ? "支付宝" : "微信") + " 支付");
        vh.item_shoping_num.setText("订单数量：" + item.getItemnum());
        /**
         * 支付状态:0 未付款 1已付款
         */
        switch (item.getStatus()) {
            // Status values outside 0 to 5 match no case, and the button keeps whatever text it
            // already had.
            case ORDER_STATUS_UNPAY:
                vh.btn_action.setText("待付款");
                break;
            case ORDER_STATUS_PAYED:
                vh.btn_action.setText("待发货");
                break;
            case ORDER_STATUS_EXPRESSED:
                vh.btn_action.setText("已发货");
                break;
            case ORDER_STATUS_CONFIRM:
                vh.btn_action.setText("交易成功");
                break;
            // Status 4 shows the same 交易成功 as status 3.
            case ORDER_STATUS_OK:
                vh.btn_action.setText("交易成功");
                break;
            case ORDER_STATUS_FAIL:
                vh.btn_action.setText("交易关闭");
                break;
        }
    }


}
