/*
 * Search screen with two lists: eight fixed hot terms in a four-column grid, and the user's recent
 * searches in a vertical list. Both lists use the same adapter type with different row layouts.
 * Recent searches are read from stored JSON in initData and written back after every change, so
 * the stored copy and mLatelyList stay in step. A tap on either list, or the search button with
 * non-blank text, goes through search, which records the term and closes the screen. The delete
 * icon opens a confirmation dialog that empties the history.
 */
package com.beldador.renovation.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.renovation.adapter.HotSeachdapter;
import com.beldador.renovation.been.SeachBeen;
import com.beldador.utils.SharedPreferencesHelper;
import com.beldador.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEd_search;
    private ImageView mImg_delete;
    /**
     * mAdapter shows the hot terms and mLatelyAdapter the recent ones; both hold SeachBeen items
     * whose name is the term itself.
     */
    private HotSeachdapter mAdapter, mLatelyAdapter;
    private List<SeachBeen> mList = new ArrayList<>();
    /**
     * Backing list of mLatelyAdapter and the list serialized under "latelySeach"; search and the
     * delete dialog change this same list in place and then refresh mLatelyAdapter.
     */
    private List<SeachBeen> mLatelyList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_delete).setOnClickListener(this);
        mImg_delete = findViewById(R.id.img_delete);
        mImg_delete.setOnClickListener(this);
        mEd_search = findViewById(R.id.ed_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Four columns, so the eight hot terms fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new HotSeachdapter(R.layout.seach_item);
        mAdapter.bindToRecyclerView(recyclerView);
        // Tapping a hot term searches for it just as if it had been typed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SeachBeen item = mAdapter.getItem(position);
            search(item.getSeachName());
        });

        RecyclerView latelyRecyclerView = findViewById(R.id.latelyRecyclerView);
        latelyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLatelyAdapter = new HotSeachdapter(R.layout.lately_seach_item);
        mLatelyAdapter.bindToRecyclerView(latelyRecyclerView);
        mLatelyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SeachBeen item = mLatelyAdapter.getItem(position);
            search(item.getSeachName());
        });
    }

    @Override
    protected void initData() {
        // Hot terms are built in code, not loaded, and the order they are added here is their
        // order in the grid.
        SeachBeen been = new SeachBeen();
        been.setSeachName("家具DIY");
        mList.add(been);

        SeachBeen been1 = new SeachBeen();
        been1.setSeachName("装修案例");
        mList.add(been1);

        SeachBeen been2 = new SeachBeen();
        been2.setSeachName("套图美图");
        mList.add(been2);

        SeachBeen been7 = new SeachBeen();
        been7.setSeachName("装修分期");
        mList.add(been7);

        SeachBeen been4 = new SeachBeen();
        been4.setSeachName("我要装修");
        mList.add(been4);


        SeachBeen been5 = new SeachBeen();
        been5.setSeachName("建材报价");
        mList.add(been5);

        SeachBeen been6 = new SeachBeen();
        been6.setSeachName("家具分类");
        mList.add(been6);

        SeachBeen been3 = new SeachBeen();
        been3.setSeachName("建材品牌排名");
        mList.add(been3);
        mAdapter.setNewData(mList);
        // Recent searches are kept as JSON in the settings, so they show again on the next visit.
        mLatelyList.addAll(Arrays.asList(new Gson().fromJson(SharedPreferencesHelper.get(this, "latelySeach", "[]").toString(), SeachBeen[].class)));
        mLatelyAdapter.setNewData(mLatelyList);

    }

    public void showDeleteHistoryDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("是否要删除搜索历史");
        normalDialog.setPositiveButton("确定", (dialog, which) -> {
            // With an empty history nothing is cleared or stored; the delete icon is only made
            // unclickable, so it no longer opens this dialog.
            if (mLatelyList.size() > 0) {
                mLatelyList.clear();
                // Stores "[]", the same form initData parses, so the next visit starts with no
                // history.
                SharedPreferencesHelper.put(this, "latelySeach", "[]");
                mLatelyAdapter.notifyDataSetChanged();
                ToastUtils.show(this, "删除成功");
            } else {
                mImg_delete.setClickable(false);
            }
        });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    /**
     * Appends the term to recent searches and stores them, shows a toast, then closes the screen. A
     * term already in the list is appended again.
     */
    public void search(String name) {
        SeachBeen been = new SeachBeen();
        been.setSeachName(name);
        mLatelyList.add(been);
        // The whole list is re-serialized on each search, so the stored JSON grows by one entry
        // per search.
        SharedPreferencesHelper.put(this, "latelySeach", new Gson().toJson(mLatelyList));
        mLatelyAdapter.setNewData(mLatelyList);
        mLatelyAdapter.notifyDataSetChanged();
        ToastUtils.show(SearchActivity.this, "哦噢,服务器出了点问题...");
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                showDeleteHistoryDialog();
                break;
            case R.id.tv_search:
                // Input is trimmed before both the check and the search: "  sofa " searches
                // "sofa", while "   " trims to empty and only shows the prompt toast.
                if (!mEd_search.getText().toString().trim().equals("")) {
                    search(mEd_search.getText().toString().trim());
                } else {
                    ToastUtils.show(SearchActivity.this, "请输入关键字");
                }
                break;
        }

    }
}
