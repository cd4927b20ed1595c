// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: view lookup and setText by id.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Finds item views by id and sets TextView text, chainably.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
