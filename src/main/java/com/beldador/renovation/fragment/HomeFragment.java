/*
 * Home screen with a search bar that opens SearchActivity, a banner of two fixed images and a
 * pager of two tabs. initView builds the tab pages and binds the pager to the tab layout; initData
 * fills and starts the banner. MyPagerAdapter reads this fragment's mFragments and mTitles, so
 * these two lists decide the pages and their titles.
 */
package com.beldador.renovation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.beldador.R;
import com.beldador.banner.GlideImageLoader;
import com.beldador.base.BaseFragment;
import com.beldador.renovation.activity.SearchActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    private Banner mBanner;
    private ArrayList<String> localImages = new ArrayList<>();
    /**
     * Titles pair with mFragments by index, so the first title heads EffectSubclassFragment and
     * the second DynamicFragment; a third fragment without a third title would make getPageTitle
     * fail.
     */
    private final String[] mTitles = {"精选图片", "装友动态"};

    /**
     * An inner class, so it can read the outer fragment's page list and titles.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mBanner = view.findViewById(R.id.banner);

        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen, which finishes itself after a search and so brings the
                // user back here.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // Fragments are added before the adapter is set, because getCount reads this list's size.
        // Clearing first keeps a rebuilt view from appending a second set of pages.
        mFragments.clear();
        mFragments.add(new EffectSubclassFragment());
        mFragments.add(new DynamicFragment());
        SlidingTabLayout tablayout = view.findViewById(R.id.tablayout);
        ViewPager viewpage = view.findViewById(R.id.viewpage);
        // The pages are this fragment's children, so they are kept and rebuilt with its view.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpage.setAdapter(mAdapter);
        // setViewPager comes after setAdapter, since the tab layout builds its tabs from the
        // adapter's count and titles.
        tablayout.setViewPager(viewpage);
    }

    @Override
    protected void initData() {
        // Two fixed banner images, in place of any that an earlier view showed.
        localImages.clear();
        localImages.add("http://imgmall.tg.com.cn/luntan/2019/09/03/1410/b51b494ef5bafc50235d8c66133e.jpg?imageView2/2/w/500");
        localImages.add("http://imgmall.tg.com.cn/kol/2019/07/17/1535/yAJJZ3Hwe38SX4x5Kt2c6e5M3H2N.png");
        // The loader is set before the images, and start then shows the list given.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(localImages);
        mBanner.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home3;
    }
}
