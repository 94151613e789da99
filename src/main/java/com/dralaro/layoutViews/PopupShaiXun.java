/*
 * Shows a drop-down PopupWindow holding a ListView of ShaiXuanBean options and reports the chosen
 * option through a listener. The constructor inflates the layout and wires the click handlers
 * once. Each showPopuWindow call then stores the list to display, attaches or refreshes the
 * adapter, and anchors the window under a view. Tapping a row moves the tag flag to that bean
 * alone, calls the listener with the type given at construction, and closes the window. The
 * adapter and the click handler both read the shared dataList field, and bumen, ceng, qu and
 * chuangkou build fresh lists a caller can pass to showPopuWindow.
 */
package com.dralaro.layoutViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralaro.interfaces.MyInterface;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.ShaiXuanBean;

import java.util.ArrayList;
import java.util.List;

public class PopupShaiXun {
	private Context mContext;
	private ListView lv_popup;
	private PopupWindow mPopupWindow;
	/**
	 * Fixed at construction and handed back with every item callback, so a listener shared by
	 * several instances can tell which one the selection came from.
	 */
	private int type;
	/**
	 * Assigned only in showPopuWindow and read by the click handler and the adapter, so showing
	 * must come first; selection flags are written straight into the caller's beans.
	 */
	private List<ShaiXuanBean> dataList;
	/**
	 * popup通信接口
	 */
	private MyInterface.PopupShaiXuanIF popupIF;

	public PopupShaiXun(Context context, int type) {
		mContext = context;
		this.type = type;
		// The window and its handlers exist as soon as the object is built, so isShowing and
		// dismissWindow can be called before the first show.
		initPopupWindow();
	}

	/**
	 * init PopupWindow
	 */
	public void initPopupWindow() {
		// Inflating with no parent means the root's layout params are not applied; the PopupWindow
		// below sets the size instead, with full width and a height that wraps the content.
		View v = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_popup, null);
		lv_popup = (ListView) v.findViewById(R.id.lv_popup);
		mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A tap on the root view that no list row covers closes the window without selecting
		// anything.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissWindow();

			}
		});
		lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// If no listener is set, a tap does nothing: no flags change and the window stays
				// open.
				if (null != popupIF) {
					// Clearing every flag first keeps at most one bean tagged. For example,
					// tapping row 2 after row 0 clears row 0, and then row 2 is set.
					for (ShaiXuanBean bean : dataList) {
						if (bean.isTag()) {
							bean.setTag(false);
						}
					}
					dataList.get(position).setTag(true);
					// The callback runs before the window closes, and it receives the same bean
					// object that now carries the flag.
					popupIF.item(type, position, dataList.get(position));
					dismissWindow();
				}
			}
		});

	}

	/**
	 * Created on the first show and reused afterwards, so the list view keeps a single adapter.
	 */
	private PopupAdapter popupAdapter;

	/**
	 * 显示popupwindow
	 */
	public void showPopuWindow(View v, List<ShaiXuanBean> info) {
		dataList = info;
		// The first call attaches the adapter, which makes the list read dataList. Later calls
		// only notify the adapter, because it already reads from the field that was just replaced.
		if (popupAdapter == null) {
			popupAdapter = new PopupAdapter();
			lv_popup.setAdapter(popupAdapter);
		} else {
			popupAdapter.notifyDataSetChanged();
		}
		// A background together with outside touchability lets a tap outside the window dismiss
		// it. Focusability also routes key events, such as back, to the window.
		Drawable win_bg = mContext.getResources().getDrawable(
				R.color.baise);
		mPopupWindow.setBackgroundDrawable(win_bg);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// The window opens below the anchor view, aligned to its left edge.
		mPopupWindow.showAsDropDown(v);
	}

	public boolean isShowing() {
		// The window is created in the constructor, so this is true only while the window is
		// actually on screen.
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	/**
	 * 关闭popupwindow
	 */
	public void dismissWindow() {
		// The guard makes repeated calls harmless. The root-view click and the item click can each
		// reach this method.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * A listener may be set before or after showing. Until one is set, row taps are ignored.
	 */
	public void setPopupListener(MyInterface.PopupShaiXuanIF listener) {
		popupIF = listener;
	}

	/**
	 * 部门选择
	 */
	public List<ShaiXuanBean> bumen() {
		// Each entry pairs an id string with a department name, and every entry starts untagged.
		// Each call builds new beans, so a selection flag from an earlier use does not carry over.
		List<ShaiXuanBean> bumenList = new ArrayList<ShaiXuanBean>();
		ShaiXuanBean bean1 = new ShaiXuanBean("HZ28810342933aa90142a700d1a324fc", "市发改委",false);
		bumenList.add(bean1);
		ShaiXuanBean bean2 = new ShaiXuanBean("HZ28810342933aa9014298e2d1530ba9", "市规划委",false);
		bumenList.add(bean2);
		ShaiXuanBean bean3 = new ShaiXuanBean("HZ28810342b82a7b0142bde71c352000", "市国土局",false);
		bumenList.add(bean3);
		ShaiXuanBean bean4 = new ShaiXuanBean("HZ28810342c2034e0142cadc88b93c52", "市编办",false);
		bumenList.add(bean4);
		ShaiXuanBean bean5 = new ShaiXuanBean("HZ28810342933aa90142a84ed0b730a6", "市经信委",false);
		bumenList.add(bean5);
		ShaiXuanBean bean6 = new ShaiXuanBean("HZ28810342adda630142b22b22330b26", "市文化局",false);
		bumenList.add(bean6);
		ShaiXuanBean bean7 = new ShaiXuanBean("HZ28810342c2034e0142cadcf92f3c59", "市民防局",false);
		bumenList.add(bean7);
		ShaiXuanBean bean8 = new ShaiXuanBean("HZ28810342933aa9014298d218710b6a", "市住建委",false);
		bumenList.add(bean8);
		ShaiXuanBean bean9 = new ShaiXuanBean("HZ288103428fce4c0142932211c10249", "市环保局",false);
		bumenList.add(bean9);
		ShaiXuanBean bean10 = new ShaiXuanBean("HZ28810342c2034e0142cadc09dd3c4b", "市交通委",false);
		bumenList.add(bean10);
		ShaiXuanBean bean11 = new ShaiXuanBean("HZ28810342b82a7b0142bc42fd650741", "市水务局",false);
		bumenList.add(bean11);
		ShaiXuanBean bean12 = new ShaiXuanBean("HZ2881f4424539dd01424542bb810041", "市文物局",false);
		bumenList.add(bean12);
		ShaiXuanBean bean13 = new ShaiXuanBean("7ac3b36c35db459b9b6e51289b27c853", "市安全局",false);
		bumenList.add(bean13);
		ShaiXuanBean bean14 = new ShaiXuanBean("HZ28810342b82a7b0142c06a56922360", "市质监局",false);
		bumenList.add(bean14);
		ShaiXuanBean bean15 = new ShaiXuanBean("HZ28810342b82a7b0142bddda9851f48", "市民委",false);
		bumenList.add(bean15);
		ShaiXuanBean bean16 = new ShaiXuanBean("HZ288103428fce4c01429275e05d0182", "市商务委",false);
		bumenList.add(bean16);
		ShaiXuanBean bean17 = new ShaiXuanBean("HZ28810342b82a7b0142bd8b55c818f9", "市旅游委",false);
		bumenList.add(bean17);
		ShaiXuanBean bean18 = new ShaiXuanBean("HZ28810342b82a7b0142b85d02120117", "市安监局",false);
		bumenList.add(bean18);
		ShaiXuanBean bean19 = new ShaiXuanBean("HZ5454e64379a4f7014385385d7428b6", "市新闻出版广电局",false);
		bumenList.add(bean19);
		ShaiXuanBean bean20 = new ShaiXuanBean("HZ5454e64336a14b014337aad1522528", "市金融局",false);
		bumenList.add(bean20);
		ShaiXuanBean bean21 = new ShaiXuanBean("HZ28810342b82a7b0142bb5952c6029d", "市园林绿化局",false);
		bumenList.add(bean21);
		ShaiXuanBean bean22 = new ShaiXuanBean("HZ5454e64336a14b014337e7db3c59e1", "市地震局",false);
		bumenList.add(bean22);
		ShaiXuanBean bean23 = new ShaiXuanBean("HZ28810342933aa90142989a15e80a34", "市工商局",false);
		bumenList.add(bean23);
		ShaiXuanBean bean24 = new ShaiXuanBean("HZ28810342b82a7b0142bd9cbd7519bb", "市地税局",false);
		bumenList.add(bean24);
		ShaiXuanBean bean25 = new ShaiXuanBean("HZ28810342c2034e0142cade00313c68", "市统计局",false);
		bumenList.add(bean25);
		ShaiXuanBean bean26 = new ShaiXuanBean("HZ28810342933aa90142ad354e263614", "市教委",false);
		bumenList.add(bean26);
		ShaiXuanBean bean27 = new ShaiXuanBean("HZ28810342933aa90142a279547b1d2d", "市科委",false);
		bumenList.add(bean27);
		ShaiXuanBean bean28 = new ShaiXuanBean("HZ28810342b82a7b0142bccc6d5312cf", "市民政局",false);
		bumenList.add(bean28);
		ShaiXuanBean bean29 = new ShaiXuanBean("HZ28810342b82a7b0142bb687dd302e2", "市司法局",false);
		bumenList.add(bean29);
		ShaiXuanBean bean30 = new ShaiXuanBean("HZ5454e64336a14b014337aa2c732521", "市财政局",false);
		bumenList.add(bean30);
		ShaiXuanBean bean31 = new ShaiXuanBean("HZ28810342933aa90142a86e7a8b3124", "市卫生计生委",false);
		bumenList.add(bean31);
		ShaiXuanBean bean32 = new ShaiXuanBean("HZ28810342c2034e0142cb22084b3e13", "市知识产权局",false);
		bumenList.add(bean32);
		ShaiXuanBean bean33 = new ShaiXuanBean("HZ28810342c2034e0142cadb64653c44", "市侨办",false);
		bumenList.add(bean33);
		ShaiXuanBean bean34 = new ShaiXuanBean("HZ28810342c2034e0142cadd65c03c60", "市农业局",false);
		bumenList.add(bean34);
		ShaiXuanBean bean35 = new ShaiXuanBean("80bffd23a2134a5f9e71c6ed052fe409", "市公安局",false);
		bumenList.add(bean35);
		ShaiXuanBean bean36 = new ShaiXuanBean("7cf83808adde45ed835da59790a635d9", "市市政市容委",false);
		bumenList.add(bean36);
		ShaiXuanBean bean37 = new ShaiXuanBean("1f6aea4db3c84e7b9bf8131eaab8296a", "市档案局",false);
		bumenList.add(bean37);
		ShaiXuanBean bean38 = new ShaiXuanBean("8089b31cc0074fb8b97525783bb88a27", "市保密局",false);
		bumenList.add(bean38);
		ShaiXuanBean bean39 = new ShaiXuanBean("HZ5454e64336a14b014337ac936531e2", "市中医管理局",false);
		bumenList.add(bean39);
		ShaiXuanBean bean40 = new ShaiXuanBean("HZ28810342b82a7b0142bb67898502d9", "市食品药品监督局",false);
		bumenList.add(bean40);

		return bumenList;
	}

	/**
	 * 层
	 */
	public List<ShaiXuanBean> ceng() {
		// Four entries whose id and name are the same string, "1" through "4".
		List<ShaiXuanBean> cengList = new ArrayList<ShaiXuanBean>();
		ShaiXuanBean bean1 = new ShaiXuanBean("1", "1", false);
		cengList.add(bean1);
		ShaiXuanBean bean2 = new ShaiXuanBean("2", "2", false);
		cengList.add(bean2);
		ShaiXuanBean bean3 = new ShaiXuanBean("3", "3", false);
		cengList.add(bean3);
		ShaiXuanBean bean4 = new ShaiXuanBean("4", "4", false);
		cengList.add(bean4);
		return cengList;
	}

	/**
	 * 区
	 */
	public List<ShaiXuanBean> qu() {
		// Three entries, "A", "B" and "C", each with the same id and name.
		List<ShaiXuanBean> quList = new ArrayList<ShaiXuanBean>();
		ShaiXuanBean q = new ShaiXuanBean("A", "A",false);
		quList.add(q);
		ShaiXuanBean q2 = new ShaiXuanBean("B", "B",false);
		quList.add(q2);
		ShaiXuanBean q3 = new ShaiXuanBean("C", "C",false);
		quList.add(q3);
		return quList;
	}

	/**
	 * 窗口
	 */
	public List<ShaiXuanBean> chuangkou() {
		// Numeric string entries whose id equals the name, shown in the order they are added.
		List<ShaiXuanBean> chuangkouList = new ArrayList<ShaiXuanBean>();
		ShaiXuanBean c = new ShaiXuanBean("1", "1",false);
		chuangkouList.add(c);
		ShaiXuanBean c2 = new ShaiXuanBean("2", "2",false);
		chuangkouList.add(c2);
		ShaiXuanBean c4 = new ShaiXuanBean("4", "4",false);
		chuangkouList.add(c4);
		ShaiXuanBean c5 = new ShaiXuanBean("5", "5",false);
		chuangkouList.add(c5);
		ShaiXuanBean c6 = new ShaiXuanBean("6", "6",false);
		chuangkouList.add(c6);
		ShaiXuanBean c7 = new ShaiXuanBean("7", "7",false);
		chuangkouList.add(c7);
		ShaiXuanBean c8 = new ShaiXuanBean("8", "8",false);
		chuangkouList.add(c8);
		ShaiXuanBean c9 = new ShaiXuanBean("9", "9",false);
		chuangkouList.add(c9);
		ShaiXuanBean c10 = new ShaiXuanBean("10", "10",false);
		chuangkouList.add(c10);
		ShaiXuanBean c11 = new ShaiXuanBean("11", "11",false);
		chuangkouList.add(c11);
		ShaiXuanBean c12 = new ShaiXuanBean("12", "12",false);
		chuangkouList.add(c12);
		ShaiXuanBean c13 = new ShaiXuanBean("13", "13",false);
		chuangkouList.add(c13);
		ShaiXuanBean c14 = new ShaiXuanBean("14", "14",false);
		chuangkouList.add(c14);
		ShaiXuanBean c15 = new ShaiXuanBean("15", "15",false);
		chuangkouList.add(c15);
		ShaiXuanBean c16 = new ShaiXuanBean("16", "16",false);
		chuangkouList.add(c16);
		ShaiXuanBean c17 = new ShaiXuanBean("17", "17",false);
		chuangkouList.add(c17);
		ShaiXuanBean c18 = new ShaiXuanBean("18", "18",false);
		chuangkouList.add(c18);
		ShaiXuanBean c19 = new ShaiXuanBean("19", "19",false);
		chuangkouList.add(c19);
		ShaiXuanBean c20 = new ShaiXuanBean("20", "20",false);
		chuangkouList.add(c20);
		ShaiXuanBean c21 = new ShaiXuanBean("21", "21",false);
		chuangkouList.add(c21);
		ShaiXuanBean c22 = new ShaiXuanBean("22", "22",false);
		chuangkouList.add(c22);
		ShaiXuanBean c23 = new ShaiXuanBean("3", "3",false);
		chuangkouList.add(c23);
		return chuangkouList;

	}

	/**
	 * popup列表adapter
	 */
	private class PopupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows whichever list showPopuWindow stored last.
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup viewGroup) {
			ViewHolder holder;
			// A recycled row is reused only if it already carries a holder. Otherwise a fresh row
			// is inflated and its holder is attached as the tag.
			if (v != null && v.getTag() != null) {
				holder = (ViewHolder) v.getTag();
			} else {

				v = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.item_popup_zhong, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
				v.setTag(holder);
			}

			// Rows show the bean's name and are colored by its tag flag: text_zise for the
			// selected bean, huise_text for the rest.
			String title = dataList.get(position).getName();
			holder.tv_title.setText(title);
			// The color must be set in both branches, because a recycled row would otherwise keep
			// the color of the bean it showed before.
			if (dataList.get(position).isTag()) {
				holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.text_zise));
			} else {
				holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.huise_text));
			}
			return v;
		}

		/**
		 * Holds the row's TextView so that rebinding a recycled row skips the findViewById lookup.
		 */
		private class ViewHolder {
			TextView tv_title;

		}

	}

}
