package com.beldador.renovation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.adapter.StrategyListAdapter;
import com.beldador.renovation.been.RequestBeen;
import com.beldador.renovation.been.StrategyListBeen;
import com.beldador.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.*;

public class StrategyFragment extends BaseFragment {
    private StrategyListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StrategyListAdapter(R.layout.strategy_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        Handler handler = new Handler();
        RequestBeen been = new RequestBeen();
        been.setPage_index(0);
        been.setPage_size(10);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(been));
        Request request = new Request.Builder()
                .url("http://zxtt.jia.com/strategy/list").post(requestBody)
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<StrategyListBeen.RecordsBean> records = gson.fromJson(response.body().string(), StrategyListBeen.class).getRecords();
                handler.post(() -> mAdapter.setNewData(records));
            }
        });
    }
}
