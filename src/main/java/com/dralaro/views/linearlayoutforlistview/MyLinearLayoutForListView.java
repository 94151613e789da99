/*
 * Shows adapter rows as the plain children of a vertical LinearLayout. setAdapter links the
 * adapter and the layout both ways and builds the rows. notifyDataSetChanged on the adapter calls
 * bindLinearLayout, which throws away every child and asks getView for each row again, so row
 * views are never reused. Click handlers are attached per child by bindClick, either while the
 * rows are built or when a listener is set later.
 */
package com.dralaro.views.linearlayoutforlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list that does not scroll by itself (for use inside a ScrollView): one child per adapter row.
 */
public class MyLinearLayoutForListView extends LinearLayout {

    private LinearLayoutBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public MyLinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyLinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(LinearLayoutBaseAdapter adapter) {
        // The old adapter's link is cleared only if it still points here, so an adapter that was
        // moved to another layout keeps that link.
        if (this.adapter != null && this.adapter.getLayout() == this) {
            this.adapter.setLayout(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setLayout(this);
        }
        // Rebuilds at once; a null adapter leaves the layout empty.
        bindLinearLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Children that already exist get handlers too, so the listener and the adapter can be set
        // in either order. Existing handlers read the field when clicked, so setting null makes
        // them do nothing.
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    /** Puts one child per row of the adapter in place of the current children. */
    void bindLinearLayout() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(i);
            addView(v);
            bindClick(v, i);
        }
    }

    private void bindClick(View v, final int position) {
        if (onItemClickListener == null) {
            return;
        }
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up when the click happens, by the position fixed at bind
                // time. A disabled layout ignores clicks.
                if (isEnabled() && onItemClickListener != null) {
                    onItemClickListener.onItemClicked(view, adapter.getItem(position), position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClicked(View v, Object item, int position);
    }
}
