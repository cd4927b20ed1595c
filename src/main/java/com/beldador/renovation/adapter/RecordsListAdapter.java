/*
 * Binds each community record to a cell by title only; the record's id is read by the click
 * handler, not shown.
 */
package com.beldador.renovation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.Discovery;

public class RecordsListAdapter extends BaseQuickAdapter<Discovery.RecordsBean, BaseViewHolder> {

    public RecordsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Discovery.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
