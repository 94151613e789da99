/*
 * Shows service items as one-line titles, with a loading row for items flagged isAdd. getView
 * reuses a tagged convertView and its ViewHodler, or inflates item_hotbanshi. It then binds the
 * title and a click listener for that position. A click opens the item's zn_url: external links go
 * through a confirmation dialog to an ACTION_VIEW intent, and other links open
 * Cai_WebDetailActivity. isLogin() reads a cached UserInfo from ACache and never reads the isLogin
 * field.
 */
package com.dralaro.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.Cai_WebDetailActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.UserInfo;

import java.util.List;

public class HotBanshiAdapter extends BaseAdapter {

	private Context mContext;
	private boolean isLogin;
	private List<BanShiBean> banShiBeanList;
	private LayoutInflater layoutInflater;

	private UserInfo userInfo;

	public HotBanshiAdapter(Context mContext, boolean isLogin,
			List<BanShiBean> banShiBeanList, LayoutInflater layoutInflater) {
		super();
		this.mContext = mContext;
		this.isLogin = isLogin;
		this.banShiBeanList = banShiBeanList;
		this.layoutInflater = layoutInflater;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	@Override
	public int getCount() {
		// The row count follows the list directly, so the list must be non-null, and changes only
		// show after notifyDataSetChanged.
		return banShiBeanList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHodler holder;
		// Only views carrying a holder tag are reused. The progress layout inflated below never
		// gets a tag, so a recycled progress row goes to the inflate branch instead of being cast.
		if (null != convertView && null != convertView.getTag()) {
			view = convertView;
			holder = (ViewHodler) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.item_hotbanshi, null);
			holder = new ViewHodler();
			holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
			view.setTag(holder);
		}

		final BanShiBean bean = banShiBeanList.get(position);

		if (bean.isAdd()) {
			// Replaces the row with an untagged progress view, leaving the holder unused for this
			// position.
			view = layoutInflater.inflate(R.layout.item_progress, null);

		} else {

			holder.tv_text.setText(bean.getTitle());

			// bean is final, so the listener captures this position's item; each bind replaces the
			// listener left from the view's previous item.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (bean.getExternalLink()) {
						AlertDialog alert = new AlertDialog.Builder(mContext).create();
						alert.setMessage("是否允许浏览器打开？");
						// The empty handler makes the negative button only dismiss the dialog.
						alert.setButton(DialogInterface.BUTTON_NEGATIVE, "不", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


						alert.setButton(DialogInterface.BUTTON_POSITIVE, "是的",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(bean.getZn_url()));

										mContext.startActivity(intent);

									}
								});
						alert.show();

					} else {

						// Internal links open in the app's web screen, with a fixed title extra
						// and the item's URL.
						Intent intent = new Intent(mContext,
								Cai_WebDetailActivity.class);
						intent.putExtra("title", "办事指南");
						intent.putExtra("url", bean.getZn_url());
						mContext.startActivity(intent);
					}

				}
			});

		}
		return view;
	}

	private class ViewHodler {

		private TextView tv_text;
		private TextView tv_shenqing;
		private ImageView iv_shenqing;
		private LinearLayout ll_btn1;
		private TextView tv_yuyue;
		private ImageView iv_yuyue;
		private LinearLayout ll_btn2;
		private TextView tv_zhinan;
		private LinearLayout ll_btn3;
		private ImageView iv_zhinan;

		private TextView tv_riQi;

		private LinearLayout ll_btn4;

		private LinearLayout ll_btn5;
	}

	/**
	 * 是否登录
	 */
	public boolean isLogin() {
		// On a miss it returns false without caching, so the next call retries. After a hit, the
		// kept UserInfo makes every later call return true without touching ACache.
		if (userInfo == null) {
			Object asObject = ACache
					.get(mContext.getApplicationContext(), "user")
					.getAsObject("userInfo");
			if (null != asObject) {
				userInfo = (UserInfo) asObject;
			} else {
				return false;
			}

		}

		return true;
	}

}
