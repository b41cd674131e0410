/*
 * Base Fragment: onCreate hands the arguments to initBundle. onCreateView inflates the layout,
 * binds ButterKnife and runs initWidget then initData, but only the first time. The root view is
 * kept in mRoot and returned again when the view is recreated, so setup runs once per fragment
 * instance. A Glide loader tied to this fragment is created on first use.
 */
package com.evravex.app.improve.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import butterknife.ButterKnife;

/**
 * Fragment 基类：读取参数、填充布局、绑定控件，再依次 initWidget、initData
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mRoot;
    private RequestManager mImgLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept root may still sit in its previous container; it is detached first because a view
        // can have only one parent.
        if (mRoot != null) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        } else {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRoot);
            initWidget(mRoot);
            initData();
        }
        return mRoot;
    }

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        // Searches mRoot, so it works only after onCreateView has inflated the layout. The cast is
        // unchecked and fails at the caller if the view has another type.
        return (T) mRoot.findViewById(viewId);
    }

    protected RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    protected void setImageFromNet(ImageView imageView, String url, int placeholder) {
        // The same placeholder is shown while the image loads and when loading fails.
        getImgLoader().load(url).asBitmap().placeholder(placeholder).error(placeholder).into(imageView);
    }
}
