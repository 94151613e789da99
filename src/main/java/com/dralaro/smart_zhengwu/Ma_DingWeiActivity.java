/*
 * Lets the user change the service area, either by keyword search with results in a list, or by
 * drilling down from district to township to village through BsSelectDialog. Each level's list is
 * loaded asynchronously by AreaAPI: init requests the districts, and each pick in onBsSelect
 * requests the next level and clears the deeper ones. Confirming, tapping a search result or a
 * successful reset all go through updateArea, which caches the chosen AreaBean under
 * "area"/"areaInfo", broadcasts "area_update" and finishes. The activity itself receives AreaAPI
 * results only for reset; other requests use anonymous callbacks.
 */
package com.dralaro.smart_zhengwu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralaro.apis.AreaAPI;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 重新定位 界面
 * 
 * 
 */
public class Ma_DingWeiActivity extends StyleAnimActivity implements
		BsSelectDialog.BsSelectIF, AreaAPI.AreaAPIIF {

	private TextView tv_title;// 标题
	private EditText et_souSuo;// 搜索框
	private TextView tv_quXian;// 区县
	private TextView tv_xiangZhen;// 乡镇
	private TextView tv_dingWei;// 已定位地区
	private ListView lv_souSuo;// 搜索listview
	private TextView tv_cun;// 村
	private MyAdapter myAdapter;// 搜索适配器
	/**
	 * Search results backing MyAdapter; sousuo clears and refills this same list instance so the
	 * adapter keeps reading it.
	 */
	private List<AreaBean> areaBeanList;
	/**
	 * Level lists stay null until their request succeeds, and onClick ignores the matching row
	 * while its list is null.
	 */
	private List<AreaBean> quXianBeanList;
	private List<AreaBean> xiangZhenBeanList;
	private List<AreaBean> cunBeanList;
	private BsSelectDialog bsSelectDialog;// 地址选择dialog
	/**
	 * Current choice, first read from the cache in init and replaced by each onBsSelect pick; the
	 * confirm button saves it.
	 */
	private AreaBean areaBean;
	private RelativeLayout rl_select;// 选择区村
	private LoadingProgressDialog lpd;

	@Override
	public int layoutResID() {
		return R.layout.activity_ding_wei;
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_souSuo = (EditText) findViewById(R.id.et_souSuo);
		tv_quXian = (TextView) findViewById(R.id.tv_quXian);
		tv_xiangZhen = (TextView) findViewById(R.id.tv_xiangZhen);
		tv_dingWei = (TextView) findViewById(R.id.tv_dingWei);
		lv_souSuo = (ListView) findViewById(R.id.lv_souSuo);
		tv_cun = (TextView) findViewById(R.id.tv_cun);
		rl_select = (RelativeLayout) findViewById(R.id.rl_select);

		// 设置监听
		findViewById(R.id.iv_find).setOnClickListener(Ma_DingWeiActivity.this);
		findViewById(R.id.iv_fanhui)
				.setOnClickListener(Ma_DingWeiActivity.this);
		findViewById(R.id.rl_quXian).setOnClickListener(
				Ma_DingWeiActivity.this);
		findViewById(R.id.rl_xiangZhen).setOnClickListener(
				Ma_DingWeiActivity.this);
		findViewById(R.id.rl_cun)
				.setOnClickListener(Ma_DingWeiActivity.this);
		findViewById(R.id.btn_queDing).setOnClickListener(
				Ma_DingWeiActivity.this);
		findViewById(R.id.btn_chongZhi).setOnClickListener(
				Ma_DingWeiActivity.this);

		et_souSuo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the box brings the drill-down panel back in place of the result list;
				// typing non-empty text changes nothing until a search runs.
				if (Utils.isEmpty(s.toString())) {
					lv_souSuo.setVisibility(View.GONE);
					rl_select.setVisibility(View.VISIBLE);
				}
			}
		});

		et_souSuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Two paths start a search: the keyboard's search action, or a hardware Enter
				// key-down reported as IME_ACTION_UNSPECIFIED. True is returned only when a search
				// started; empty input shows a toast and falls through to false.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!Utils.isEmpty(et_souSuo.getText().toString())) {
						sousuo();
						return true;
					} else {
						Utils.showToast(mContext, "请输入内容");
					}
				} else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
						&& event != null) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							// 处理事件
							if (!Utils.isEmpty(et_souSuo.getText().toString())) {
								sousuo();
								return true;
							} else {
								Utils.showToast(mContext, "请输入内容");
							}
						}
					}
				}

				return false;
			}
		});
	}

	@Override
	public void init() {
		bsSelectDialog = new BsSelectDialog(Ma_DingWeiActivity.this);
		areaBeanList = new ArrayList<AreaBean>();
		myAdapter = new MyAdapter();
		lv_souSuo.setAdapter(myAdapter);
		tv_title.setText("服务地切换");
		// Reads the area saved by updateArea; the located label is filled only when a cached area
		// exists.
		areaBean = (AreaBean) ACache.get(getApplicationContext(), "area")
				.getAsObject("areaInfo");

		if (areaBean != null) {
			tv_dingWei.setText(areaBean.getName());
		}

		// 初始化区县列表
		new AreaAPI("18", "2", null,
				new AreaAPI.AreaAPIIF() {

					@Override
					public void getAreaResult(boolean flag,
							List<AreaBean> areaBeanList) {
						// On failure quXianBeanList stays null, so the district row does nothing.
						if (flag) {
							quXianBeanList = areaBeanList;
						}
					}
				}).request();

		// The loading dialog is created once here, shown by resetting and cancelled in
		// getAreaResult.
		setLpd();
	}

	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("重置中，请稍等...");
		lpd.create(Ma_DingWeiActivity.this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_find:
			sousuo();
			break;
		case R.id.rl_quXian:// 选择区
			// The number passed to the dialog (1 district, 2 township, 3 village) comes back as
			// onBsSelect's flag.
			if (quXianBeanList != null) {
				bsSelectDialog.showPopuWindow_Area(Ma_DingWeiActivity.this, 1,
						"请选择区", quXianBeanList);
			}
			break;
		case R.id.rl_xiangZhen:// 选择乡镇
			if (xiangZhenBeanList != null) {
				bsSelectDialog.showPopuWindow_Area(Ma_DingWeiActivity.this, 2,
						"请选择乡镇(街道)", xiangZhenBeanList);
			}
			break;
		case R.id.rl_cun:// 选择村
			if (cunBeanList != null) {
				bsSelectDialog.showPopuWindow_Area(Ma_DingWeiActivity.this, 3,
						"请选择村(社区)", cunBeanList);
			}
			break;
		case R.id.btn_chongZhi:// 重置
			// Listener order follows setAlertDialog: the first goes on the negative "不" button and
			// does nothing; the second goes on the positive "是的" button and runs resetting.
			setAlertDialog(mContext, "重置服务地？", "真的要重置服务地吗？", "是的", "不",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							resetting();
						}
					});
			break;
		case R.id.btn_queDing:// 确定
			updateArea(areaBean);
			break;
		case R.id.iv_fanhui:// 回退键
			finish();
			break;
		}
	}

	/**
	 * Overwrites the cached area, then broadcasts "area_update" so receivers can reload before
	 * this screen closes.
	 */
	private void updateArea(AreaBean bean) {
		ACache.get(getApplicationContext(), "area").put("areaInfo",
				bean);

		sendBroadcast(new Intent("area_update"));

		finish();
	}

	private void resetting() {
		lpd.show();
		// Parent "0" with type "1"; the response arrives in this activity's getAreaResult.
		new AreaAPI("0", "1", null, Ma_DingWeiActivity.this).request();
	}

	@Override
	public void getAreaResult(boolean flag, List<AreaBean> areaBeanList) {
		lpd.cancel();
		if (flag) {
			// The first entry of the returned list becomes the reset area and is saved as if
			// chosen.
			areaBean = areaBeanList.get(0);
			Utils.showToast(mContext, "重置成功");
			updateArea(areaBean);
		} else {
			Utils.showToast(mContext, "重置失败");
		}
	}

	/**
	 * 
	 * @param mcontext
	 * @param topic
	 *            题目
	 * @param content
	 *            内容
	 * @param OKButton
	 *            去设置或者是好的
	 * @param CancelButton
	 *            取消的
	 * @param CancelListener
	 *            //点击取消后接下来的事件
	 * @param OKListener
	 *            //点击去设置后的事件
	 * @return 返回AlertDialog
	 */
	private AlertDialog setAlertDialog(Context mcontext, String topic,
			String content, String OKButton, String CancelButton,
			DialogInterface.OnClickListener CancelListener,
			DialogInterface.OnClickListener OKListener) {
		AlertDialog dialog = new AlertDialog.Builder(mcontext).create();
		dialog.setTitle(topic);
		dialog.setMessage(content);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, CancelButton,
				CancelListener);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, OKButton,
				OKListener);
		dialog.show();
		return dialog;
	}

	/**
	 * 搜索事件
	 */
	private void sousuo() {
		// Parent and type are null and the typed text is the keyword. The list is shown and the
		// panel hidden even when the request fails; the previous results then remain.
		new AreaAPI(null, null, et_souSuo.getText().toString(),
				new AreaAPI.AreaAPIIF() {

					@Override
					public void getAreaResult(boolean flag,
							List<AreaBean> areaBeanList) {
						lv_souSuo.setVisibility(View.VISIBLE);
						rl_select.setVisibility(View.GONE);
						if (flag) {
							Ma_DingWeiActivity.this.areaBeanList.clear();
							Ma_DingWeiActivity.this.areaBeanList
									.addAll(areaBeanList);
							myAdapter.notifyDataSetChanged();
						}
					}
				}).request();
	}

	/**
	 * 选择设区村
	 * 
	 * @param parentId
	 */
	private void select(String parentId, final String type) {
		// Type "3" fills the township list and "4" the village list; other types leave both
		// untouched.
		new AreaAPI(parentId, type, null, new AreaAPI.AreaAPIIF() {

			@Override
			public void getAreaResult(boolean flag, List<AreaBean> areaBeanList) {
				if (flag) {
					switch (type) {
					case "3":
						xiangZhenBeanList = areaBeanList;
						break;
					case "4":
						cunBeanList = areaBeanList;
						break;
					}
				}
			}
		}).request();
	}

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows areaBeanList, so notifyDataSetChanged after a refill redraws
			// every row.
			return areaBeanList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHodler holder;
			// A recycled row is reused through its tagged holder; item_sousou is inflated only
			// when no tagged view is passed in.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHodler) convertView.getTag();
			} else {
				convertView = getLayoutInflater().inflate(
						R.layout.item_sousou, null);

				holder = new ViewHodler();
				holder.tv_result = (TextView) convertView
						.findViewById(R.id.tv_result);

				convertView.setTag(holder);
			}
			holder.tv_result.setText(areaBeanList.get(position).getName());

			// The listener is set on every bind, so a recycled row saves the entry at its current
			// position, not the one it first showed.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					updateArea(areaBeanList.get(position));
				}
			});
			return convertView;
		}
	}

	private class ViewHodler {
		private TextView tv_result;
	}

	@Override
	public void onBsSelect(int flag, int selectId) {
		// selectId indexes the list that was shown for that flag. For example, picking district
		// index 2 takes quXianBeanList.get(2), requests its townships with type "3", resets both
		// lower labels and nulls both lower lists, so stale lists cannot be opened before new ones
		// arrive.
		switch (flag) {
		case 1://区
			areaBean = quXianBeanList.get(selectId);
			tv_quXian.setText(areaBean.getName());
			tv_dingWei.setText(areaBean.getName());
			select(areaBean.getId(), "3");
			tv_cun.setText("村(社区)");
			tv_xiangZhen.setText("乡镇(街道)");
			xiangZhenBeanList = null;
			cunBeanList = null;
			break;
		case 2://乡镇
			areaBean = xiangZhenBeanList.get(selectId);
			tv_xiangZhen.setText(areaBean.getName());
			tv_dingWei.setText(areaBean.getName());
			// A township pick requests villages with type "4" and clears only the village level.
			select(areaBean.getId(), "4");
			tv_cun.setText("村(社区)");
			cunBeanList = null;
			break;
		case 3://村
			// The village is the last level, so no further request is made; the label and the
			// pending choice are only updated.
			areaBean = cunBeanList.get(selectId);
			tv_cun.setText(areaBean.getName());
			tv_dingWei.setText(areaBean.getName());
			break;
		}
	}
}
