/*
 * Case listing screen that fills three views from one web host: a banner of case covers, a
 * horizontal strip of forum columns and a vertical, pageable list of design cases. initData starts
 * all three POST requests at once with OkHttp's async enqueue. Each callback runs off the main
 * thread, parses the JSON body with Gson into a field, then posts a Runnable to a Handler made in
 * initView, which updates the adapter or banner on the thread that created that handler. The field
 * is the only hand-off between the two threads, and initView must have run first so the handlers
 * and adapters exist. Taps open CaseDetailActivity or ColumnActivity with the item id as a string
 * extra.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.activity.CaseDetailActivity;
import com.beldador.renovation.activity.ColumnActivity;
import com.beldador.renovation.adapter.CaseListAdapter;
import com.beldador.renovation.adapter.RecordsListAdapter;
import com.beldador.renovation.been.CaseListBeen;
import com.beldador.renovation.been.CaseRequestBeen;
import com.beldador.renovation.been.Discovery;
import com.beldador.renovation.been.RequestBeen;
import com.beldador.banner.GlideImageLoader;
import com.beldador.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CaseFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index sent as page_index; 0 means the first page, which replaces the list,
     * and higher pages are appended.
     */
    private int mPage = 0;
    private List<CaseListBeen.RecordsBean> mRecords;
    private List<CaseListBeen.RecordsBean> mBannerRecords;
    private CaseListAdapter mAdapter;
    private RecyclerView mRecycleView;
    private RecordsListAdapter mRecordsListAdapter;
    private List<Discovery.RecordsBean> mRecordsBeans;
    /**
     * Both handlers are created in initView and post to the thread that created them; mHandler
     * serves the case list and the columns, mHandlerBanner the banner.
     */
    private Handler mHandler;
    private Handler mHandlerBanner;
    private Banner mBanner;
    /**
     * bannerImageList and bannerId are filled in the same loop, so index i of each belongs to the
     * same case, and the banner click uses that position to find the id.
     */
    private ArrayList<String> bannerImageList = new ArrayList<String>();
    private ArrayList<String> bannerId = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_material;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mHandler = new Handler();
        mHandlerBanner = new Handler();
        mBanner = findViewById(R.id.banner);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                intent.putExtra("id", "" + bannerId.get(position));
                startActivity(intent);
            }
        });
        mRecycleView = view.findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The column strip scrolls sideways.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
        mRecordsListAdapter = new RecordsListAdapter(R.layout.records_list_item);
        mRecordsListAdapter.bindToRecyclerView(mRecycleView);
        mRecordsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Discovery.RecordsBean item = mRecordsListAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ColumnActivity.class);
                intent.putExtra("title", item.getTitle());
                // The id is passed as a string, as is each id sent to CaseDetailActivity.
                intent.putExtra("id", "" + item.getId());
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CaseListAdapter(R.layout.case_list_item);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CaseListBeen.RecordsBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
            intent.putExtra("id", "" + item.getDesign_case_id());
            startActivity(intent);
        });

        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Each load-more asks for the next page. mPage advances before the request and steps back
        // when the request fails.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                getData(mPage);
            }
        });
    }

    @Override
    protected void initData() {
        // The three requests run in parallel and may finish in any order; each updates only its
        // own view, so their order does not matter.
        getBannerData();
        getColumnData();
        getData(mPage);
    }

    private void getBannerData() {
        String url = "http://zxtt.jia.com/design-case/list";
        CaseRequestBeen been = new CaseRequestBeen();
        // The banner always asks for page_index 1 with page_size 10, so it shows at most ten
        // covers; it uses the same endpoint as the case list but a different sort value.
        been.setPage_index(1);
        been.setCity("上海");
        been.setSort(7);
        been.setPage_size(10);
        Gson gson = new Gson();
        String json = gson.toJson(been);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder()
                .url(url).post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed banner request only shows a toast; the banner keeps whatever it showed
                // before.
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole as a string, then Gson maps it onto CaseListBeen, reusing
                // the Gson built for the request.
                String string = response.body().string();
                CaseListBeen caseListBeen = gson.fromJson(string, CaseListBeen.class);
                mBannerRecords = caseListBeen.getRecords();
                // Banner views are changed in bannerUi on the handler's thread rather than here on
                // the network callback's thread.
                mHandlerBanner.post(bannerUi);
            }

        });
    }
    Runnable bannerUi = new Runnable() {
        @Override
        public void run() {
            // Fills the banner lists afresh, so a rebuilt view does not show the records twice.
            bannerImageList.clear();
            bannerId.clear();
            for (int i = 0; i < mBannerRecords.size(); i++) {
                bannerImageList.add(mBannerRecords.get(i).getCase_cover_image());
                bannerId.add("" + mBannerRecords.get(i).getDesign_case_id());
            }
            // The loader is set before setImages and start, since start uses it to draw each URL.
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(bannerImageList);
            mBanner.start();
        }
    };

    private void getData(int page) {
        String url = "http://zxtt.jia.com/design-case/list";
        CaseRequestBeen been = new CaseRequestBeen();
        // page_index is the page passed in, which comes from mPage: the first call sends 0, the
        // first load-more 1.
        been.setPage_index(page);
        been.setCity("上海");
        been.setSort(6);
        been.setPage_size(10);
        Gson gson = new Gson();
        String json = gson.toJson(been);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder()
                .url(url).post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The rollback runs on the handler's thread, where load-more also raised mPage, so
                // a failed page 2 puts mPage back to 1 and the next pull asks for page 2 again.
                mHandler.post(() -> {
                    mPage--;
                    mRefreshLayout.finishLoadmore();
                });
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                CaseListBeen caseListBeen = gson.fromJson(string, CaseListBeen.class);
                // mRecords holds only the latest response. caseListUi reads it whenever it runs
                // on the main thread.
                mRecords = caseListBeen.getRecords();
                mHandler.post(caseListUi);
            }
        });
    }

    Runnable caseListUi = new Runnable() {
        @Override
        public void run() {
            // Decides by mPage, not by the page the response was for: with mPage 0 the records
            // replace the list, with mPage 1 or more they are appended, so 10 rows become 20.
            if (mPage > 0) {
                mAdapter.addData(mRecords);
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore();
            } else {
                mAdapter.setNewData(mRecords);
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore();
            }
        }
    };


    private void getColumnData() {
        String url = "http://zxtt.jia.com/forum/community/search";
        RequestBeen been = new RequestBeen();
        // Columns are requested once, page 0 with up to twenty entries; the strip has no paging.
        been.setPage_index(0);
        been.setPage_size(20);
        Gson gson = new Gson();
        String json = gson.toJson(been);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder()
                .url(url).post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getActivity(), "请求失败,请稍候再试");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Discovery discovery = gson.fromJson(string, Discovery.class);
                mRecordsBeans = discovery.getRecords();
                mHandler.post(columnUi);
            }
        });
    }

    Runnable columnUi = new Runnable() {
        @Override
        public void run() {
            // setNewData replaces the whole strip with the latest column list.
            mRecordsListAdapter.setNewData(mRecordsBeans);
        }
    };
}
