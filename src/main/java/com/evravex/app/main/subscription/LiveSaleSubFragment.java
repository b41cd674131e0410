/*
 * Lists the shop items for one room, ten per page, with the room id and view mode passed through
 * the fragment arguments. In mode 1 a bottom button is added that opens the add-goods web page for
 * the current user. Both modes pass the view mode on to the adapter and to the list request. After
 * each load, onComplete reports the server's total result count to an optional listener. Tapping
 * an item requires login and then opens its details.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiShopList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.LiveSaleListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;

import java.lang.reflect.Type;

/**
 * 拍卖
 * 销售
 */
public class LiveSaleSubFragment extends BaseGeneralRecyclerFragment<ApiShopList> implements View.OnClickListener {

    public static final String BUNDLE_KEY_ROOM_ID = "room_id";
    public static final String BUNDLE_KEY_VIEW_MODEL = "view_model";
    private int roomId;
    private int viewModel = 2; //默认 普通模式 1是我的商品


    public static LiveSaleSubFragment instantiate(int roomid, int viewModel) {
        LiveSaleSubFragment frag = new LiveSaleSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomid);
        bundle.putInt(BUNDLE_KEY_VIEW_MODEL, viewModel);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle must be non-null here. A missing room id reads as 0.
        roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID);
        // When the key is absent this falls back to 2, the same value as the field's initial
        // value.
        viewModel = bundle.getInt(BUNDLE_KEY_VIEW_MODEL,2);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The button only exists in mode 1.
        if(viewModel == 1){
            Button btn = new Button(getContext());
            // The button is 48dp tall with 16dp side and bottom margins, pinned to the bottom of
            // the root.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dp2px(48));
            layoutParams.setMargins((int) TDevice.dp2px(16),0,(int) TDevice.dp2px(16),(int) TDevice.dp2px(16));
            layoutParams.gravity = Gravity.BOTTOM;
            btn.setLayoutParams(layoutParams);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            btn.setBackgroundResource(R.drawable.bg_login_logout);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setText("添加商品");
            ((FrameLayout)root).addView(btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logged-in user's id is appended as the memberid query parameter.
                    OpenWebViewActivity.show(getContext(),"http://m.shop.example/m/livev3/addgoods?memberid="+AccountHelper.getUserId(),false);
                }
            });
        }
    }

    @Override
    protected BaseRecyclerAdapter<ApiShopList> getRecyclerAdapter() {
        return new LiveSaleListAdapter(getActivity(), 2,getImgLoader(),viewModel);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiShopList>>>() {
        }.getType();
    }

    /**
     * Starts at 0. A load that is not a refresh adds 1 before requesting, so the first such load
     * asks for page 1. After a refresh sets it to 1, the next load asks for page 2.
     */
    private int mNext;

    @Override
    protected void requestData() {
        if(isRefreshing){
            mNext = 1;
            // The adapter is cleared on refresh so page 1 replaces the old list.
            if(mAdapter!= null ){
                mAdapter.clear();
            }
        }else{
            mNext++;
        }
        LiveApi.shoplist(roomId,viewModel,mNext,10,mHandler);
    }


    private ShopListListener mShopListListener;

    public void setShopListListener(ShopListListener event){
        this.mShopListListener = event;
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        if(mShopListListener != null){
            // This is the total from the last response's PageBean, which can be larger than the
            // number of items loaded so far.
            mShopListListener.onChangeEd(getListData().getData().getTotalResults());
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        if(AccountHelper.isLogin()){
            ApiShopList shoplist = mAdapter.getItem(position);
            if(shoplist != null){
                SubBean subBean = new SubBean();
                subBean.setTitle("商品详情");
                subBean.setBody(shoplist.getDetails());
                // Opens the item's details body under the "商品详情" title.
                UIHelper.showAuctionDetail(mContext,subBean);
            }
        }else{
            // A logged-out tap only opens the login screen, without reading the item.
            LoginActivity.show(mContext);
        }
    }

    public interface ShopListListener{
        public void onChangeEd(int count);
    }
}
