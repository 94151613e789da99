/*
 * Lays out dictionary entries two per row as radio-style choices. Clicking an unchecked entry
 * checks it, unchecks the entry last checked by a click, and reports its code value to ZiDianIF.
 * Clicking a checked entry unchecks it and reports an empty string. checkBean carries the last
 * clicked choice between calls, and notifyDataSetChanged triggers the redraw.
 */
package com.dralaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.ZiDianBean;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;

import java.util.List;

/**
 * 字典
 */
public class ZiDianAdapter extends LinearLayoutBaseAdapter {

	private LayoutInflater mLayoutInflater;
	private ZiDianIF ziDianIF;
	private ZiDianBean checkBean;
	private List<ZiDianBean> list;

	public ZiDianAdapter(Context context, List<ZiDianBean> list,
			LayoutInflater layoutInflater, ZiDianIF ziDianIF) {
		super(context, list);
		this.mLayoutInflater = layoutInflater;
		this.ziDianIF = ziDianIF;
		this.list = list;
	}

	@Override
	public View getView(final int position) {
		// Each call inflates a new item_zidian view, so nothing is recycled.
		View view = mLayoutInflater.inflate(R.layout.item_zidian, null);

		LinearLayout ll_radio_one = (LinearLayout) view
				.findViewById(R.id.ll_radio_one);
		final ImageView iv_radio_one = (ImageView) view
				.findViewById(R.id.iv_radio_one);
		TextView tv_radio_one = (TextView) view
				.findViewById(R.id.tv_radio_one);

		LinearLayout ll_radio_two = (LinearLayout) view
				.findViewById(R.id.ll_radio_two);
		final ImageView iv_radio_two = (ImageView) view
				.findViewById(R.id.iv_radio_two);
		TextView tv_radio_two = (TextView) view
				.findViewById(R.id.tv_radio_two);

		final EditText et_others = (EditText) view
				.findViewById(R.id.et_others);

		// each row shows two entries side by side
		final ZiDianBean bean1 = list.get(position * 2);

		// et_others is shown only while a checked entry has otherFlag; if neither entry in the row
		// is checked, its visibility stays as the layout sets it.
		if (bean1.isCheck()) {
			iv_radio_one.setImageResource(R.mipmap.huifu_yes);

			if (bean1.isOtherFlag()) {
				et_others.setVisibility(View.VISIBLE);

			} else {
				et_others.setVisibility(View.GONE);
			}

		} else {
			iv_radio_one.setImageResource(R.mipmap.huifu_no);
		}
		tv_radio_one.setText(bean1.getCodeName());

		ll_radio_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The test reads the state before the click, because the toggle on bean1 only
				// happens after this branch.
				if (!bean1.isCheck()) {
					ziDianIF.getZiDianResult(bean1.getCodeValue());
					if (null != checkBean) {
						checkBean.setCheck(false);
					}
					checkBean = bean1;
				} else {
					ziDianIF.getZiDianResult("");
					checkBean = null;
				}

				bean1.setCheck(!bean1.isCheck());

				notifyDataSetChanged();

			}
		});

		// With an odd count the last row has one entry. For 5 entries, row 2 would need index 5,
		// which is not below 5, so the second choice is hidden.
		if (position * 2 + 1 < list.size()) {
			ll_radio_two.setVisibility(View.VISIBLE);

			final ZiDianBean bean2 = list.get(position * 2 + 1);

			if (bean2.isCheck()) {
				iv_radio_two.setImageResource(R.mipmap.huifu_yes);

				// This runs after bean1's check, so when bean2 is checked its flag decides the
				// shared et_others visibility.
				if (bean2.isOtherFlag()) {
					et_others.setVisibility(View.VISIBLE);
				} else {
					et_others.setVisibility(View.GONE);
				}

			} else {
				iv_radio_two.setImageResource(R.mipmap.huifu_no);
			}

			tv_radio_two.setText(bean2.getCodeName());

			ll_radio_two.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Applies the same single-choice handling to bean2.
					if (!bean2.isCheck()) {
						ziDianIF.getZiDianResult(bean2.getCodeValue());
						if (null != checkBean) {
							checkBean.setCheck(false);
						}
						checkBean = bean2;
					} else {
						ziDianIF.getZiDianResult("");
						checkBean = null;
					}

					bean2.setCheck(!bean2.isCheck());

					notifyDataSetChanged();

				}
			});
		} else {
			ll_radio_two.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public int getCount() {
		// Half the list size, rounded up: 5 entries give 5/2+1 = 3 rows, 4 entries give 2, and a
		// null or empty list gives 0.
		return list == null || list.size() == 0 ? 0 : ((list.size() % 2 == 1) ? list.size() / 2 + 1 : list.size() / 2);
	}

	/**
	 * 结果
	 * 
	 */
	public interface ZiDianIF {

		/**
		 * Receives the chosen code value, or "" when the choice is cleared.
		 */
		public void getZiDianResult(String result);
	}
}
