/*
 * Opens from show with a SubBean extra and hands that bean to DetailPresenterParser, passing
 * itself as both views, so success and failure both land in this activity.
 */
package com.evravex.app.improve.detail.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.SubBean;

/**
 * 详情页：DetailPresenterParser 取回页面，显示其标题与正文，取不到时显示加载失败
 */
public class DetailActivity extends BaseBackActivity implements DetailContract.View, DetailContract.EmptyView {
    public static final String BUNDLE_KEY_BEAN = "BUNDLE_KEY_BEAN";
    private SubBean mBean;
    private TextView mTitle;
    private TextView mBody;
    private TextView mState;

    public static void show(Context context, SubBean bean) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(BUNDLE_KEY_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Returns true for any bundle; mBean is null if the extra is missing.
        mBean = (SubBean) bundle.getSerializable(BUNDLE_KEY_BEAN);
        return true;
    }

    @Override
    protected void initWidget() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBody = (TextView) findViewById(R.id.tv_body);
        mState = (TextView) findViewById(R.id.tv_state);
    }

    @Override
    protected void initData() {
        // The last argument is the ident, given as null.
        new DetailPresenterParser(this, this, mBean, null).getDetail();
    }

    @Override
    public void showGetDetailSuccess(SubBean bean) {
        // Hides the state line once content arrives; the title text comes straight from the bean.
        mState.setVisibility(View.GONE);
        mTitle.setText(bean.getTitle());
        // A null body shows empty text; otherwise the body is rendered from HTML.
        mBody.setText(bean.getBody() == null ? "" : Html.fromHtml(bean.getBody()));
    }

    @Override
    public void showErrorLayout(int errorType) {
        // errorType is not read; every error shows the same load-error text and leaves the title
        // and body as they were.
        mState.setText(R.string.state_load_error);
    }
}
