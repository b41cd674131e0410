/*
 * Shows points-mall goods, one row per ApiShopList, and runs the exchange of an item from its row.
 * Each bind sets the name, price and picture and puts a click listener on item_shop that opens a
 * confirm dialog; confirming calls exchange. exchange first fetches the current user's address
 * list, then sends the exchange request with the first address. Both requests read the user id,
 * token and mobile from AccountHelper. Results reach the user only as toasts or, when no address
 * exists, by opening AddrInfoActivity.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.ScoreApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.bean.ApiShopList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.ui.AddrInfoActivity;
import com.evravex.app.util.StringUtils;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class ScoreMallListAdapter extends BaseRecyclerAdapter<ApiShopList> {

    private RequestManager mImageLoader;
    /**
     * Holds the address picked by the latest exchange; each address response overwrites it, and it
     * is read only right after being set.
     */
    private ApiAddrList maddr;

    public ScoreMallListAdapter(Context context, RequestManager rm, int mode) {
        super(context, mode);
        mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_score_mall_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiShopList item,
                                           int position) {

        ViewHolder holder = (ViewHolder) viewHolder;
        holder.item_name.setText(item.getName());
        // The price shows with a fullwidth yuan sign, e.g. 100 as "￥100".
        holder.item_score.setText("￥" + item.getPrice());
        mImageLoader.load(StringUtils.isEmpty(item.getLogo()) ? "" : item.getLogo())
                .asBitmap().placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher).into(holder.item_pic);
        // A new listener is set on every bind, replacing the one left on a recycled row, so a
        // click always refers to the item currently shown.
        holder.item_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The question quotes the item's price and name. exchange runs only from the
                // dialog's button listener, not directly from the click.
                DialogHelper.getConfirmDialog(mContext, "您确认用 " + item.getPrice()
                        + "积分兑换【" + item.getName() + "】吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exchange(item);
                    }
                }).show();
            }
        });
    }


    /**
     * Chains two requests: the address list, then the exchange. A null or unsuccessful result, or
     * a null item list, stops after the first request with no visible change.
     */
    private void exchange(final ApiShopList item) {
        SHDaApi.getSubscription("api/v2/user/addresslist?uid=" + AccountHelper.getUserId(), 1, 1, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                GsonBuilder gsonBuilder = new GsonBuilder();
                // The TypeToken keeps the nested generic type, so Gson builds ResultBean, PageBean
                // and ApiAddrList objects rather than maps.
                ResultBean<PageBean<ApiAddrList>> resultBean = gsonBuilder.create().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<ApiAddrList>>>() {
                        }.getType());

                if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getData().getItems() != null) {
                        // Non-empty lists go on to the exchange.
                        if (resultBean.getData().getItems().size() > 0) {
                            // exchange using the first address of the user
                            maddr = resultBean.getData().getItems().get(0);
                            // The exchange sends the app token, the user's mobile, the item id,
                            // the chosen address id and a fixed 1, with its own handler for the
                            // reply.
                            ScoreApi.exchange(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), item.getId(), maddr.getId(), 1, new TextHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    ResultBean<String> resultBean = gsonBuilder
                                            .create()
                                            .fromJson(responseString,
                                                    new TypeToken<ResultBean<String>>() {
                                                    }.getType());

                                    // Both outcomes toast the message the server returned.
                                    if (resultBean.isSuccess()) {
                                        SimplexToast.show(mContext, resultBean.getMessage());
                                    } else {
                                        SimplexToast.show(mContext, resultBean.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    // A transport failure leaves the outcome unknown, hence the
                                    // fixed toast telling the user to check their points later.
                                    SimplexToast.show(mContext, "兑换请求失败，请稍后查看积分是否变动");
                                }
                            });

                        } else {
                            // no address yet, let the user add one
                            mContext.startActivity(new Intent(mContext, AddrInfoActivity.class));
                        }
                    }
                }
            }

            // A failed address request returns without any toast or navigation.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_score_mall_pic)
        ImageView item_pic;

        @Bind(R.id.iv_score_mall_price)
        TextView item_score;

        @Bind(R.id.iv_score_mall_name)
        TextView item_name;

        /**
         * A plain View rather than a TextView, since only its click listener is used.
         */
        @Bind(R.id.tv_shop)
        View item_shop;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
