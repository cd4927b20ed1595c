/*
 * Lists community records in one column: on data load it posts a request for the first 20 records,
 * and a response replaces whatever the list held. Tapping a record opens ColumnActivity with the
 * record's title and id.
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
import com.beldador.renovation.activity.ColumnActivity;
import com.beldador.renovation.adapter.RecordsListAdapter;
import com.beldador.renovation.been.Discovery;
import com.beldador.renovation.been.RequestBeen;
import com.beldador.utils.ToastUtils;

// 装友动态: the community records.
public class DynamicFragment extends BaseFragment {

    private RecordsListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        mAdapter = new RecordsListAdapter(R.layout.records_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Discovery.RecordsBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), ColumnActivity.class);
            intent.putExtra("title", item.getTitle());
            // The id goes as a String because ColumnActivity reads it with getStringExtra; an int
            // extra would read as null there.
            intent.putExtra("id", "" + item.getId());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        RequestBeen been = new RequestBeen();
        been.setPage_index(0);
        been.setPage_size(20);
        // The body serializes as page_index 0 and page_size 20; here the first page is index 0,
        // while the goods list starts at page 1.
        Okhttp.post("http://zxtt.jia.com/forum/community/search", been, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String response) {
                mAdapter.setNewData(new Gson().fromJson(response, Discovery.class).getRecords());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only a toast is shown; the list keeps its current contents.
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }
        });
    }
}
