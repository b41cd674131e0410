package com.evravex.app.improve.base.fragments;

import com.evravex.app.interf.OnTabReselectListener;

/**
 * ListView 栏目列表的基类
 */
public abstract class BaseGeneralListFragment extends BaseFragment implements OnTabReselectListener {
}
