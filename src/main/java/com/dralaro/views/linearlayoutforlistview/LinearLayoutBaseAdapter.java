/*
 * Keeps the row list and hands its count, items and row views to MyLinearLayoutForListView. The
 * layout attaches itself through setLayout, so notifyDataSetChanged does nothing until the adapter
 * has been passed to a layout's setAdapter.
 */
package com.dralaro.views.linearlayoutforlistview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter of MyLinearLayoutForListView. It keeps the caller's list; after changing that list call
 * notifyDataSetChanged() and the layout rebuilds its rows.
 */
public abstract class LinearLayoutBaseAdapter {

    protected Context mContext;
    private List<? extends Object> list;
    /**
     * Back reference set by MyLinearLayoutForListView.setAdapter and cleared there when that
     * layout switches to another adapter.
     */
    private MyLinearLayoutForListView layout;

    public LinearLayoutBaseAdapter(Context context, List<? extends Object> list) {
        this.mContext = context;
        this.list = list;
    }

    public int getCount() {
        // A null list counts as zero rows, so the layout ends up with no children.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public abstract View getView(int position);

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.bindLinearLayout();
        }
    }

    void setLayout(MyLinearLayoutForListView layout) {
        this.layout = layout;
    }

    MyLinearLayoutForListView getLayout() {
        return layout;
    }
}
