/*
 * Two-column grid of goods that loads page 1 on start and appends the next page on each load-more
 * pull. Each page is a GET whose JSON is parsed into ConduitHomeListBeen; tapping an item opens
 * CoduitDetailActivity with its data_id.
 */
package com.beldador.conduit.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.base.BaseActivity;
import com.beldador.conduit.adapter.ConduitHomeListAdapter;
import com.beldador.conduit.been.ConduitHomeListBeen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class MoreGoodsListActivity extends BaseActivity {
    private ConduitHomeListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Number of the last page that arrived; page 1 is requested first.
     */
    private int mPage = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new ConduitHomeListAdapter(R.layout.conduit_home_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, CoduitDetailActivity.class);
            intent.putExtra("id", mAdapter.getItem(position).getData_id() + "");
            startActivity(intent);
        });
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Asks for one past the last loaded page; after page 3 arrived this requests 4.
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> getData(mPage + 1));
    }

    @Override
    protected void initData() {
        getData(mPage);
    }

    // mPage moves on only when its page arrives.
    private void getData(int page) {
        // The query is already in the url, so the params map is empty.
        Okhttp.get("http://shop.example/apps/index/index?page=" + page + "&token=", new HashMap<>(), new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String response) {
                // Appends the section_datas of one fixed entry of the section list; items from
                // earlier pages stay.
                mAdapter.addData(new Gson().fromJson(response, ConduitHomeListBeen.class).getList().getSection().get(6).getSection_datas());
                mPage = page;
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The loading footer is closed on both paths, so a failed pull can be repeated and
                // asks for the same page again.
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
