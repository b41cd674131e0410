/*
 * Shows the gift catalogue as a four-column grid loaded by the base recycler fragment, which
 * parses the LiveApi.giftlist response as a paged result of ApiGiftList. After each load the first
 * gift is reported to the registered GiftChangListener. The first completed load also starts
 * DownloadService with every gift's resource path. Taps select a gift in the adapter and report it
 * as well. lastitem and lastpos remember the reported gift so setNum can change its count and
 * redraw that cell.
 */
package com.evravex.app.improve.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiGiftList;
import com.evravex.app.improve.adapter.GiftListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.main.update.DownloadService;

import java.lang.reflect.Type;
import java.util.List;

public class GiftListFragment extends BaseRecyclerViewFragment<ApiGiftList> {

    private GiftChangListener mGiftChangListener;
    private ApiGiftList lastitem;
    private int lastpos;
    private String[] giftUrl;
    private boolean isCmd = false;

    @Override
    protected BaseRecyclerAdapter<ApiGiftList> getRecyclerAdapter() {
        // The adapter gets a Glide request manager bound to this fragment, so image loads follow
        // this fragment's lifecycle.
        GiftListAdapter mGiftListAdapter = new GiftListAdapter(getContext(), 0, Glide.with(this));
        return mGiftListAdapter;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson can
        // parse the nested ResultBean<PageBean<ApiGiftList>> type.
        return new TypeToken<ResultBean<PageBean<ApiGiftList>>>() {
        }.getType();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Both the root and the refresh layout are made transparent, so whatever lies under the
        // fragment shows through.
        root.setBackgroundResource(R.color.trans);
        mRefreshLayout.setBackgroundResource(R.color.trans);
    }

    @Override
    public void initData() {
        super.initData();
        final GridLayoutManager mgr = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(mgr);

    }

    @Override
    protected void requestData() {
        LiveApi.giftlist(mHandler);
        // Pull-to-refresh is switched off on every request, so the user cannot start another load
        // by pulling.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        if (mGiftChangListener != null) {
            // The selection goes back to position 0 after each load, whatever was picked before.
            lastitem = mAdapter.getItem(0);
            lastpos = 0;
            mGiftChangListener.onChangeEvent(lastitem);
        }
        //获取所有礼物图片Url 开启服务下载
        giftUrl = new String[mAdapter.getItems().size()];
        // giftUrl[i] holds the resource path of item i, so three gifts give a three-element array
        // in list order.
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            giftUrl[i] = mAdapter.getItem(i).getRespath();
        }
        // isCmd becomes true after the first completion, so later loads rebuild giftUrl but do not
        // start the download service again.
        if (!isCmd){
            DownloadService.startService(mContext, giftUrl, false);
        }
        isCmd = true;
    }


    @Override
    public void onItemClick(int position, long id) {
        GiftListAdapter adapter = (GiftListAdapter) mAdapter;
        // The adapter's selected position changes even without a listener, but lastitem and
        // lastpos move only when a listener is set.
        adapter.setSelected(position);
        if (mGiftChangListener != null) {
            lastitem = mAdapter.getItem(position);
            lastpos = position;
            mGiftChangListener.onChangeEvent(lastitem);
        }
    }

    /**
     * Writes the count into the last reported gift and redraws only its cell. It depends on
     * onComplete or onItemClick having set lastitem while a listener was present.
     */
    public void setNum(int num) {
        lastitem.setNum(num);
        mAdapter.notifyItemChanged(lastpos);
    }


    public void setGiftChangListener(GiftChangListener event) {
        mGiftChangListener = event;

    }

    public List<ApiGiftList> getGiftList(){
        return mAdapter.getItems();
    }

    /**
     * 根据GiftID 获得对应gifresource 资源名
     */
    public String getResPath(int giftid){
        // Linear scan that returns the first match; an unknown id returns the empty string.
        for (ApiGiftList mGiftList : mAdapter.getItems()){
            if (mGiftList.getId() == giftid){
                return mGiftList.getRespath();
            }
        }
        return "";
    }

    /**
     * Callback for the currently chosen gift, fired after each load and after each tap.
     */
    public interface GiftChangListener {
        void onChangeEvent(ApiGiftList mGiftList);
    }
}
