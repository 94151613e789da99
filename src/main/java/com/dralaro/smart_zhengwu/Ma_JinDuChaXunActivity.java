/*
 * Screen for looking up a case's progress by its number and phone. It needs an SMS code for the
 * phone. A code request stores the returned expiry and token. A query sends them with the number,
 * phone and typed code, and the reply fills a result panel that starts hidden. A reset button
 * clears the inputs, the stored code data, the countdown and the results.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.apis.ProgressQueryAPI;
import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;
import com.dralaro.values.ProgressQueryInfo;

public class Ma_JinDuChaXunActivity extends StyleAnimActivity implements
		UserVCodeAPI.VCodeIF, ProgressQueryAPI.ProgressQueryIF {

	private CountDownTimerUtils countDownTimerUtils;
	private LoadingProgressDialog lpd;

	private EditText et_bianHao;
	private EditText et_shouJiHao;
	private EditText et_yanZhengMa;
	private TextView tv_Vcode;
	private TextView tv_title;
	private TextView tv_detailTitle;
	private TextView tv_state;
	private TextView tv_date;
	private TextView tv_tishi;
	private LinearLayout ll_data;

	/**
	 * Set by a successful `vCodeResult`, cleared by `chongZhi`; `chaXun` requires both to be
	 * non-empty.
	 */
	private String expired;
	private String token;

	@Override
	public int layoutResID() {
		return R.layout.activity_jinduchaxun;
	}

	@Override
	public void findView() {
		et_bianHao = (EditText) findViewById(R.id.et_bianHao);
		et_shouJiHao = (EditText) findViewById(R.id.et_shouJiHao);
		et_yanZhengMa = (EditText) findViewById(R.id.et_yanZhengMa);
		tv_Vcode = (TextView) findViewById(R.id.tv_Vcode);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_detailTitle = (TextView) findViewById(R.id.tv_detailTitle);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		ll_data = (LinearLayout) findViewById(R.id.ll_data);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.tv_chaXun).setOnClickListener(this);
		findViewById(R.id.tv_chongZhi).setOnClickListener(this);
		findViewById(R.id.tv_Vcode).setOnClickListener(this);
	}

	@Override
	public void init() {
		tv_title.setText("进度查询");

		setLpd();
		// A 60-second countdown with 1-second steps on the code button.
		countDownTimerUtils = new CountDownTimerUtils(tv_Vcode, 60 * 1000, 1000);
		// The results panel stays hidden until a query succeeds.
		ll_data.setVisibility(View.GONE);

	}

	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在查询中，请稍等...");
		lpd.create(this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.tv_Vcode:
			getYanZhengMa();
			break;
		case R.id.tv_chaXun:
			chaXun();
			break;
		case R.id.tv_chongZhi:
			chongZhi();
			break;
		default:
			break;
		}
	}

	/**
	 * Clears any previously typed code before asking for a new one; the countdown starts only when
	 * `checkPhone` accepts the number.
	 */
	private void getYanZhengMa() {
		et_yanZhengMa.setText("");
		String phone = et_shouJiHao.getText().toString();
		if (checkPhone(phone)) {
			new UserVCodeAPI(phone, this).request();
			countDownTimerUtils.start();
		}
	}

	/**
	 * The checks run in order: case number, typed code, fetched expiry/token, then phone format.
	 * The number and typed code are trimmed both when checked and when sent.
	 */
	private void chaXun() {
		String bianhao = et_bianHao.getText().toString().trim();
		if (Utils.isEmpty(bianhao)) {
			Utils.showToast(this, R.string.str_tishi_banlibianhao);
		} else if (Utils.isEmpty(et_yanZhengMa.getText().toString().trim())) {
			Utils.showToast(this, R.string.str_tishi_yanzhengma);
		} else if (Utils.isEmpty(expired) || Utils.isEmpty(token)) {
			Utils.showToast(this, "请获取验证码");
		} else {
			String phone = et_shouJiHao.getText().toString().trim();
			if (checkPhone(phone)) {
				lpd.show();
				new ProgressQueryAPI(bianhao, phone, et_yanZhengMa.getText()
						.toString().trim(), expired, token, this).request();
			}
		}
	}

	/**
	 * Returns true only for a non-empty number that passes `Utils.checkMobilePhone`; each failure
	 * shows its own toast.
	 */
	private boolean checkPhone(String phone) {
		if (Utils.isEmpty(phone)) {
			Utils.showToast(this, R.string.str_tishi_phone);
		} else {
			if (!(Utils.checkMobilePhone(phone))) {
				Utils.showToast(this, "手机号输入不正确");
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * After a reset, a new code must be fetched before querying, because `expired` and `token` are
	 * set back to null.
	 */
	private void chongZhi() {
		et_bianHao.setText("");
		et_shouJiHao.setText("");
		et_yanZhengMa.setText("");
		tv_detailTitle.setText("");
		tv_date.setText("");
		tv_state.setText("");
		expired = null;
		token = null;
		countDownTimerUtils.cancel();
		// Cancelling and then restarting resets the code button so it can be clicked right away.
		countDownTimerUtils.onReStart();
		ll_data.setVisibility(View.GONE);
	}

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
	 * Empty fields in the reply leave the matching view's current text in place.
	 */
	private void setData(ProgressQueryInfo item) {
		if (!Utils.isEmpty(item.getTitle())) {
			tv_detailTitle.setText(item.getTitle());
		}
		if (!Utils.isEmpty(item.getState())) {
			tv_state.setText(item.getState());
		}
		if (!Utils.isEmpty(item.getDate())) {
			tv_date.setText(item.getDate());
		}
	}

	/**
	 * A failed query leaves the panel hidden and shows a "no result" hint instead.
	 */
	@Override
	public void getProgressQueryData(boolean flag, ProgressQueryInfo item) {
		lpd.cancel();
		if (flag) {
			ll_data.setVisibility(View.VISIBLE);
			setData(item);
		} else {
			tv_tishi.setVisibility(View.VISIBLE);
			tv_tishi.setText("暂无查询结果！");
		}
	}

	/**
	 * Cancels the loading dialog and shows the message only when `flag` is false.
	 */
	@Override
	public void getResult(boolean flag, String msg) {
		lpd.cancel();
		if (!flag) {
			Utils.showToast(mContext, msg);
		}
	}
}
