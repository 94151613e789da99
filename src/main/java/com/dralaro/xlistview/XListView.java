/*
 * Pull-to-refresh ListView. A header that starts at height 0 grows while the user drags down at
 * the top of the list, and its text follows the height. Releasing it above refreshHeight sets
 * refreshing, pins the header at refreshHeight and calls onRefresh. A DataSetObserver on the
 * adapter calls stopRefresh when the data changes, which closes the header. An optional footer row
 * calls onLoadMore when clicked. The view is its own scroll listener and passes every event on to
 * the listener given to setOnScrollListener.
 */
package com.dralaro.xlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表: pulling the top of the list down past the header's height and letting go calls
 * IXListViewListener.onRefresh(). The header closes again when the adapter's data changes.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * The drag distance is divided by this value: a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RATIO = 1.8f;

	private LinearLayout headerView;
	private TextView headerText;
	private TextView footerView;
	/**
	 * 60 dp in pixels; at density 2 this is 120 px. It is the release threshold, the refreshing
	 * height and the footer's minimum height.
	 */
	private int refreshHeight;
	private boolean refreshing;
	private boolean pullLoadEnable;
	/**
	 * -1 means no position has been recorded for the current gesture; ACTION_UP and ACTION_CANCEL
	 * set it back.
	 */
	private float lastY = -1;

	private IXListViewListener listViewListener;
	private OnScrollListener scrollListener;
	private ListAdapter adapter;

	/**
	 * A single final instance, so the observer unregistered from the old adapter is the same one
	 * that was registered.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			stopRefresh();
		}
	};

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		headerView.addView(headerText);
		// Height 0 hides the header until it is pulled. AbsListView.LayoutParams is used because
		// the header is a child of the list.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so the header does not act as a list item.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("查看更多");
		footerView.setMinHeight(refreshHeight);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listViewListener != null) {
					listViewListener.onLoadMore();
				}
			}
		});
		// Calls super directly because the overridden setOnScrollListener only stores the caller's
		// listener.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unhooked from the old adapter so that adapter's changes no longer close the header.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		super.setAdapter(adapter);
	}

	/** Shows or hides the "查看更多" row at the end, which calls onLoadMore(). */
	public void setPullLoadEnable(boolean enable) {
		// Adds or removes the footer only when the state changes, so calling this twice with true
		// does not add the footer twice.
		if (enable && !pullLoadEnable) {
			addFooterView(footerView);
		} else if (!enable && pullLoadEnable) {
			removeFooterView(footerView);
		}
		pullLoadEnable = enable;
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	/** The list keeps its own scroll listener and hands every event on to l. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	/** Closes the refresh header. */
	public void stopRefresh() {
		// Does nothing unless refreshing, so a data change during a plain pull leaves the header
		// where the finger has it.
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// Clamps negative heights to 0, for example when an upward drag would shrink the header
		// below nothing.
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
		// Refreshing text wins. Otherwise the release prompt shows only when the height is
		// strictly above refreshHeight.
		if (refreshing) {
			headerText.setText("正在刷新...");
		} else if (lp.height > refreshHeight) {
			headerText.setText("松开刷新数据");
		} else {
			headerText.setText("下拉刷新");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no ACTION_DOWN has been seen since the last reset, the first event seeds lastY so its
		// delta is zero.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates, positive downward. lastY moves on every move event, so
				// each step adds only its own distance.
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// At the top of the list, a downward move opens the header. Once the header is
				// open, upward moves shrink it: a header at 100 px with a delta of -36 becomes 80
				// px.
				if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
					setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RATIO));
					// Keeps the list pinned at the top while the header height changes.
					setSelection(0);
					// Only listeners that implement OnXScrollListener hear about header pulls.
					if (scrollListener instanceof OnXScrollListener) {
						((OnXScrollListener) scrollListener).onXScrolling(this);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (getFirstVisiblePosition() == 0) {
					// With refreshHeight 120, a release at 150 starts a refresh, sets the header
					// to 120 and calls onRefresh. A release at 100 sets the header back to 0.
					if (!refreshing && getHeaderHeight() > refreshHeight) {
						refreshing = true;
						setHeaderHeight(refreshHeight);
						if (listViewListener != null) {
							listViewListener.onRefresh();
						}
					} else {
						// A release during a refresh snaps the header back to refreshHeight
						// without calling onRefresh again.
						setHeaderHeight(refreshing ? refreshHeight : 0);
					}
				}
				break;
			default:
				break;
		}
		// The event always reaches ListView too, so normal scrolling and clicks still happen.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Events are passed on only when a listener has been set.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Also told while the header is being pulled. */
	public interface OnXScrollListener extends OnScrollListener {
		void onXScrolling(View view);
	}
}
