/*
 * Lists the fans of one user page by page, and each row opens that fan's home page. The uid in the
 * query comes from mTag. The constructor sets mTag to the logged-in user's id, and onCreate may
 * replace it first with BUNDLE_KEY_TAG and then with a non-empty SubTab href. requestData then
 * pages through api/v2/user/userfans with 10 rows per page. onItemClick records the tapped user's
 * id in uid, which loadOriganData reads.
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
 * 用户中心-粉丝
 */
public class UserFansSubFragment extends BaseGeneralRecyclerFragment<ApiUserFans> {

	/**
	 * Argument key for the id of the user whose fans are listed.
	 */
	public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";

	// 当前页
	private int mNext;
	private String mTag;
	/**
	 * Id of the last tapped fan, which loadOriganData passes to OriganHomeActivity.
	 */
	private int uid = 0;

	private SubTab mTab;

	public UserFansSubFragment() {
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
		// A non-empty href wins over BUNDLE_KEY_TAG. With tag "42" and href "17", the query uses
		// 17.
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
		if (isRefreshing) {
			mNext = 1;
		} else {
			mNext++;
		}
		// mTag is appended without encoding, so it must already be valid as a query value.
		SHDaApi.getSubscription("api/v2/user/userfans?uid=" + mTag,
				mNext, 10, mHandler);
	}

	@Override
	public void onItemClick(int position, long id) {
		ApiUserFans userFans = mAdapter.getItem(position);
		// Only non-null rows navigate. The built User carries the mobile value in the cookie slot
		// and a relation of 7 for every fan.
		if (userFans != null) {
			User user = new User();
			user.setId(userFans.getUserid());
			user.setOid(userFans.getOid());
			user.setName(userFans.getPassport());
			user.setPortrait(userFans.getAvatarpath());
			user.setCookie(userFans.getMobile());
			user.setRelation(7);
			uid = userFans.getUserid();
			OtherUserHomeActivity.show(mContext, user);
		}
	}

	/**
	 * Looks up the OriganDevice for id and opens its home page with the stored uid. A network
	 * failure shows a toast, but a reply that fails to parse is only logged.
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
						// The requested id is stored on the bean before it is passed on.
						bean.setO_id(id);
						OriganHomeActivity.show(getActivity(),uid, bean, "go");
					} else {
						// When the server reports failure, its message is shown and nothing opens.
						Toast.makeText(mContext, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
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
