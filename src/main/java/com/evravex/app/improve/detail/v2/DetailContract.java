/*
 * Both interfaces declare showGetDetailSuccess, so a class that implements the two, as
 * DetailActivity does, writes it once.
 */
package com.evravex.app.improve.detail.v2;

import com.evravex.app.improve.bean.SubBean;

/**
 * 详情页的视图：内容取到后显示，取不到时显示错误
 */
public interface DetailContract {

    interface View {
        void showGetDetailSuccess(SubBean bean);
    }

    interface EmptyView {
        void showErrorLayout(int errorType);

        void showGetDetailSuccess(SubBean bean);
    }
}
