/*
 * Lists the users that one user follows, 10 per page, from api/v2/user/favoritelist with type 0,
 * reusing the fans adapter and row type. mTag holds the uid for the query. The constructor sets it
 * to the logged-in user's id, and onCreate replaces it from BUNDLE_KEY_TAG and then from a
 * non-empty SubTab href. requestData calls the base requestData before paging, and onRequestFinish
 * clears isRefreshing after each request. onItemClick stores the tapped id in uid, which
 * loadOriganData passes on.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiUserFans;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.UserFansListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.User;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 用户关注
 */
public class UserFollowSubFragment extends BaseGeneralRecyclerFragment<ApiUserFans> {

    /**
     * Argument key for the id of the user whose follow list is shown.
     */
    public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";

    private int mNext;
    private String mTag;
    /**
     * Id of the last tapped row, which loadOriganData hands to OriganHomeActivity.
     */
    private  int uid;

    private SubTab mTab;

    public UserFollowSubFragment() {
        // Default for when no arguments arrive. For example, logged-in user 42 gives mTag "42".
        mTag = "" + AccountHelper.getUserId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            // When the key is absent, the current user's id is used again.
            mTag = args.getString(BUNDLE_KEY_TAG, "" + AccountHelper.getUserId());
            mTab = (SubTab) args.getSerializable("sub_tab");
        }
        // A non-empty SubTab href wins over BUNDLE_KEY_TAG. An empty or missing href leaves the
        // tag or the default in place.
        if (mTab != null && !TextUtils.isEmpty(mTab.getHref())) {
            mTag = mTab.getHref();
        }
    }

    @Override
    protected BaseRecyclerAdapter<ApiUserFans> getRecyclerAdapter() {

        return new UserFansListAdapter(mContext, 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiUserFans>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // The base implementation runs first, and then the page is chosen: 1 on refresh, otherwise
        // one past the last.
        super.requestData();
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // For example, mTag "42" on page 2 requests favoritelist?type=0&uid=42 with 10 rows.
        SHDaApi.getSubscription("api/v2/user/favoritelist?type=0&uid=" + mTag,
                mNext, 10, mHandler);
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        // Clearing the flag after each request means the next requestData that is not a refresh
        // moves to the next page instead of restarting at 1.
        isRefreshing = false;
    }

    @Override
    public void onItemClick(int position, long id) {
        ApiUserFans userFans = mAdapter.getItem(position);
        if (userFans != null) {
            // Stored before navigating so that loadOriganData can pass it to OriganHomeActivity.
            uid = userFans.getUserid();
            User user = new User();
            user.setId(userFans.getUserid());
            user.setOid(userFans.getOid());
            user.setRelation(7);
            user.setName(userFans.getPassport());
            user.setPortrait(userFans.getAvatarpath());
            // The mobile value goes into the cookie slot, and relation is fixed at 7 for every
            // row.
            user.setCookie(userFans.getMobile());
            OtherUserHomeActivity.show(mContext, user);
        }
    }

    /**
     * Looks up the OriganDevice for id, sets its fields and opens its home page with the stored
     * uid. Only network failures show a toast.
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
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
						// isfavorite and o_type are both set to 1, together with the requested id,
						// before the bean is passed on.
						bean.setIsfavorite(1);
                        bean.setO_id(id);
                        bean.setO_type(1);
                        OriganHomeActivity.show(getActivity(),uid, bean, "go");
                    } else {
                        // When the server reports failure, its message is shown and nothing opens.
                        Toast.makeText(mContext, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors, a null reply and a missing data object are only logged here,
                    // with no toast, unlike in onFailure.
                    e.printStackTrace();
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
