/*
 * Binds one strategy record to a list row: title, source and view count as text, and the cover
 * image loaded by Glide with rounded corners. Each call to convert sets every view, so a reused
 * row shows only the current record.
 */
package com.beldador.renovation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldador.R;
import com.beldador.renovation.been.StrategyListBeen;

public class StrategyListAdapter extends BaseQuickAdapter<StrategyListBeen.RecordsBean, BaseViewHolder> {

    public StrategyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyListBeen.RecordsBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_auther, item.getSource());
        helper.setText(R.id.tv_views, item.getViews() + "人观看过");

        ImageView imageView = helper.getView(R.id.img_cover);
        // RoundedCorners takes a radius in pixels, here 16.
        Glide.with(mContext).load(item.getCover_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).into(imageView);
    }



}
