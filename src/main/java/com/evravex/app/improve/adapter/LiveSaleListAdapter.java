/*
 * Shows a live room's products as RecyclerView rows, each with name, stock, unit price and
 * picture, and gives each row one of two actions chosen by the viewModel number. With value 2 a
 * row shows a cart view that opens the order screen while the item is in stock. With any other
 * value it shows a toggle that flips the item's online flag at once and sends the new state to the
 * server through LiveApi. A failed request restores the old flag and redraws the list. A failed
 * reply carrying the token-expired message logs the user out and opens the login screen.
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
import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiShopList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.widget.togglebutton.ToggleButton;
import com.evravex.app.ui.LivePayOrderActivity;
import com.evravex.app.util.StringUtils;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 直播商品列表适配器
 */
public class LiveSaleListAdapter extends BaseRecyclerAdapter<ApiShopList> {

    /**
     * Glide request manager supplied by the caller; every bind loads the row picture through it.
     */
    private RequestManager mImageLoader;
    /**
     * Chooses each row's action: 2 shows the cart view for ordering, and any other value shows the
     * online toggle.
     */
    private final int mViewModel;

    public LiveSaleListAdapter(Context context, int mode,RequestManager rm,int viewModel) {
        super(context, mode);
        this.mImageLoader = rm;
        this.mViewModel = viewModel;
        // Prepares SimplexToast with mContext before any request callback below shows a message
        // through it.
        SimplexToast.init(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflating with the parent but attachToRoot false keeps the layout params of
        // item_sale_live_shop, while RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sale_live_shop, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ApiShopList item, final int position) {
        final ViewHolder vh=(ViewHolder) holder;
        vh.item_name.setText(item.getName());
        // The stock label is the count appended to the prefix, e.g. a num of 3 shows "库存数量：3".
        vh.item_num.setText("库存数量："+item.getNum());
        // The price goes between the currency prefix and suffix, e.g. a price of 12.5 shows
        // "单价：¥12.5元".
        vh.item_currprice.setText("单价：¥"+item.getPrice()+"元");
        // The placeholder shows while the picture loads, and the launcher icon replaces it if the
        // load fails.
        mImageLoader.load(StringUtils.isEmpty(item.getLogo())?"":item.getLogo())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(vh.item_portrait);
        // The listener is replaced on every bind, so a recycled row orders the item it shows.
            vh.item_shoping_car.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Ordering is only allowed while stock is above zero; at 0 the sold-out toast
                    // is shown instead.
                    if (item.getNum() > 0) {
                        LivePayOrderActivity.show(mContext,item);
                    } else {
                        AppContext.showToast("抱歉该宝贝太火了，已售馨！");
                    }
                }
            });
        //设置显示客户端
        if(mViewModel==2)
        {
            // Mode 2 shows only the cart view; the toggle is hidden, and its state and listener
            // are set only in the other branch.
            vh.item_shoping_car.setVisibility(View.VISIBLE);
            vh.item_tb.setVisibility(View.GONE);
        }else {
            vh.item_shoping_car.setVisibility(View.GONE);
            vh.item_tb.setVisibility(View.VISIBLE);
            //设置上下架状态
            if(item.getOnline()==1)
            {
                // Only an online value of 1 shows as on; 0 or any other value shows as off.
                vh.item_tb.setToggleOn();
            }else{
                vh.item_tb.setToggleOff();
            }
            // The new flag is written to the bound item and to the entry at the bound position
            // before the request is sent, so the row shows the change at once.
            vh.item_tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    if(on){
                        item.setOnline(1);
                        getItems().get(position).setOnline(1);
                        // Sends the item's id with state 1; the reply is handled by the two
                        // callbacks below.
                        LiveApi.changeshopstate(item.getId(),1,new TextHttpResponseHandler(){

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                // The server kept the old state: the row shows it again.
                                item.setOnline(0);
                                // Redraws every row, so the toggle goes back to the restored flag.
                                notifyDataSetChanged();
                                SimplexToast.show(mContext, "网络错误，请重试");
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String response) {
                                // Gson needs this Type to parse the reply as a ResultBean.
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                // Unparseable JSON, a null result or a null message in the failure
                                // branch throws here; the catch only prints the trace and shows no
                                // toast.
                                try {
                                    ResultBean resultBean = AppOperator.createGson().fromJson(response, type);
                                    // On success the server's own message is shown as a toast.
                                    if (resultBean.isSuccess())
                                    {
                                        SimplexToast.show(mContext,resultBean.getMessage());
                                    }else {
                                        // This exact message marks an expired token: logout gets
                                        // the row view, the Runnable passed to it opens
                                        // LoginActivity, and the expiry toast is shown after
                                        // logout is called.
                                        if (resultBean.getMessage().equals("APP_TOKEN:999"))
                                        {
                                            AccountHelper.logout(vh.itemView, new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoginActivity.show(mContext);
                                                }
                                            });
                                            AppContext.showToast(R.string.apptoken_expire);
                                        }else {
                                            SimplexToast.show(mContext,resultBean.getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else
                    {
                        // The off branch mirrors the on branch with state 0; a failure here
                        // restores the flag to 1.
                        item.setOnline(0);
                        getItems().get(position).setOnline(0);
                        LiveApi.changeshopstate(item.getId(),0,new TextHttpResponseHandler(){

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                // The server kept the old state: the row shows it again.
                                item.setOnline(1);
                                notifyDataSetChanged();
                                SimplexToast.show(mContext, "网络错误，请重试");
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String response) {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                try {
                                    ResultBean resultBean = AppOperator.createGson().fromJson(response, type);
                                    if (resultBean.isSuccess())
                                    {
                                        SimplexToast.show(mContext,resultBean.getMessage());
                                    }else {
                                        if (resultBean.getMessage().equals("APP_TOKEN:999"))
                                        {
                                            AccountHelper.logout(vh.itemView, new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoginActivity.show(mContext);
                                                }
                                            });
                                            AppContext.showToast(R.string.apptoken_expire);
                                        }else {
                                            SimplexToast.show(mContext,resultBean.getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_sale_name)
        TextView item_name;
        @Bind(R.id.tv_num)
        TextView item_num;
        @Bind(R.id.iv_pic)
        ImageView item_portrait;
        @Bind(R.id.tv_currprice)
        TextView item_currprice;
        @Bind(R.id.iv_shoping_car)
        View item_shoping_car;
        @Bind(R.id.tb_online)
        ToggleButton item_tb;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
