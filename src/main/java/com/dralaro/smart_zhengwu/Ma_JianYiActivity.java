/*
 * Screen for sending a suggestion to a chosen department. The user picks a department, types a
 * title and content, enters a name and phone, requests an SMS code, and submits. Name and phone
 * are prefilled from the cached login. The code request stores the expiry and token it returns.
 * Submission checks that an expiry value exists and sends it together with the form fields and the
 * chosen anonymous/real-name mode. On a successful send the screen closes.
 */
package com.dralaro.smart_zhengwu;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.apis.JianYiSendAPI;
import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

//我要建议
public class Ma_JianYiActivity extends StyleAnimActivity implements
		UserVCodeAPI.VCodeIF, JianYiSendAPI.JianYiSendIF, BsSelectDialog.BsSelectIF {

	/**
	 * Department picker; its `bumen()` list feeds both the popup and the lookup in `onBsSelect`,
	 * so a chosen position maps to the same entry in both.
	 */
	private BsSelectDialog bsSelectDialog;

	/**
	 * Counts down on the code button after each code request.
	 */
	private CountDownTimerUtils countDownTimerUtils;
	private LoadingProgressDialog lpd;

	private TextView tv_title;
	private TextView tv_danwei;
	private TextView tv_yanzhengma;
	private TextView tv_danWei;
	private TextView tv_biaoTi;
	private TextView tv_neiRong;
	private EditText et_biaoTi;
	private EditText et_neiRong;
	private EditText ed_phone;
	private EditText ed_yongHuMing;
	private EditText et_yanZhengMa;
	private ImageView cb_niMing;
	private ImageView cb_shiMing;

	/**
	 * Filled only by a successful `vCodeResult`; `tiJiao` refuses to submit while `expired` is
	 * empty.
	 */
	private String expired;
	private String token;
	/**
	 * Set only by `onBsSelect`; while empty, submission stops at its first check.
	 */
	private String organization_id;
	/**
	 * "0" when the first (anonymous) image is selected and "1" when the second (real-name) one is;
	 * it starts at "0" and is sent as-is to the server.
	 */
	private String suggestionWay = "0";
	private boolean isVcode = false;

	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int layoutResID() {
		return R.layout.activity_zixun;
	}

	@Override
	public void findView() {
		tv_danWei = (TextView)findViewById(R.id.tv_danWei);
		tv_danWei.setText("建议单位：");
		tv_biaoTi = (TextView)findViewById(R.id.tv_biaoTi);
		tv_biaoTi.setText("建议标题：");
		tv_neiRong = (TextView)findViewById(R.id.tv_neiRong);
		tv_neiRong.setText("建议内容：");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我要建议");

		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.rl_danwei).setOnClickListener(this);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		et_biaoTi = (EditText) findViewById(R.id.et_biaoTi);
		et_neiRong = (EditText) findViewById(R.id.et_neiRong);
		ed_yongHuMing = (EditText) findViewById(R.id.ed_yongHuMing);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		et_yanZhengMa = (EditText) findViewById(R.id.et_yanZhengMa);
		tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
		tv_yanzhengma.setOnClickListener(this);
		findViewById(R.id.btn_tiJiao).setOnClickListener(this);
		findViewById(R.id.btn_guanBi).setOnClickListener(this);
		cb_niMing = (ImageView) findViewById(R.id.cb_niMing);
		cb_shiMing = (ImageView) findViewById(R.id.cb_shiMing);

		cb_niMing.setOnClickListener(this);
		cb_shiMing.setOnClickListener(this);
	}

	@Override
	public void init() {
		bsSelectDialog = new BsSelectDialog(this);
		// `isLogin` also loads `userInfo` from the cache, so the name and phone fields are
		// prefilled only when a cached user exists.
		if (isLogin()) {
			ed_yongHuMing.setText(userInfo.getUsername());
			ed_phone.setText(userInfo.getPhone());
		}
		// A 60-second span with 1-second steps, shown on `tv_yanzhengma`.
		countDownTimerUtils = new CountDownTimerUtils(tv_yanzhengma,
				60 * 1000, 1000);

		setLpd();
	}

	/**
	 * The dialog is built once here and reused by every `show` and `cancel` call.
	 */
	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在提交中，请稍等...");
		lpd.create(this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.tv_yanzhengma:
			yanzhengma();
			break;
		case R.id.btn_tiJiao:
			tiJiao();
			break;
		case R.id.rl_danwei:
			// Type 1 is the key that `onBsSelect` checks when a department is picked.
			bsSelectDialog.showPopuWindow_shaiXuan(this, 1, "请选择部门",
					bsSelectDialog.bumen());
			break;
		case R.id.cb_niMing:
			// The two images act as a radio pair: clicking the option that is already selected
			// changes nothing, and clicking the other swaps both icons and the mode.
			if (!suggestionWay.equals("0")) {
				cb_niMing.setImageResource(R.mipmap.huifu_yes);
				cb_shiMing.setImageResource(R.mipmap.huifu_no);
				suggestionWay = "0";
			}
			break;
		case R.id.cb_shiMing:
			if (!suggestionWay.equals("1")) {
				cb_shiMing.setImageResource(R.mipmap.huifu_yes);
				cb_niMing.setImageResource(R.mipmap.huifu_no);
				suggestionWay = "1";
			}
			break;
		case R.id.btn_guanBi:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Requests a code only when the phone field is non-empty and passes `Utils.checkMobilePhone`;
	 * an invalid number is cleared so the user retypes it.
	 */
	private void yanzhengma() {
		if (isVcode) {
			Utils.showToast(mContext, "请在一分钟后重试");
		} else {
			String phone = ed_phone.getText().toString();
			if (Utils.isEmpty(phone)) {
				Utils.showToast(this, R.string.str_tishi_phone);
			} else {
				if (!Utils.checkMobilePhone(phone)) {
					Utils.showToast(this, "手机号输入不正确");
					ed_phone.setText("");
				} else {
					// The countdown starts as soon as the request is sent, before any reply
					// arrives.
					new UserVCodeAPI(phone, this).request();
					countDownTimerUtils.start();
				}
			}
		}
	}

	/**
	 * On success, keeps the expiry and token that `tiJiao` must send back with the typed code; on
	 * failure, shows the server message.
	 */
	@Override
	public void vCodeResult(boolean flag, String msg, String expired,
			String token) {
		if (flag) {
			this.expired = expired;
			this.token = token;
		} else {
			Utils.showToast(mContext, msg);
		}

	}

	/**
	 * Checks fields in a fixed order and shows a toast for the first failure only. The order is
	 * department, title, content, name, phone, fetched code, typed code.
	 */
	private void tiJiao() {
		if (Utils.isEmpty(organization_id)) {
			Utils.showToast(mContext, "请选择咨询部门");
		} else {
			String biaoti = et_biaoTi.getText().toString();
			if (Utils.isEmpty(biaoti)) {
				Utils.showToast(mContext, "请填写咨询标题");
			} else {
				String content = et_neiRong.getText().toString();
				if (Utils.isEmpty(content)) {
					Utils.showToast(mContext, "请填写咨询内容");
				} else {
					String userName = ed_yongHuMing.getText().toString();
					if (Utils.isEmpty(userName)) {
						Utils.showToast(mContext, "请输入用户名");
					} else {
						String phone = ed_phone.getText().toString();
						if (Utils.isEmpty(phone)) {
							Utils.showToast(mContext, "请填写电话号码");
						} else {
							if (Utils.isEmpty(expired)) {
								Utils.showToast(mContext, "请先获取验证码");
							} else {
								String yanzhengma = et_yanZhengMa.getText()
										.toString();
								if (Utils.isEmpty(yanzhengma)) {
									Utils.showToast(this,
											R.string.str_tishi_yanzhengma);
								} else {
									// `lpd` stays visible until `jianYiSend` cancels it.
									lpd.show();
									new JianYiSendAPI(userInfo
											.getAccess_token(),
											organization_id, biaoti, content,
											userName, phone, yanzhengma,
											expired, token, suggestionWay, this)
											.request();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The loading dialog is cancelled and the message is shown whatever the outcome; the screen
	 * stays open on failure so the user can retry.
	 */
	@Override
	public void jianYiSend(boolean flag, String msg) {
		lpd.cancel();
		Utils.showToast(mContext, msg);
		if (flag) {
			finish();
		}
	}

	/**
	 * Loads the user from the "user" cache once and keeps it in `userInfo`; later calls return
	 * true without reading the cache again.
	 */
	public boolean isLogin() {
		if (userInfo == null) {
			ACache aCache = ACache.get(getApplicationContext(), "user");
			UserInfo ui = (UserInfo) aCache.getAsObject("userInfo");
			if (ui != null) {
				userInfo = ui;
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onBsSelect(int type, int position) {
		switch (type) {
		case 1:
			// Entries with an empty name are ignored, so `tv_danwei` and `organization_id` stay
			// unchanged and both always come from the same entry.
			if (!Utils.isEmpty(bsSelectDialog.bumen().get(position).getName())) {
				tv_danwei.setText(bsSelectDialog.bumen().get(position)
						.getName());
				organization_id = bsSelectDialog.bumen().get(position)
						.getValue();
			}
			break;

		default:
			break;
		}

	}
}
