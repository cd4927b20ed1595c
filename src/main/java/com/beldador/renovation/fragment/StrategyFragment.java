/*
 * Lists strategies in one column with StrategyListAdapter; on data load it posts page 0 with page
 * size 10, and the parsed records replace the list. Items get no click handling here, and a failed
 * request only shows a toast.
 */
package com.beldador.renovation.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.adapter.StrategyListAdapter;
import com.beldador.renovation.been.RequestBeen;
import com.beldador.renovation.been.StrategyListBeen;
import com.beldador.utils.ToastUtils;

// 专题: the first page of strategies.
public class StrategyFragment extends BaseFragment {
    private StrategyListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        mAdapter = new StrategyListAdapter(R.layout.strategy_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        RequestBeen been = new RequestBeen();
        been.setPage_index(0);
        been.setPage_size(10);
        // Gson writes the body as {"page_index":0,"page_size":10}.
        Okhttp.post("http://zxtt.jia.com/strategy/list", been, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String response) {
                mAdapter.setNewData(new Gson().fromJson(response, StrategyListBeen.class).getRecords());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }
        });
    }
}
