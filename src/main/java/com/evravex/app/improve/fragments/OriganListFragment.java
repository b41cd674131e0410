/*
 * Lists ApiOriganList entries from OriganApi.list, 10 per page, with caching and the empty view
 * switched off. A refresh asks for page 1, and later loads parse the next page token from mBean.
 * On a click, three replay flags decide the target. If any flag equals "1", LiveMainActivity opens
 * with a kind string. Otherwise loadOriganData fetches the item's details through OriganApi.get,
 * sets their id, and opens OriganHomeActivity. Server failures and parse failures show a toast
 * instead.
 */
package com.evravex.app.improve.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.adapter.OriganListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.ui.LiveMainActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 展示作者的微窗列表
 */
public class OriganListFragment extends BaseRecyclerViewFragment<ApiOriganList> {
    /**
     * Public key, written by instantiate and read by initBundle.
     */
    public static final String BUNDLE_KEY_AUTHOR_ID = "author_id";

    private long userId;

    private String syswhere;
    private String sysorder;

    /**
     * instantiate class with necessary argument
     */
    public static Fragment instantiate(int orid) {
        OriganListFragment fragment = new OriganListFragment();
        Bundle bundle = new Bundle();
        // The int id is widened and stored as a long, which matches the getLong in initBundle.
        bundle.putLong(BUNDLE_KEY_AUTHOR_ID, orid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing argument gives 0.
        userId = bundle.getLong(BUNDLE_KEY_AUTHOR_ID, 0);
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page 1. Otherwise the token must parse as an int: "3" requests
        // page 3, and a non-numeric token throws NumberFormatException.
        int pageToken = isRefreshing ? 1 : Integer.parseInt(mBean.getNextPageToken());
        OriganApi.list("", "", pageToken, 10, mHandler);
    }

    @Override
    protected BaseRecyclerAdapter<ApiOriganList> getRecyclerAdapter() {
        return new OriganListAdapter(getContext(), 2, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiOriganList>>>() {
        }.getType();
    }

    @Override
    protected boolean isNeedCache() {
        return false;//关闭原始数据缓存
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    @Override
    public void onItemClick(int position, long id) {
        ApiOriganList question = mAdapter.getItem(position);
        if (question != null) {

            //直播间状态
            int replay_close = 0;
            // The flags are checked in the order N, O, P, and each "1" overwrites leixing. So the
            // last set flag wins: N and O both "1" gives "pn", and P alone gives "xc". The default
            // is only used when no flag is set, and then it is not passed on.
            String leixing = "xc";
            if (!TextUtils.isEmpty(question.getO_isN_replay())) {
                if (question.getO_isN_replay().equals("1")) {
                    leixing = "sz";
                    replay_close++;
                }
            }
            if (!TextUtils.isEmpty(question.getO_isO_replay())) {
                if (question.getO_isO_replay().equals("1")) {
                    leixing = "pn";
                    replay_close++;
                }
            }
            if (!TextUtils.isEmpty(question.getO_isP_replay())) {
                if (question.getO_isP_replay().equals("1")) {
                    leixing = "xc";
                    replay_close++;
                }
            }

            // replay_close counts the flags equal to "1". Zero means no flag was set, and the
            // details are fetched instead of opening the live screen.
            if (replay_close == 0) {
                loadOriganData(question.getO_id());
            } else {
                LiveMainActivity.show(getActivity(), question.getO_id(), leixing);
            }
        }
    }

    private void loadOriganData(final int id) {
        // A new handler is built for each click, and it captures id so the fetched bean can be
        // tagged with it.
        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<OriganDevice>>() {
                }.getType();
                // Any parse error, or a null data object hitting setO_id, is caught, printed and
                // reported with a toast.
                try {
                    Gson gson = AppOperator.createGson();
                    ResultBean<OriganDevice> resultBean = gson.fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
                        // The id from the list item is written onto the fetched bean before it is
                        // passed to OriganHomeActivity.
                        bean.setO_id(id);
                        OriganHomeActivity.show(getActivity(), bean, "go");
                    } else {
                        // When isSuccess is false, the server's own message is shown and no screen
                        // opens.
                        Toast.makeText(getActivity(), resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };

        OriganApi.get(id, mHandlermHandler);
    }
}
