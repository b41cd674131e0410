/*
 * Keeps the two views and the bean as final fields for subclasses; the constructor is
 * package-private, so every subclass must sit in this package.
 */
package com.evravex.app.improve.detail.v2;

import com.evravex.app.improve.bean.SubBean;

/**
 * 详情页的数据：getDetail 取内容填进 mBean，再交给两个视图
 */
public abstract class DetailPresenter {
    protected final DetailContract.View mView;
    protected final DetailContract.EmptyView mEmptyView;
    protected final SubBean mBean;

    /**
     * ident is not read here.
     */
    DetailPresenter(DetailContract.View mView, DetailContract.EmptyView mEmptyView, SubBean mBean, String ident) {
        this.mView = mView;
        this.mEmptyView = mEmptyView;
        this.mBean = mBean;
    }

    public abstract void getDetail();
}
