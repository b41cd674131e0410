/*
 * Shows one SubBean's title and body; the bean arrives through the fragment arguments that
 * instantiate sets up.
 */
package com.evravex.app.improve.detail.general;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubBean;

/**
 * 竞品与商品详情：显示条目的标题与正文
 */
public class AuctionDetailFragment extends BaseFragment {
    /**
     * The same key is written by instantiate and read back by initBundle.
     */
    public static final String BUNDLE_KEY_BEAN = "BUNDLE_KEY_BEAN";
    private SubBean mBean;

    public static Fragment instantiate(SubBean bean) {
        AuctionDetailFragment fragment = new AuctionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Requires arguments that hold the bean under BUNDLE_KEY_BEAN, since initWidget reads
        // mBean directly.
        mBean = (SubBean) bundle.getSerializable(BUNDLE_KEY_BEAN);
    }

    /**
     * Relies on initBundle having set mBean. A null body shows empty text; otherwise the body is
     * rendered from HTML, so tags such as <b> become styled text.
     */
    @Override
    protected void initWidget(View root) {
        ((TextView) findView(R.id.tv_title)).setText(mBean.getTitle());
        ((TextView) findView(R.id.tv_body)).setText(mBean.getBody() == null ? "" : Html.fromHtml(mBean.getBody()));
    }
}
