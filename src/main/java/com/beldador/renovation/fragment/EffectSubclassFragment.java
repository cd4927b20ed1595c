/*
 * Posts a case-list request and puts the returned records into the grid, replacing any earlier
 * ones; tapping a case opens CaseDetailActivity with its design_case_id. A failure leaves the grid
 * as it was and shows a toast.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.activity.CaseDetailActivity;
import com.beldador.renovation.adapter.CaseListAdapter;
import com.beldador.renovation.been.CaseListBeen;
import com.beldador.renovation.been.CaseRequestBeen;
import com.beldador.utils.ToastUtils;

// 精选图片: a two-column grid of the first page of cases.
public class EffectSubclassFragment extends BaseFragment {

    private CaseListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager(2));
        mAdapter = new CaseListAdapter(R.layout.case_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
            // Sent as a String, since CaseDetailActivity reads it with getStringExtra and appends
            // it to its url.
            intent.putExtra("id", "" + mAdapter.getItem(position).getDesign_case_id());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The request is fixed: page 0 of 10 records for city 上海 with sort 6, and Gson sends all
        // four fields, inherited ones included.
        CaseRequestBeen been = new CaseRequestBeen();
        been.setPage_index(0);
        been.setCity("上海");
        been.setSort(6);
        been.setPage_size(10);
        Okhttp.post("http://zxtt.jia.com/design-case/list", been, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String response) {
                mAdapter.setNewData(new Gson().fromJson(response, CaseListBeen.class).getRecords());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }
        });
    }
}
