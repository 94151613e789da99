/*
 * Feeds a list of service items into a list widget, reusing rows through a ViewHodler stored as
 * the row's tag. Each normal row shows a title and five actions: guide, appointment, an apply
 * button that is always disabled, favourite and share. A bean flagged isAdd is drawn instead as an
 * untagged progress row. Actions that need a user go through isLogin(), which loads and caches a
 * UserInfo from the "user" ACache; setLogin drops that cache so the next check reads it again.
 * Clicks open the guide, appointment or login screens, call ShouCangAPI to save a favourite, or
 * pass the title and guide URL to UMengShareUtil.
 */
package com.dralaro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.apis.ShouCangAPI;
import com.dralaro.smart_zhengwu.Cai_LoginActivity;
import com.dralaro.smart_zhengwu.Cai_WebBanShiDetailActivity;
import com.dralaro.smart_zhengwu.Cai_WebDetailActivity;
import com.dralaro.smart_zhengwu.Cai_YuYueActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.UMengShareUtil;
import com.dralaro.utils.Utils;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.UserInfo;

import java.util.List;

public class BanShiAdapter extends BaseAdapter {

	private Context mContext;
	private List<BanShiBean> banShiBeanList;
	private LayoutInflater layoutInflater;
	private UserInfo userInfo;
	private UMengShareUtil uMengShareUtil;
	private boolean isLogin;

	public BanShiAdapter(Context mContext, boolean isLogin, List<BanShiBean> banShiBeanList, LayoutInflater layoutInflater, UMengShareUtil uMengShareUtil) {
		this.mContext = mContext;
		this.isLogin = isLogin;
		this.banShiBeanList = banShiBeanList;
		this.layoutInflater = layoutInflater;
		this.uMengShareUtil = uMengShareUtil;
	}

	/**
	 * Clearing userInfo forces the next isLogin() call to read the cache again, so later clicks
	 * see a login or logout made elsewhere.
	 */
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
		userInfo = null;
	}

	@Override
	public int getCount() {
		// The count includes any trailing isAdd bean, which is rendered as the progress row.
		return banShiBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads items straight from banShiBeanList rather than through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHodler viewHodler = null;
		// The tag check matters because the progress row inflated below carries no holder. When
		// such a view comes back for reuse, it is inflated afresh instead of having its missing
		// tag cast.
		if (convertView == null || convertView.getTag() == null) {

			convertView = layoutInflater.inflate(R.layout.item_banshi, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			viewHodler.ll_btn1 = (LinearLayout) convertView.findViewById(R.id.ll_btn1);
			viewHodler.ll_btn2 = (LinearLayout) convertView.findViewById(R.id.ll_btn2);
			viewHodler.ll_btn3 = (LinearLayout) convertView.findViewById(R.id.ll_btn3);
			viewHodler.ll_btn4 = (LinearLayout) convertView.findViewById(R.id.ll_btn4);
			viewHodler.ll_btn5 = (LinearLayout) convertView.findViewById(R.id.ll_btn5);
			viewHodler.iv_zhinan = (ImageView) convertView.findViewById(R.id.iv_zhinan);
			viewHodler.iv_yuyue = (ImageView) convertView.findViewById(R.id.iv_yuyue);
			viewHodler.iv_shenqing = (ImageView) convertView.findViewById(R.id.iv_shenqing);
			viewHodler.tv_zhinan = (TextView) convertView.findViewById(R.id.tv_zhinan);
			viewHodler.tv_yuyue = (TextView) convertView.findViewById(R.id.tv_yuyue);
			viewHodler.tv_shenqing = (TextView) convertView.findViewById(R.id.tv_shenqing);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		final BanShiBean bean = banShiBeanList.get(position);
		/**
		 * 添加bean将在列底部创建一个进度条
		 * */
		if (bean.isAdd()){
			// For this row the holder created above is discarded, and the progress view is
			// returned without a tag.
			convertView = layoutInflater.inflate(R.layout.item_progress, null);
		}else {
			//设置事项指南 预约 申请 分享点击事件
            viewHodler.tv_text.setText(bean.getTitle());

			// Without a guide URL the guide button is disabled, although tapping the title still
			// opens the guide screen.
			if (!Utils.isEmpty(bean.getZn_url())) {
            viewHodler.ll_btn1.setEnabled(true);
			} else {
				viewHodler.ll_btn1.setEnabled(false);
			}
			// Appointment is enabled only when a booking URL exists, and its icon and text colour
			// switch between the normal and grey resources to match.
			if (!Utils.isEmpty(bean.getYu_url())) {
				viewHodler.ll_btn2.setEnabled(true);
				viewHodler.iv_yuyue.setImageResource(R.mipmap.icon_yuyue);
				viewHodler.tv_yuyue.setTextColor(mContext.getResources().getColor(R.color.heise_text));
			} else {
				viewHodler.ll_btn2.setEnabled(false);
				viewHodler.iv_yuyue.setImageResource(R.mipmap.icon_yuyue_hui);
				viewHodler.tv_yuyue.setTextColor(mContext.getResources().getColor(R.color.huise_hint));
			}
			// The apply action is always disabled and greyed out, and its listener below has an
			// empty body.
			viewHodler.ll_btn3.setEnabled(false);
			viewHodler.iv_shenqing.setImageResource(R.mipmap.icon_shenqing_hui);
			viewHodler.tv_shenqing.setTextColor(mContext.getResources().getColor(R.color.huise_hint));

			viewHodler.tv_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mContext, Cai_WebBanShiDetailActivity.class);
					intent.putExtra("url", bean.getZn_url());
					intent.putExtra("title", "办事指南");
					// The booking URL travels under the "id" key here, just as it does when passed
					// to Cai_YuYueActivity.
					intent.putExtra("id", bean.getYu_url());
					intent.putExtra("name", bean.getTitle());
					mContext.startActivity(intent);

				}
			});

			viewHodler.ll_btn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, Cai_WebBanShiDetailActivity.class);
					intent.putExtra("url", bean.getZn_url());
					intent.putExtra("title", "办事指南");
					intent.putExtra("id", bean.getYu_url());
					intent.putExtra("name", bean.getTitle());
					mContext.startActivity(intent);
				}
			});

			viewHodler.ll_btn2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// External bookings open as a plain web page with no login check. Internal
					// ones need a logged-in user with an ID card on record.
					if (bean.getExternalLink()) {
						Intent intent = new Intent(mContext, Cai_WebDetailActivity.class);
						intent.putExtra("title", "预约");
						intent.putExtra("url", bean.getYu_url());
						mContext.startActivity(intent);
					} else {
						if (isLogin()) {
							// userInfo is non-null here because isLogin() returns true only when
							// it already holds or has just loaded it.
							if (Utils.isEmpty(userInfo.getIdCard())) {
								Utils.showToast(mContext, "请在账户信息页面实名认证，才可以使用预约功能");
							} else {
								Intent intent = new Intent(mContext, Cai_YuYueActivity.class);
								intent.putExtra("id", bean.getYu_url());
								mContext.startActivity(intent);
							}
						} else {
							Utils.showToast(mContext, "请先登录");
							Intent intent = new Intent(mContext, Cai_LoginActivity.class);
							// animType 2 is passed only on this login path; the favourite path
							// below starts the login screen without it.
							intent.putExtra("animType", 2);
							mContext.startActivity(intent);
						}
					}
				}
			});

			viewHodler.ll_btn3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			// The holder is copied into a local assigned only once so the anonymous callback can
			// capture it. viewHodler itself is assigned on two paths and is not effectively final.
			ViewHodler hodler = viewHodler;
			// A recycled row may still hold the button an earlier item's favourite disabled.
			hodler.ll_btn4.setEnabled(true);
			hodler.ll_btn4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Calling isLogin() first also loads userInfo, whose access token authorises
					// the favourite request.
					if (isLogin()) {
						(new ShouCangAPI(userInfo.getAccess_token(), bean.getZn_url(), bean.getTitle(), new ShouCangAPI.ShouCangIF() {

							@Override
							public void shouCangResult(boolean isOk, String msg) {
								Utils.showToast(mContext, msg);
								if (isOk) {
									// On success the favourite button is disabled until the row is
									// bound again, at which point it is re-enabled.
									hodler.ll_btn4.setEnabled(false);
								}
							}
						})).request();
					} else {
						Utils.showToast(mContext, "请先登录");
						Intent intent = new Intent(mContext, Cai_LoginActivity.class);
						mContext.startActivity(intent);
					}
				}
			});

			viewHodler.ll_btn5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The share passes the title and guide URL, with null for the middle argument.
					uMengShareUtil.setShareUrl(bean.getTitle(), null, bean.getZn_url());
					uMengShareUtil.openShare();
				}
			});
		}
		return convertView;
	}

	/**
	 * Returns true whenever userInfo is already set. Otherwise it reads "userInfo" from the "user"
	 * cache and keeps it, so the cache is not read again until setLogin.
	 */
	public boolean isLogin() {
		boolean isLogin = true;
		if (userInfo == null) {
			ACache aCache = ACache.get(mContext.getApplicationContext(), "user");
			Object asObject = aCache.getAsObject("userInfo");
			if (asObject == null) {
				isLogin = false;
			} else {
				userInfo = (UserInfo) asObject;
			}
		}
		return isLogin;
	}

	/**
	 * Holds the row's child views so that a reused row skips the findViewById lookups.
	 */
	private class ViewHodler {

		private TextView tv_shenqing, tv_text, tv_zhinan, tv_yuyue;
		private LinearLayout ll_btn1, ll_btn2, ll_btn3, ll_btn4, ll_btn5;

		private ImageView iv_zhinan, iv_yuyue, iv_shenqing;
	}
}
