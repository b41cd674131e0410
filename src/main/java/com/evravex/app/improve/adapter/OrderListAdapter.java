/*
 * Shows one row per ApiOrderList item, using the item_sale_order layout. ViewHolder gets its views
 * through ButterKnife and saves the starting text size of item_money. onBindDefaultViewHolder
 * first writes the default texts, visibility and money size, then changes them according to the
 * order status. It also sets the action button to open PayOrderActivity for that item. Recycled
 * holders keep earlier changes, so these defaults must be written again on every bind before the
 * status switch.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.evravex.app.bean.ApiOrderList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.ui.PayOrderActivity;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;

public class OrderListAdapter extends BaseRecyclerAdapter<ApiOrderList> {
    /**
     * This Glide RequestManager comes from the caller and is used only to load the row portrait.
     */
    private RequestManager mImageLoader;

    /**
     * These status codes are matched against item.getStatus(). RECVED and CONFIRM share the value
     * 3, and PAYED and UNEXPRESS share 1, so only one name from each pair can be a case label in
     * one switch. The switch below uses PAYED and RECVED.
     */
    public final static int ORDER_STATUS_UNPAY = 0;//未支付
    public final static int ORDER_STATUS_PAYED = 1;//已付款
    public final static int ORDER_STATUS_EXPRESSED = 2;//已发货
    public final static int ORDER_STATUS_RECVED = 3;//已收货
    public final static int ORDER_STATUS_CONFIRM = 3;//已确认到货
    public final static int ORDER_STATUS_OK = 4;//交易成功
    public final static int ORDER_STATUS_FAIL = 5;//交易关闭
    public final static int ORDER_STATUS_UNEXPRESS = 1;//等待发货

    public OrderListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_sale_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ApiOrderList item, int position) {
        ViewHolder vh = (ViewHolder) holder;

        vh.item_orderno.setText("订单号：" + item.getOrderno());
        vh.item_money.setText(item.getPaymoney() + "元");
        vh.item_name.setText(item.getItemname());
        vh.item_num.setText("足环：" + item.getItemno());
        // The item_time view holds the sex line: itemsex 1 shows the male label, and any other
        // value, 0 included, shows female.
        vh.item_time.setText("性别： " + (item.getItemsex() == 1 ? "雄" : "雌"));
        // INVISIBLE rather than GONE keeps the tracking-number line's space, so rows with and
        // without one lay out the same.
        if (!TextUtils.isEmpty(item.getExpressid())) {
            vh.item_expressid.setVisibility(View.VISIBLE);
            vh.item_expressid.setText("物流号：" + item.getExpressid());
        } else {
            vh.item_expressid.setVisibility(View.INVISIBLE);
        }
        vh.item_addtime.setText(item.getAddtime());

        //设置头像
        mImageLoader.load(StringUtils.isEmpty(item.getItemimg()) ? "" : item.getItemimg()).asBitmap()
                .placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(vh.item_portrait);
        // These defaults undo whatever an earlier binding of a recycled holder changed, such as a
        // hidden ordertype, the status text in item_money, or its smaller size.
        vh.item_ordertype.setText("待付款：");
        vh.item_pricetype.setText("竞拍价：¥");
        vh.item_currprice.setText(item.getPrice() + "元");
        vh.item_ordertype.setVisibility(View.VISIBLE);
        // Restores the pixel size saved in the ViewHolder constructor. COMPLEX_UNIT_PX matters
        // because getTextSize returned pixels.
        vh.item_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.item_money_textsize);
        // A status outside 0–5 matches no case, so the defaults stay and btn_action keeps whatever
        // text it had from an earlier binding.
        switch (item.getStatus()) {
            case ORDER_STATUS_UNPAY:
                vh.btn_action.setText("待付款");
                break;
            case ORDER_STATUS_PAYED:
                vh.item_ordertype.setText("已付款：");
                vh.btn_action.setText("待发货");
                break;
            // For shipped and received orders, item_money shows a status word instead of the
            // amount, and the ordertype label is hidden.
            case ORDER_STATUS_EXPRESSED:
                vh.item_ordertype.setVisibility(View.INVISIBLE);
                vh.item_money.setTextSize(TDevice.dp2px(5.0F));
                vh.item_money.setText("已发货");
                vh.btn_action.setText("确认到货");
                break;
            case ORDER_STATUS_RECVED:
                vh.item_ordertype.setVisibility(View.INVISIBLE);
                vh.item_money.setTextSize(TDevice.dp2px(5.0F));
                vh.item_money.setText("已收货");
                vh.btn_action.setText("交易成功");
                break;
            case ORDER_STATUS_OK:
                vh.btn_action.setText("交易成功");
                break;
            case ORDER_STATUS_FAIL:
                vh.btn_action.setText("交易关闭");
                break;
        }
        // A new listener replaces the old one on every bind. It captures this row's item, so a
        // click opens PayOrderActivity for the order now shown, whatever its status.
        vh.btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayOrderActivity.show(mContext, item);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_orderno)
        TextView item_orderno;
        @Bind(R.id.tv_money)
        TextView item_money;
        @Bind(R.id.tv_sale_name)
        TextView item_name;
        @Bind(R.id.tv_sale_info)
        TextView item_num;
        @Bind(R.id.iv_pic)
        ImageView item_portrait;
        @Bind(R.id.tv_currprice)
        TextView item_currprice;
        @Bind(R.id.tv_sale_time)
        TextView item_time;
        @Bind(R.id.btn_action)
        Button btn_action;
        @Bind(R.id.tv_ordertype)
        TextView item_ordertype;
        @Bind(R.id.tv_expressid)
        TextView item_expressid;
        @Bind(R.id.tv_pricetype)
        TextView item_pricetype;
        @Bind(R.id.tv_addtime)
        TextView item_addtime;
        /**
         * This is item_money's size in pixels as inflated, saved once so each bind can reset it.
         */
        float item_money_textsize;

        public ViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
            // This must come after ButterKnife.bind, because item_money is null until it is bound.
            item_money_textsize = item_money.getTextSize();
        }
    }
}
