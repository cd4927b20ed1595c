/*
 * Base for fragments that inflate a layout chosen by the subclass and hand it to subclass hooks.
 * onCreateView captures the host activity, inflates getLayoutId(), hides the soft keyboard and
 * fetches the default SPUtils instance. It then calls initView and initData in that order and
 * returns the view. The helpers below read rootView and _mActivity, so they only work once
 * onCreateView has run.
 */
package com.beldador.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity _mActivity;
    // 网络连接类型
    protected boolean netWorkState;

    protected int pageCount;//分页总页数
    protected int pageNo = 1;//当前分页 默认为第一页
    protected boolean isRefreshLayout;//是否刷新布局状态
    protected SPUtils spUtils;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _mActivity=getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container still supplies the layout params.
        rootView = inflater.inflate(getLayoutId(), container,false);
        _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        spUtils = SPUtils.getInstance();
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    // 初始化相关
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    // 初始数据
    protected abstract void initData();

    //创建布局管理器
    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(_mActivity);
    }

    //创建网格型布局管理器
    protected RecyclerView.LayoutManager createLayoutManager(int gridCount){
        return new GridLayoutManager(_mActivity,gridCount);
    }

    /**
     * V is inferred from the caller's assignment, so callers need no cast; rootView is null before
     * onCreateView, so this must not be called earlier.
     */
    protected <V extends View> V findViewById(@IdRes int id) {
         return rootView.findViewById(id);
    }

}
