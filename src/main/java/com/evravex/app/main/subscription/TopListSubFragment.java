/*
 * Shows a paged ranking list of ApiTopList rows for the oId and roomId passed in, in one of two
 * display modes. instantiate packs the ids, the mode and the ranking type into the arguments, and
 * initBundle unpacks them. The mode then picks the adapter and, in the by-me mode, clears the
 * backgrounds. requestData builds the toplist query from rankingType, oId and roomId. A tap opens
 * a user's home page directly, or, when the row carries a useroid, first fetches that OriganDevice
 * and opens its home page.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiTopList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.adapter.TopListAdapter;
import com.evravex.app.improve.adapter.TopListMyAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.User;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class TopListSubFragment extends BaseGeneralRecyclerFragment<ApiTopList> {

    /**
     * Mode that uses TopListAdapter. Any other modelId, not only MODEL_KEY_RANKING_BYME, selects
     * TopListMyAdapter.
     */
    public final static int MODEL_KEY_RANKING = 1;

    /**
     * Mode that shows TopListMyAdapter and makes both the root view and the refresh layout
     * transparent.
     */
    public final static int MODEL_KEY_RANKING_BYME = 2;

    private static final String BUNDLE_KEY_MODEL_ID = "model_id";

    private static final String BUNDLE_KEY_RANKING_TYPE = "ranking_type";

    private static final String BUNDLE_KEY_ROOM_ID = "room_id";

    private static final String BUNDLE_KEY_ID = "o_id";

    private int mNext;

    private int modelId;

    /**
     * Sent as the type query parameter. It is 3 when no value is given.
     */
    private int rankingType = 3;

    private int roomId;

    private int oId;

    /**
     * The bundle keys written here must match the ones initBundle reads back.
     */
    public static Fragment instantiate(int oId, int roomId, int model, int typeId) {
        TopListSubFragment fragment = new TopListSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ID, oId);
        bundle.putInt(BUNDLE_KEY_ROOM_ID, roomId);
        bundle.putInt(BUNDLE_KEY_MODEL_ID, model);
        bundle.putInt(BUNDLE_KEY_RANKING_TYPE, typeId);
        fragment.setArguments(bundle);
        return fragment;

    }

    public static Fragment instantiate(int oId, int roomId) {
        // Uses the ranking mode with ranking type 3, the same values initBundle falls back to.
        return instantiate(oId, roomId, MODEL_KEY_RANKING, 3);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing id key yields 0, and a missing mode or type yields MODEL_KEY_RANKING or 3.
        oId = bundle.getInt(BUNDLE_KEY_ID, 0);
        roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
        modelId = bundle.getInt(BUNDLE_KEY_MODEL_ID, MODEL_KEY_RANKING);
        rankingType = bundle.getInt(BUNDLE_KEY_RANKING_TYPE, 3);
    }

    @Override
    protected BaseRecyclerAdapter<ApiTopList> getRecyclerAdapter() {
        if (modelId == MODEL_KEY_RANKING) {
            return new TopListAdapter(getActivity(), 2, Glide.with(this));
        } else {
            return new TopListMyAdapter(getActivity(), 2, Glide.with(this));
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Only the by-me mode clears both backgrounds. The ranking mode keeps the default look.
        if (modelId == MODEL_KEY_RANKING_BYME) {
            root.setBackgroundResource(R.color.transparent);
            mRefreshLayout.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiTopList>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // Page counter: 1 on refresh, otherwise one past the last page. Each page holds 10 rows.
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // For example, type 3, oId 5 and roomId 7 give api/v2/pay/toplist?type=3&oid=5&liveid=7.
        SHDaApi.getSubscription("api/v2/pay/toplist?type=" + rankingType + "&oid=" + oId + "&liveid=" + roomId,
                mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long id) {

        ApiTopList item = mAdapter.getItem(position);
        if (item != null) {
            // When useroid is 0, a User is built from the row's id, name and icon and opened
            // directly. Any other useroid is looked up as an OriganDevice first.
            if (item.getUseroid() == 0) {
                User user = new User();
                user.setId(item.getUid());
                user.setName(item.getUname());
                user.setPortrait(item.getUicon());
                OtherUserHomeActivity.show(mContext, user);
            } else {
                loadOriganData(item.getUseroid());
            }
        }

    }

    /**
     * Looks up the OriganDevice for id and opens its home page. Any failure shows a toast instead
     * of opening the page.
     */
    private void loadOriganData(final int id) {
        AsyncHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<OriganDevice>>() {
                }.getType();
                ResultBean<OriganDevice> resultBean = null;
                try {
                    // A null body, a parse error or a missing data object all end in the catch and
                    // show the same network-error toast as onFailure.
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
                        // The requested id is stored on the bean before it goes to
                        // OriganHomeActivity.
                        bean.setO_id(id);
                        OriganHomeActivity.show(getActivity(), bean, "go");
                    } else {
                        // When the server reports failure, its message is shown as is and nothing
                        // opens.
                        Toast.makeText(mContext, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        };
        OriganApi.get(id, responseHandler);
    }

}
