/*
 * Shows an organisation's news list with an extra info row at the end and a notice row at the top.
 * addOriganInfo fills both rows from an OriganDevice and fetches up to three notices.
 * onRequestFinish adds the rows once the news request ends, and mNewsDone decides whether it or
 * the notice response adds the notice row. Clicks on the extra rows are routed by item type and
 * module id.
 */
package com.evravex.app.main.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiNewsList;
import com.evravex.app.bean.ApiNoticeList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.adapter.NewsListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.util.UIHelper;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class OriganNewsSubFragment extends NewsSubFragment implements View.OnClickListener {
    /**
     * The info row uses module id 112 and carries the OriganDevice as its tag. It is appended in
     * onRequestFinish whether or not addOriganInfo has run yet.
     */
    private ApiNewsList mOriganItem = new ApiNewsList();
    /**
     * The notice row uses module id 113. Its tag stays null until a non-empty notice list arrives,
     * and a null tag keeps it out of the list.
     */
    private ApiNewsList mOriganNoticeItem = new ApiNewsList();
    private boolean mNewsDone;

    public static OriganNewsSubFragment newInstance(Context context, SubTab subTab) {
        final OriganNewsSubFragment fragment = new OriganNewsSubFragment();
        Bundle bundle = new Bundle();
        // The tab is stored as a serializable argument under the key "sub_tab".
        bundle.putSerializable("sub_tab", subTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<ApiNewsList> getRecyclerAdapter() {
        return new NewsListAdapter(getActivity(), 2, Glide.with(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void requestData() {
        // Only the first page is fetched. Once mNext reaches 1, later loads skip the request and
        // set the adapter state to 1 instead.
        if (mNext < 1) {
            super.requestData();
        } else {
            mAdapter.setState(1, true);
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        // The notice row is added here if the notice response set its tag before this runs, else by
        // that response. Refresh is then disabled, so both rows are added once.
        mNewsDone = true;
        // Index 0 puts the notice row above the news items.
        if(mOriganNoticeItem.tag!=null)mAdapter.addItem(0,mOriganNoticeItem);
        mAdapter.addItem(mOriganItem);

        mRefreshLayout.setEnabled(false);
    }

    public void addOriganInfo(OriganDevice mBean) {
        mOriganItem.setItemtype(0);
        mOriganItem.setModuleid(112);
        mOriganItem.tag = mBean;

        mOriganNoticeItem.setItemtype(0);
        mOriganNoticeItem.setModuleid(113);
        mOriganNoticeItem.setItemid(mBean.getO_id());
        // Asks for page 0 with a size of 3. Failures are ignored, so a failed request leaves no
        // notice row.
        SHDaApi.getSubscription("api/v2/article/Notice?oid="+mBean.getO_id(),0,3,new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                final Type type = getNoticeType();
                try {
                    // Bad JSON, a null result or null data throws inside the try block. The
                    // exception is printed and the notice row stays out.
                    ResultBean<PageBean<ApiNoticeList>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        // An empty list leaves the tag null, so the notice row is skipped. Once
                        // the news has finished, the row is added here.
                        if(resultBean.getData().getItems().size()>0){
                            mOriganNoticeItem.tag = resultBean.getData().getItems();
                            if(mNewsDone)mAdapter.addItem(0,mOriganNoticeItem);
                        }
                        mOriganNoticeItem.setTitle("数组");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * The anonymous TypeToken subclass keeps the full nested generic type, which Gson needs to
     * build PageBean<ApiNoticeList> items instead of raw maps.
     */
    protected Type getNoticeType() {
        return new TypeToken<ResultBean<PageBean<ApiNoticeList>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ApiNewsList news = mAdapter.getItem(position);
        if (news != null) {
            // Clicking the type-0 info row (module 112) does nothing. The notice row (module 113)
            // opens the notices; other type-0 rows use the default news handling.
            if(news.getItemtype() == 0){
                switch (news.getModuleid()) {
                    case 112:
                        break;
                    case 113:
                        // The notice screen gets the organisation id stored in addOriganInfo, not
                        // a value from the clicked row.
                        UIHelper.showOriganNotice(mContext, "" + mOriganNoticeItem.getItemid());
                        break;
                    default:
                        super.onItemClick(position, itemId);
                        break;
                }
            }else{
                // Rows with any other item type react only when their module id is 113; all other
                // rows do nothing here.
                switch (news.getModuleid()) {
                    case 113:
                        UIHelper.showOriganNotice(mContext, "" + mOriganNoticeItem.getItemid());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
