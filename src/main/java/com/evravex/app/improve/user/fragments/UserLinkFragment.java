/*
 * Shows the organizer bound to the current account and lets the user unbind it. initData asks the
 * server for the bindings. If the first page has any item, initView stores that item's id in oid,
 * shows a green check icon and the organizer's name, and makes btn_ok visible. Tapping btn_ok
 * opens a confirm dialog, and only its positive choice calls unBindSeat. That call sends oid and,
 * on success, closes the host activity. oid stays 0 until initView runs, and initView is also what
 * shows the button.
 */
package com.evravex.app.improve.user.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiBindOrigan;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class UserLinkFragment extends BaseFragment implements View.OnClickListener{

    public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";

    /**
     * Read from the arguments under BUNDLE_KEY_TAG; it stays null when no arguments were set.
     */
    private String mData;

    @Bind(R.id.iv_origan)
    ImageView iv_origan;

    @Bind(R.id.tv_origname)
    TextView tv_origname;

    private int oid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userlink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            mData = bundle.getString(BUNDLE_KEY_TAG);
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    protected void initData() {
    	// The reply is parsed as a page of bindings; only its first item is used.
    	UserApi.bindseats(new TextHttpResponseHandler() {
    		
    		@Override
    		public void onFailure(int statusCode, Header[] headers,
    				String responseString, Throwable throwable) {
                // A network failure shows an error toast and leaves the default views in place.
                SimplexToast.show(mContext, "获取数据异常！");
    		}
    		
    		@Override
    		public void onSuccess(int statusCode, Header[] headers,
    				String responseString) {
                Type type = new TypeToken<ResultBean<PageBean<ApiBindOrigan>>>(){}.getType();
                ResultBean<PageBean<ApiBindOrigan>> bean = AppOperator.createGson()
                        .fromJson(responseString, type);
                // With an empty list the screen keeps its unbound look and oid stays 0.
                if (bean.isSuccess() && bean.getData().getItems().size() > 0) {
                    initView(bean.getData().getItems().get(0));
                }
    		}
		});
    }

    private void initView(ApiBindOrigan data) {
        oid = data.getId();
        iv_origan.setImageResource(R.mipmap.ic_right_green);
        tv_origname.setText("已绑定主办方：" + data.getName());
        findView(R.id.btn_ok).setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The dialog's listener runs only for the confirming button, so cancelling sends
                // nothing.
                DialogHelper.getConfirmDialog(mContext, "你确定要解除绑定?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unBindSeat();
                    }
                }).show();
                break;
        }
    }

    private void unBindSeat() {
        // Sends the id saved by initView from the first binding item.
        UserApi.unbindseat(oid, new TextHttpResponseHandler() {
            // A network failure here is reported to the user with a toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(mContext, "解除绑定失败，请检查网络！");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only isSuccess and getMessage are read, so the raw ResultBean type is enough.
                Type type = new TypeToken<ResultBean>(){}.getType();
                ResultBean<PageBean> bean = AppOperator.createGson()
                        .fromJson(responseString, type);
                if (bean.isSuccess()) {
                    // On success, the server's message is shown and the host activity closes, so
                    // the screen is not left showing a binding that no longer exists.
                    SimplexToast.show(mContext, bean.getMessage());
                    getActivity().finish();
                } else {
                    // On refusal, the server's message is shown and the screen stays open, so the
                    // user can try again.
                    SimplexToast.show(mContext, bean.getMessage());
                }
            }
        });
    }

}
