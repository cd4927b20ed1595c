/*
 * Binds each design case to a cell: its title to tv_title and its cover image, loaded by Glide
 * from case_cover_image, into img_cover. The id is not shown; the click handler reads it from the
 * item.
 */
package com.beldador.renovation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.CaseListBeen;

public class CaseListAdapter extends BaseQuickAdapter<CaseListBeen.RecordsBean, BaseViewHolder> {

    public CaseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBeen.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.img_cover);
        Glide.with(mContext).load(item.getCase_cover_image()).into(imageView);
    }
}
