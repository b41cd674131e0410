/*
 * Shows live-notice adverts in one list, filled from the advert endpoint rather than a paged one.
 * requestData creates its own text handler. On success it parses the reply as a plain list and
 * stores it through AccountHelper, then reads back the start_page_img group and wraps it in a
 * PageBean so the base setListData can show it. It then saves that group under the
 * start_view_advert cache key. onFinish ends the refresh once the request completes, whether it
 * succeeded or failed, and the overridden setListData passes the server time to the adapter.
 */
package com.evravex.app.main.subscription;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.AdvertApi;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.LiveNoticeListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.CacheManager;
import com.evravex.app.util.UIHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 直播预告
 */
public class LiveNoticeSubFragment extends BaseGeneralRecyclerFragment<ApiAdvert> {
    @Override
    protected BaseRecyclerAdapter<ApiAdvert> getRecyclerAdapter() {
        return new LiveNoticeListAdapter(getActivity(), 0,Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiAdvert>>>() {}.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ApiAdvert notice = mAdapter.getItem(position);
        if (notice != null) {
            // Opens the detail view for the advert's link URL, passing its picture URL twice and
            // its name; the numbers and the false flag are the same for every advert.
            UIHelper.showDetail(mContext,
                    0, 111, 0,
                    notice.getLinkUrl(),
                    false, notice.getPicUrl(), notice.getName(), notice.getPicUrl());
        }
    }

    @Override
    protected void requestData() {
        // A local handler is used instead of the base mHandler because the reply is a bare list,
        // not the paged shape that getType describes. No page counter is kept, so each request
        // reloads the whole set.
        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.i("获取广告位","网络错误，请重试");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<List<ApiAdvert>>>() {
                }.getType();
                try {
                    ResultBean<List<ApiAdvert>> resultBean = AppOperator.createGson().fromJson(s, type);
                    // When isSuccess is false, nothing is shown or cached, and only onFinish does
                    // anything.
                    if (resultBean.isSuccess()) {
                        ResultBean<PageBean<ApiAdvert>> resBean = new ResultBean<>();
                        PageBean<ApiAdvert> page = new PageBean<>();
                        List<ApiAdvert> list = resultBean.getData();
                        // 保存到缓存里
                        AccountHelper.updateAdvers(list);
                        // 从缓存里读取数据
                        page.setItems(AccountHelper.getAdvers("start_page_img"));
                        resBean.setData(page);
                        // Copies the server time across so that the overridden setListData can
                        // pass it to the adapter.
                        resBean.setTime(resultBean.getTime());
                        setListData(resBean);
                        // Always receives true here, because this branch runs only when isSuccess
                        // is true.
                        onRequestSuccess(resultBean.isSuccess());
                        // 保存到缓存里
                        List<ApiAdvert> startimg = AccountHelper.getAdvers("start_page_img");
                        // Both branches write under the start_view_advert key: the list when the
                        // group holds at least one advert, and saveNullToJson otherwise.
                        if (startimg.size() > 0) {
                            CacheManager.saveToJson(LiveNoticeSubFragment.this.getContext(), "start_view_advert", startimg);
                        } else {
                            CacheManager.saveNullToJson(LiveNoticeSubFragment.this.getContext(), "start_view_advert");
                        }
                    }
                } catch (Exception e) {
                    // Parse and cache errors are only printed; the list keeps its old content, and
                    // onFinish still stops the refresh.
                    e.printStackTrace();
                }
            }

            /**
             * 请求结束后，recyclerView停止刷新动画
             */
            @Override
            public void onFinish() {
                super.onFinish();
                onRequestFinish();
            }
        };
        AdvertApi.advertlist(mHandlermHandler);
    }

    @Override
    protected void setListData(ResultBean<PageBean<ApiAdvert>> resultBean) {
        super.setListData(resultBean);
        // Runs after the base class has taken the items, and gives the adapter the server time
        // from the reply.
        mAdapter.setSystemTime(resultBean.getTime());
    }
}
