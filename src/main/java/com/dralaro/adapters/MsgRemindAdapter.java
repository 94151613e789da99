/*
 * Lists a user's reminders and appointments and picks a layout per item. Items flagged isAdd get a
 * loading row, type "1" gets a time-and-content row, and any other type gets a four-field
 * appointment row from item_my_yuyue. Only the appointment layout carries a ViewHodler tag, so
 * only that layout is reused through convertView; the other two are inflated fresh on each call.
 * isLogin() lazily loads UserInfo from ACache and does not read the isLogin field.
 */
package com.dralaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Cai_Null;
import com.dralaro.values.MsgReindBean;
import com.dralaro.values.UserInfo;

import java.util.List;

public class MsgRemindAdapter extends BaseAdapter {

	private Context mContext;
	private boolean isLogin;
	private List<MsgReindBean> msgReindBeanList;
	private LayoutInflater layoutInflater;

	private UserInfo userInfo;

	public MsgRemindAdapter(Context mContext, boolean isLogin,
			List<MsgReindBean> msgReindBeanList, LayoutInflater layoutInflater) {
		super();
		this.mContext = mContext;
		this.isLogin = isLogin;
		this.msgReindBeanList = msgReindBeanList;
		this.layoutInflater = layoutInflater;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	@Override
	public int getCount() {
		return msgReindBeanList.size();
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
		final MsgReindBean bean = msgReindBeanList.get(position);

		View view = null;
		ViewHodler holder;
		// Progress and message views have no tag, so they fail this check and are not reused,
		// which keeps the holder cast away from views of another layout.
		if (null != convertView && null != convertView.getTag()) {
			view = convertView;
			holder = (ViewHodler) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.item_my_yuyue, null);
			holder = new ViewHodler();

			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
			holder.tv_addr = (TextView) view.findViewById(R.id.tv_addr);
			holder.tv_static = (TextView) view.findViewById(R.id.tv_static);

			view.setTag(holder);
		}

		if (bean.isAdd()) {
			view = layoutInflater.inflate(R.layout.item_progress, null);
		} else {

			if (bean.getType().equals("1")) {// 消息提醒

				// Message rows always get a new untagged view, and the recycled one is discarded.
				view = layoutInflater.inflate(R.layout.item_msgreminding, null);

				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_content = (TextView) view
						.findViewById(R.id.tv_content);

				// Every displayed value passes through Cai_Null.setText, here and in the
				// appointment branch.
				tv_time.setText(Cai_Null.setText(bean.getTime()));
				tv_content.setText(Cai_Null.setText(bean.getContent()));

			} else {

				// Looks the four fields up again in view, which is the recycled or newly inflated
				// appointment layout, before filling title, date, address and state.
				holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
				holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
				holder.tv_addr = (TextView) view.findViewById(R.id.tv_addr);
				holder.tv_static = (TextView) view.findViewById(R.id.tv_static);

				holder.tv_title.setText(Cai_Null.setText(bean.getTitle()));
				holder.tv_date.setText(Cai_Null.setText(bean.getDate()));
				holder.tv_addr.setText(Cai_Null.setText(bean.getAddrress()));
				holder.tv_static.setText(Cai_Null.setText(bean.getState()));
			}

		}
		return view;
	}

	private class ViewHodler {

		private TextView tv_title;
		private TextView tv_date;
		private TextView tv_addr;
		private TextView tv_static;

	}

	/**
	 * 是否登录
	 */
	public boolean isLogin() {
		// A miss returns false without caching, so a later call retries. After a hit, the cached
		// UserInfo is kept and ACache is not read again.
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
