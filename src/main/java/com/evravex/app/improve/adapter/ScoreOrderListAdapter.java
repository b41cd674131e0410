/*
 * Shows points-priced shop orders (ApiShopOrderList) as rows of the item_score_order layout. The
 * base adapter calls onCreateDefaultViewHolder to inflate a row, whose ViewHolder binds its views
 * through ButterKnife. It then calls onBindDefaultViewHolder to fill the row from one order: order
 * number, points amount, goods name, express number, item count, image and a status label. The
 * Glide RequestManager given to the constructor loads each row's image, and the status constants
 * choose the label on btn_action.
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

public class ScoreOrderListAdapter extends BaseRecyclerAdapter<ApiShopOrderList> {

    /**
     * 已下单，待支付
     */
    public static final int ORDER_STATUS_UNPAY = 0;
    /**
     * 已支付，待发货
     */
    public static final int ORDER_STATUS_PAYED = 1;
    /**
     * 已发货，待收货
     */
    public static final int ORDER_STATUS_EXPRESSED = 2;
    /**
     * 已确认收货，交易成功
     */
    public static final int ORDER_STATUS_CONFIRM = 3;
    /**
     * Alias of ORDER_STATUS_CONFIRM (3); because the two names share a value, a switch can use
     * either one as a case but not both.
     */
    public static final int ORDER_STATUS_RECVED = ORDER_STATUS_CONFIRM;
    /**
     * Gets the same "交易成功" label as status 3 in onBindDefaultViewHolder.
     */
    public static final int ORDER_STATUS_OK = 4;
    /**
     * 交易关闭
     */
    public static final int ORDER_STATUS_FAIL = 5;
    /**
     * Alias of ORDER_STATUS_PAYED (1); the same one-case-per-value rule as ORDER_STATUS_RECVED
     * applies.
     */
    public static final int ORDER_STATUS_UNEXPRESS = ORDER_STATUS_PAYED;
    /**
     * Glide request manager supplied by the caller and used only for the order image.
     */
    private RequestManager mImageLoader;

    public ScoreOrderListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);

        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiShopOrderList item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Example: order number 1001 with integral 50 shows "订单号：1001" and "50积分".
        viewHolder.item_orderno.setText("订单号：" + item.getOrderno());
        viewHolder.item_money.setText(item.getIntegral() + "积分");
        viewHolder.item_name.setText(item.getGoodsname());
        // INVISIBLE keeps item_num's space in the layout; the item count is shown in
        // item_currprice further down instead.
        viewHolder.item_num.setVisibility(View.INVISIBLE);
        // Visibility is set on both branches because holders are recycled: a row that showed an
        // express number must hide it when rebound to an order without one. TextUtils.isEmpty
        // treats null and "" alike.
        if (!TextUtils.isEmpty(item.getExpressid())) {
            viewHolder.item_expressid.setVisibility(View.VISIBLE);
            viewHolder.item_expressid.setText("物流号：" + item.getExpressid());
        } else
            viewHolder.item_expressid.setVisibility(View.INVISIBLE);
        // The shopping-car view is hidden on every order row.
        viewHolder.item_shoping_car.setVisibility(View.INVISIBLE);
        // When StringUtils.isEmpty reports the image path empty, "" is loaded instead;
        // widget_dface shows while loading and ic_launcher if the load fails.
        mImageLoader.load(StringUtils.isEmpty(item.getItemimg()) ? "" : item.getItemimg()).asBitmap()
                .placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(viewHolder.item_portrait);
        viewHolder.item_currprice.setText("数量：" + item.getItemnum() + "件");

        // Maps the numeric status to the button label; 1 and 2 share a label, as do 3 and 4.
        // Example: status 5 shows "交易关闭".
        int status = item.getStatus();
        switch (status) {
            case ORDER_STATUS_UNPAY:
                viewHolder.btn_action.setText("待发货");
                break;
            case ORDER_STATUS_PAYED:
                viewHolder.btn_action.setText("已发货");
                break;
            case ORDER_STATUS_EXPRESSED:
                viewHolder.btn_action.setText("已发货");
                break;
            case ORDER_STATUS_CONFIRM:
                viewHolder.btn_action.setText("交易成功");
                break;
            case ORDER_STATUS_OK:
                viewHolder.btn_action.setText("交易成功");
                break;
            case ORDER_STATUS_FAIL:
                viewHolder.btn_action.setText("交易关闭");
                break;
        }
    }

    /**
     * Fields are package-private so the binder in the same package can assign them;
     * ButterKnife.bind in the constructor fills them before the first onBindDefaultViewHolder
     * call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_orderno)
        TextView item_orderno;
        @Bind(R.id.tv_money)
        TextView item_money;
        @Bind(R.id.tv_num)
        TextView item_num;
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
        @Bind(R.id.iv_shoping_car)
        View item_shoping_car;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
