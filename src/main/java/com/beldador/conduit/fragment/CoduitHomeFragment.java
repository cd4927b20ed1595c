/*
 * Home page fragment showing a two-column product grid, an image banner and a vertically scrolling
 * title ticker, all filled from one GET request made in initData. The success callback picks fixed
 * section indexes from the parsed response: section 6 feeds the grid, section 2 the ticker titles
 * and section 0 the banner images and links. Item taps open a detail screen with the item's data
 * id, and banner taps open a web view at the matching link. The more button opens a full list.
 * onDestroy stops the banner and ticker animations that the callback started.
 */
package com.beldador.conduit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.api.Okhttp;
import com.beldador.banner.GlideImageLoader;
import com.beldador.base.BaseFragment;
import com.beldador.conduit.activity.CoduitDetailActivity;
import com.beldador.conduit.activity.MoreGoodsListActivity;
import com.beldador.conduit.adapter.ConduitHomeListAdapter;
import com.beldador.conduit.been.ConduitHomeListBeen;
import com.beldador.utils.AutoVerticalTextview;
import com.beldador.webview.LoadUrlWebViewActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoduitHomeFragment extends BaseFragment{
    private ConduitHomeListAdapter mAdapter;
    private RecyclerView mRecycleView;
    private Banner mBanner;
    private AutoVerticalTextview mAutoVerticalTextview;
    /**
     * localImages and bannerDetailList are filled in the same loop, so index i in each refers to
     * the same banner entry; the banner listener relies on that to map a tapped position to its
     * link.
     */
    private ArrayList<String> localImages = new ArrayList<>();
    private List<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean> mBannerDataList;
    private ArrayList<String> bannerDetailList = new ArrayList<>();
    private ArrayList<String> autoTextList = new ArrayList<>();
    private int mPage=1;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mRecycleView = rootView.findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleView.setNestedScrollingEnabled(false);
        mAdapter = new ConduitHomeListAdapter(R.layout.conduit_home_list_item);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CoduitDetailActivity.class);
                // The id goes out as a String, made by appending an empty string to getData_id().
                intent.putExtra("id",item.getData_id()+"");
                startActivity(intent);

            }
        });
        mBanner = rootView.findViewById(R.id.banner);
        mBanner.setOnBannerListener(position -> {
            // position indexes bannerDetailList, which holds one href for each image passed to
            // setImages.
            String s = bannerDetailList.get(position);
            Intent intent = new Intent(getActivity(), LoadUrlWebViewActivity.class);
            intent.putExtra("url",s);
            intent.putExtra("title", "详情");
            startActivity(intent);
        });

        mAutoVerticalTextview = rootView.findViewById(R.id.autoVerticalTextview);
        mAutoVerticalTextview.setOnItemClickListener(v -> {

        });
        rootView.findViewById(R.id.tv_more).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MoreGoodsListActivity.class);
            startActivity(intent);
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_coduit;
    }
    @Override
    protected void initData() {
        // Loads page mPage, which starts at 1 and is not changed anywhere in this class.
        getData(mPage);
    }



    /**
     * The token query value is sent empty.
     */
    private void getData(int page) {

        String path = "http://shop.example/apps/index/index?page="+page+"&token=";
        Map<String, String> params = new HashMap<String, String>();
        Okhttp.get(path, params, new Okhttp.Objectcallback() {
            @Override
            public void onSuccess(String response) {
                ConduitHomeListBeen homeListBeen = new Gson().fromJson(response, ConduitHomeListBeen.class);
                // Assumes the response has at least seven sections; the items of section 6 replace
                // the grid contents through setNewData.
                List<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean> section_datas = homeListBeen.getList().getSection().get(6).getSection_datas();
                mAdapter.setNewData(section_datas);
                List<ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean> mSection_datas = homeListBeen.getList().getSection().get(2).getSection_datas();
                // autoTextList outlives the view, so it is emptied before the titles go in.
                autoTextList.clear();
                for (int i = 0; i < mSection_datas.size(); i++) {
                    autoTextList.add(mSection_datas.get(i).getTitle());
                }
                mAutoVerticalTextview.setTextList(autoTextList);
                mAutoVerticalTextview.setTextStillTime(2000);
                mAutoVerticalTextview.setAnimTime(300);
                mAutoVerticalTextview.startAutoScroll();

                mBannerDataList = homeListBeen.getList().getSection().get(0).getSection_datas();
                // The second banner entry is dropped before the image and link lists are built, so
                // banner position 1 maps to the third entry of section 0; section 0 must hold at
                // least two entries here.
                mBannerDataList.remove(1);
                // The banner lists outlive the view as well.
                localImages.clear();
                bannerDetailList.clear();
                for (int i = 0; i < mBannerDataList.size(); i++) {
                    localImages.add(mBannerDataList.get(i).getImg());
                    bannerDetailList.add(mBannerDataList.get(i).getHref());

                }
                // The loader and the images are set before start(), which begins showing the
                // collected URLs.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(localImages);
                mBanner.start();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-play and auto-scroll that the success callback started.
        mBanner.stopAutoPlay();
        mAutoVerticalTextview.stopAutoScroll();
    }


}
