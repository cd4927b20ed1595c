package com.beldador.renovation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.SeachBeen;

/**
 * Shared by the hot-term grid and the recent-search list, so both item layouts need a tv_name
 * view.
 */
public class HotSeachdapter extends BaseQuickAdapter<SeachBeen,BaseViewHolder> {

    public HotSeachdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeachBeen item) {
        // A null name empties tv_name, so a reused row does not keep the last name.
        if(item.getSeachName()!=null){
            helper.setText(R.id.tv_name,item.getSeachName());
        }else {
            helper.setText(R.id.tv_name,"");
        }
    }
}
