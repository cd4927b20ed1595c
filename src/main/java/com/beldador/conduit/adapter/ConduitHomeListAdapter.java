/*
 * Binds each goods item to a grid cell: the title goes to tv_title and Glide loads the img url
 * into img_cover. The layout passed in must contain both ids.
 */
package com.beldador.conduit.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.conduit.been.ConduitHomeListBeen.ListBean.SectionBean.SectionDatasBean;

public class ConduitHomeListAdapter extends BaseQuickAdapter<SectionDatasBean, BaseViewHolder> {

    public ConduitHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionDatasBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.img_cover));
    }
}
