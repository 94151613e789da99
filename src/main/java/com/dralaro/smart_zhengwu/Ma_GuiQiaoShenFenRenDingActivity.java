/*
 * Shows an editable application form, fills it from the server when launched for an existing
 * record, and sends it through ShenBaoSendAPI_guiQiao either as a draft with status "1" or as a
 * full save with status "2". findView wires the back button, both save buttons, the three date
 * fields and the four option images to onClick. init loads the cached user, reads the intent
 * extras and, for intent type "21" or "31", starts a FormReloadApi request; its data callback
 * replaces the bean and fills the views through setValue. The single guiQiaoShenFenRenDingBean is
 * shared state: the option images write their codes into it at once, while text fields reach it
 * only through save or save2. userInfo must be loaded by isLogin before any request, since every
 * request reads its access token.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.apis.FormReloadApi;
import com.dralaro.apis.ShenBaoSendAPI_guiQiao;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.GuiQiaoShenFenRenDingBean;
import com.dralaro.values.UserInfo;

import java.util.List;

public class Ma_GuiQiaoShenFenRenDingActivity extends StyleAnimActivity implements
		TimePickerDialog.TimePickerDialogInterface,ShenBaoSendAPI_guiQiao.ShenBaoSendIF_guiQiao,FormReloadApi.FormReloadIF{

	private TextView tv_title;
	private EditText et_name;
	private EditText et_gender;
	private EditText et_huKou;
	private EditText et_dingJuGuo;
	private EditText et_danwei;
	private EditText et_zhiWu;
	private EditText et_phone;
	private EditText et_addr;
	private EditText et_beiZhu;
	private TimePickerDialog timePickerDialog;
	private EditText et_number;
	private EditText et_minZu;
	/**
	 * The one bean this screen edits and sends; init creates it empty, and data() replaces it
	 * whole when a reload succeeds.
	 */
	private GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean;
	 /**
	  * Null until isLogin finds a cached UserInfo; every request built here calls getAccess_token
	  * on it.
	  */
	 private UserInfo userInfo;
	/**
	 * Loading dialog built once in setLpd; the save buttons show it and cancel it within the same
	 * click.
	 */
	private LoadingProgressDialog lpd;
	private TextView tv_birthDay;
	private TextView tv_createDate;
	private TextView tv_guiGuoDate;
	private LinearLayout ll_buttons;
	private ImageView iv_renMinDaiBiao;
	private ImageView iv_weiYuan;
	private ImageView iv_ziQu;
	private ImageView iv_youDi;
	private String BiaoGe;
	/**
	 * Last date text written by the activity's own positiveListener.
	 */
	private String date;
	/**
	 * sxId, businessId, formId and formCode come from the launching intent and are passed
	 * unchanged to the reload and send requests.
	 */
	private String sxId;
	private String businessId;
	private String formId;
	private String formCode;
	private String tag;
	/**
	 * Material list from the intent extra "list", passed unchanged with every send.
	 */
	private List<CaiLiaoFormsBean> shenBaoCaiLiaoBeans;
	/**
	 * Launch mode from the intent: "21" reloads saved values for editing, and "31" reloads them
	 * read-only.
	 */
	private String intentType;


	@Override
	public int layoutResID() {
		return R.layout.activity_ma_guiqiaoshenfenrending;
	}

	/**
	 * Every clickable view registered here uses this activity as its listener, so all taps are
	 * routed through the single switch in onClick.
	 */
	@Override
	public void findView() {
		tv_title =  (TextView) findViewById(R.id.tv_title);
		tv_birthDay = (TextView) findViewById(R.id.tv_birthDay);
		tv_guiGuoDate  = (TextView) findViewById(R.id.tv_guiGuoDate);
		et_name =  (EditText) findViewById(R.id.et_name);
		et_gender = (EditText) findViewById(R.id.et_gender);
		et_minZu = (EditText) findViewById(R.id.et_minZu);
		et_huKou = (EditText) findViewById(R.id.et_huKou);
		et_dingJuGuo = (EditText) findViewById(R.id.et_dingjuGuo);
		et_danwei = (EditText) findViewById(R.id.et_danwei);
		et_zhiWu = (EditText) findViewById(R.id.et_zhiWu);
		et_number = (EditText) findViewById(R.id.et_number);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_addr = (EditText) findViewById(R.id.et_addr);
		et_beiZhu = (EditText) findViewById(R.id.et_beiZhu);
		tv_createDate = (TextView) findViewById(R.id.tv_createDate);
		ll_buttons = (LinearLayout)findViewById(R.id.ll_buttons);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.btn_zanCun).setOnClickListener(this);
		findViewById(R.id.btn_baoCun).setOnClickListener(this);
		tv_birthDay.setOnClickListener(this);
		tv_guiGuoDate.setOnClickListener(this);
		iv_renMinDaiBiao = (ImageView) findViewById(R.id.iv_renMinDaiBiao);
		iv_weiYuan = (ImageView) findViewById(R.id.iv_weiYuan);
		iv_ziQu = (ImageView) findViewById(R.id.iv_ziQu);
		iv_youDi = (ImageView) findViewById(R.id.iv_youDi);
		iv_renMinDaiBiao.setOnClickListener(this);
		iv_weiYuan.setOnClickListener(this);
		iv_ziQu.setOnClickListener(this);
		iv_youDi.setOnClickListener(this);
		tv_createDate.setOnClickListener(this);
	}

	/**
	 * Reads the launch extras, starts a reload when asked, builds the notice text and prepares the
	 * picker, bean and loading dialog.
	 */
	@Override
	public void init() {
		// Must run before the reload requests below, because they read the access token from
		// userInfo, which stays null when nothing is cached.
		isLogin();
		tv_title.setText("归侨身份认定");
		sxId = getIntent().getStringExtra("sxId");
		businessId = getIntent().getStringExtra("businessId");
		formId = getIntent().getStringExtra("formId");
		formCode = getIntent().getStringExtra("formCode");
		tag = getIntent().getStringExtra("tag");
		shenBaoCaiLiaoBeans = (List<CaiLiaoFormsBean>) getIntent().getSerializableExtra("list");

		intentType = getIntent().getStringExtra("intentType");
		// Reload with the fixed argument 2; the result arrives in data(), which fills the form.
		if("21".equals(intentType)){
			new FormReloadApi(userInfo.getAccess_token(),businessId,formId,formCode,2,this).request();
		} 
		// Read-only mode also reloads the form but hides the button row, so neither save path can
		// be reached; setValue then disables each filled field.
		if("31".equals(intentType)){
			new FormReloadApi(userInfo.getAccess_token(),businessId,formId,formCode,2,this).request();
			ll_buttons.setVisibility(View.GONE);
		}
		if(intentType == "31"){
			new FormReloadApi(userInfo.getAccess_token(),businessId,formId,formCode,2,this).request();
		}

		// Builds the notice text; the first five characters, the four-character label and its
		// colon at indices 0 to 4, are drawn in red at 1.1 times the size.
		// SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at index 5 join the styled span, while text
		// inserted at index 0 stays outside it.
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		spannableString.append("温馨提示:");
		spannableString.append("申请人须保证所填写内容均属实，所提供的证明材料均真实有效，如有虚假或隐瞒，将由申请人承担由此带来的一切法律责任。");
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
		RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.1f);
		spannableString.setSpan(relativeSizeSpan, 0, 5,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(colorSpan, 0, 5,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((TextView) findViewById(R.id.tv_tongyi)).setText(spannableString);
		BiaoGe = getIntent().getStringExtra("BiaoGe");
		// Default picker using this activity as its callback; onClick replaces it with a picker
		// bound to the field that was tapped.
		timePickerDialog = new TimePickerDialog(this);
		// An empty bean, so the option taps and save paths have a target even when no reload
		// happens or the reload fails.
		guiQiaoShenFenRenDingBean = new GuiQiaoShenFenRenDingBean();
		setLpd();
	}
	/**
	 * Creates the loading dialog once, with its message, for this activity.
	 */
	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在提交中，请稍等...");
		lpd.create(Ma_GuiQiaoShenFenRenDingActivity.this, 0);
	}
	
	/**
	 * Copies each non-empty bean value into its view; a null or empty value leaves that view as it
	 * was. In mode "31" every filled view is also disabled, so a reloaded form can be viewed but
	 * not edited.
	 */
	private void setValue() {
		if (guiQiaoShenFenRenDingBean != null) {
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getName())){
				et_name.setText(guiQiaoShenFenRenDingBean.getName());
				if("31".equals(intentType)){
					et_name.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getGender())){
				et_gender.setText(guiQiaoShenFenRenDingBean.getGender());
				if("31".equals(intentType)){
					et_gender.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getHuKou())){
				et_huKou.setText(guiQiaoShenFenRenDingBean.getHuKou());
				if("31".equals(intentType)){
					et_huKou.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getDingJuGuo())){
				et_dingJuGuo.setText(guiQiaoShenFenRenDingBean.getDingJuGuo());
				if("31".equals(intentType)){
					et_dingJuGuo.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getGuiGuoDate())){
				tv_guiGuoDate.setText(guiQiaoShenFenRenDingBean.getGuiGuoDate());
				if("31".equals(intentType)){
					tv_guiGuoDate.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getDanWei())){
				et_danwei.setText(guiQiaoShenFenRenDingBean.getDanWei());
				if("31".equals(intentType)){
					et_danwei.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getZhiWu())){
				et_zhiWu.setText(guiQiaoShenFenRenDingBean.getZhiWu());
				if("31".equals(intentType)){
					et_zhiWu.setEnabled(false);
				}
			}
			// et_phone is first set from phone1 here and set again from phone2 further down when
			// phone2 is non-empty, so it ends up showing phone2 in that case.
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getPhone1())){
				et_phone.setText(guiQiaoShenFenRenDingBean.getPhone1());
				if("31".equals(intentType)){
					et_phone.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getAddr())){
				et_addr.setText(guiQiaoShenFenRenDingBean.getAddr());
				if("31".equals(intentType)){
					et_addr.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getBeiZhu())){
				et_beiZhu.setText(guiQiaoShenFenRenDingBean.getBeiZhu());
				if("31".equals(intentType)){
					et_beiZhu.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getCreateDate())){
				tv_createDate.setText(guiQiaoShenFenRenDingBean.getCreateDate());
				if("31".equals(intentType)){
					tv_createDate.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getBirthday())){
				tv_birthDay.setText(guiQiaoShenFenRenDingBean.getBirthday());
				if("31".equals(intentType)){
					tv_birthDay.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getMinZu())){
				et_minZu.setText(guiQiaoShenFenRenDingBean.getMinZu());
				if("31".equals(intentType)){
					et_minZu.setEnabled(false);
				}
			}
			// et_number shows phone1, the same value save2 reads back from it.
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getPhone1())){
				et_number.setText(guiQiaoShenFenRenDingBean.getPhone1());
				if("31".equals(intentType)){
					et_number.setEnabled(false);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getPhone2())){
				et_phone.setText(guiQiaoShenFenRenDingBean.getPhone2());
				if("31".equals(intentType)){
					et_phone.setEnabled(false);
				}
			}
			// The stored code picks which image of the pair is marked: "3617" marks the first and
			// "3618" the second. Any other code marks neither, and the partner image is not reset
			// here.
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getSheHuiZhiWu())){
				if(guiQiaoShenFenRenDingBean.getSheHuiZhiWu().equals("3617")){
					iv_renMinDaiBiao.setImageResource(R.mipmap.huifu_yes);
				}
				if(guiQiaoShenFenRenDingBean.getSheHuiZhiWu().equals("3618")){
					iv_weiYuan.setImageResource(R.mipmap.huifu_yes);
				}
			}
			// Same handling for the second pair: "3615" marks iv_ziQu and "3616" marks iv_youDi.
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getQuZheng())){
				if(guiQiaoShenFenRenDingBean.getQuZheng().equals("3615")){
					iv_ziQu.setImageResource(R.mipmap.huifu_yes);
				}
				if(guiQiaoShenFenRenDingBean.getQuZheng().equals("3616")){
					iv_youDi.setImageResource(R.mipmap.huifu_yes);
				}
			}
			if(!Utils.isEmpty(guiQiaoShenFenRenDingBean.getName())){
				et_name.setText(guiQiaoShenFenRenDingBean.getName());
				if("31".equals(intentType)){
					et_name.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Handles every click registered in findView, switching on the view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		// Each date field gets a new picker whose callback writes to that field only. The callback
		// reads year, month and day from the timePickerDialog field, which is the picker built
		// here unless another date field is tapped before confirming. For example, values 1980, 5
		// and 3 give "1980-5-3", joined with hyphens exactly as returned.
		case R.id.tv_birthDay:
			timePickerDialog = new TimePickerDialog(this,
					new TimePickerDialog.TimePickerDialogInterface() {

						@Override
						public void positiveListener() {
							String date = timePickerDialog.getYear() + "-"
									+ timePickerDialog.getMonth() + "-"
									+ timePickerDialog.getDay();
							tv_birthDay.setText(date);
						}

						@Override
						public void negativeListener() {

						}
					});
			timePickerDialog.showDatePickerDialog();
			break;
		// Draft path: save2 copies whatever is filled in without any checks. The bean is returned
		// with result code 2043 and sent with status "1". The activity then finishes as soon as
		// request() returns, and the loading dialog is cancelled in the same call.
		case R.id.btn_zanCun:
			lpd.show();
			save2();

			Intent intent = new Intent();
			intent.putExtra("guiQiaoShenFenRenDingBean", guiQiaoShenFenRenDingBean);
			setResult(2043,intent);
			new ShenBaoSendAPI_guiQiao(userInfo.getAccess_token(),sxId,businessId, formId, "1", null,
					guiQiaoShenFenRenDingBean, null,  null,shenBaoCaiLiaoBeans, this,tag).request();
			lpd.cancel();
			finish();
			break;
		case R.id.tv_guiGuoDate:
			timePickerDialog = new TimePickerDialog(this,
					new TimePickerDialog.TimePickerDialogInterface() {
						@Override
						public void positiveListener() {
							String date = timePickerDialog.getYear() + "-"
									+ timePickerDialog.getMonth() + "-"
									+ timePickerDialog.getDay();
							tv_guiGuoDate.setText(date);
						}
						@Override
						public void negativeListener() {
						}
					});
			timePickerDialog.showDatePickerDialog();
			break;
		// The four images work as two pairs of exclusive choices. A tap marks the tapped image
		// yes, marks its partner no and stores the code in the bean right away, because neither
		// save path reads the images.
		case R.id.iv_renMinDaiBiao:
			iv_renMinDaiBiao.setImageResource(R.mipmap.huifu_yes);
			iv_weiYuan.setImageResource(R.mipmap.huifu_no);
			guiQiaoShenFenRenDingBean.setSheHuiZhiWu("3617");
			break;
		case R.id.iv_weiYuan:
			iv_weiYuan.setImageResource(R.mipmap.huifu_yes);
			iv_renMinDaiBiao.setImageResource(R.mipmap.huifu_no);
			guiQiaoShenFenRenDingBean.setSheHuiZhiWu("3618");
			break;
		case R.id.iv_ziQu:
			iv_ziQu.setImageResource(R.mipmap.huifu_yes);
			iv_youDi.setImageResource(R.mipmap.huifu_no);
			guiQiaoShenFenRenDingBean.setQuZheng("3615");
			break;
		case R.id.iv_youDi:
			iv_youDi.setImageResource(R.mipmap.huifu_yes);
			iv_ziQu.setImageResource(R.mipmap.huifu_no);
			guiQiaoShenFenRenDingBean.setQuZheng("3616");
			break;
		case R.id.tv_createDate:
			timePickerDialog = new TimePickerDialog(this,
					new TimePickerDialog.TimePickerDialogInterface() {
						@Override
						public void positiveListener() {
							String date = timePickerDialog.getYear() + "-"
									+ timePickerDialog.getMonth() + "-"
									+ timePickerDialog.getDay();
							tv_createDate.setText(date);
						}
						@Override
						public void negativeListener() {
						}
					});
			timePickerDialog.showDatePickerDialog();
			break;
		// Full save: save() toasts and returns at the first missing field, leaving the activity
		// open for correction; only a complete form is sent and finishes the activity.
		case R.id.btn_baoCun:
			lpd.show();
			save();
			
			lpd.cancel();
			break;
		}
	}
	/**
	 * Checks the fields in a fixed order and stops at the first empty one with its toast. Fields
	 * checked before it are already written into the bean. For example, with name and gender
	 * filled and birthday empty, the bean gets name and gender, a birthday toast appears and
	 * nothing is sent.
	 */
	private void save() {
		if (!Utils.isEmpty(et_name.getText().toString())) {
			guiQiaoShenFenRenDingBean.setName(et_name.getText().toString());
		
		} else {
			Utils.showToast(mContext, "申请人姓名必填！");
			return;
		}
		if (!Utils.isEmpty(et_gender.getText().toString())) {
			guiQiaoShenFenRenDingBean.setGender(et_gender.getText().toString());
		} else {
			Utils.showToast(mContext, "性别必填！");
			return;
		}
		if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
			guiQiaoShenFenRenDingBean.setBirthday(tv_birthDay.getText().toString());
		} else {
			Utils.showToast(mContext, "出生年月必填！");
			return;
		}
		if (!Utils.isEmpty(et_minZu.getText().toString())) {
			guiQiaoShenFenRenDingBean.setMinZu(et_minZu.getText().toString());
		} else {
			Utils.showToast(mContext, "民族必填！");
			return;
		}
		if (!Utils.isEmpty(et_huKou.getText().toString())) {
			guiQiaoShenFenRenDingBean.setHuKou(et_huKou.getText().toString());
		} else {
			Utils.showToast(mContext, "户口所在地必填！");
			return;
		}
		if (!Utils.isEmpty(et_dingJuGuo.getText().toString())) {
			guiQiaoShenFenRenDingBean.setDingJuGuo(et_dingJuGuo.getText().toString());
		} else {
			Utils.showToast(mContext, "原定居国必填！");
			return;
		}
		if (!Utils.isEmpty(tv_guiGuoDate.getText().toString())) {
			guiQiaoShenFenRenDingBean.setGuiGuoDate(tv_guiGuoDate.getText().toString());
		} else {
			Utils.showToast(mContext, "归国时间必填！");
			return;
		}
		if (!Utils.isEmpty(et_danwei.getText().toString())) {
			guiQiaoShenFenRenDingBean.setDanWei(et_danwei.getText().toString());
		} else {
			Utils.showToast(mContext, "工作单位必填！");
			return;
		}
		if (!Utils.isEmpty(et_zhiWu.getText().toString())) {
			guiQiaoShenFenRenDingBean.setZhiWu(et_zhiWu.getText().toString());
		} else {
			Utils.showToast(mContext, "职务必填！");
			return;
		}
		// The phone number is required twice: it first goes into phone1, which et_number then
		// overwrites, and it goes into phone2 at the third check.
		if (!Utils.isEmpty(et_phone.getText().toString())) {
			guiQiaoShenFenRenDingBean.setPhone1(et_phone.getText().toString());
		} else {
			Utils.showToast(mContext, "手机必填！");
			return;
		}
		if (!Utils.isEmpty(et_number.getText().toString())) {
			guiQiaoShenFenRenDingBean.setPhone1(et_number.getText().toString());
		} else {
			Utils.showToast(mContext, "固定电话必填！");
			return;
		}
		if (!Utils.isEmpty(et_phone.getText().toString())) {
			guiQiaoShenFenRenDingBean.setPhone2(et_phone.getText().toString());
		} else {
			Utils.showToast(mContext, "联系电话必填！");
			return;
		}
		if (!Utils.isEmpty(et_addr.getText().toString())) {
			guiQiaoShenFenRenDingBean.setAddr(et_addr.getText().toString());
		} else {
			Utils.showToast(mContext, "通讯地址必填！");
			return;
		}
		if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
			guiQiaoShenFenRenDingBean.setBeiZhu(et_beiZhu.getText().toString());
		} else {
			Utils.showToast(mContext, "备注必填！");
			return;
		}
		if (!Utils.isEmpty(tv_createDate.getText().toString())) {
			guiQiaoShenFenRenDingBean.setCreateDate(tv_createDate.getText().toString());
		} else {
			Utils.showToast(mContext, "填表日期！");
			return;
		}
		// Result code 2042 marks a full save for the caller, as opposed to 2043 for a draft; the
		// bean travels in the extra "guiQiaoShenFenRenDingBean".
		Intent intent = new Intent();
		intent.putExtra("guiQiaoShenFenRenDingBean", guiQiaoShenFenRenDingBean);
		setResult(2042,intent);

		new ShenBaoSendAPI_guiQiao(userInfo.getAccess_token(),sxId,businessId, formId, "2", null,
				guiQiaoShenFenRenDingBean, null,  null,shenBaoCaiLiaoBeans, this,tag).request();

		finish();
	}
	
	/**
	 * Copies every non-empty field into the bean without stopping. Empty fields keep whatever the
	 * bean already held, such as reloaded values, so a draft never clears a stored value.
	 */
	private void save2() {
		if (!Utils.isEmpty(et_name.getText().toString())) {
			guiQiaoShenFenRenDingBean.setName(et_name.getText().toString());

		}
		if (!Utils.isEmpty(et_gender.getText().toString())) {
			guiQiaoShenFenRenDingBean.setGender(et_gender.getText().toString());
		}
		if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
			guiQiaoShenFenRenDingBean.setBirthday(tv_birthDay.getText().toString());
		}
		if (!Utils.isEmpty(et_minZu.getText().toString())) {
			guiQiaoShenFenRenDingBean.setMinZu(et_minZu.getText().toString());
		}
		if (!Utils.isEmpty(et_huKou.getText().toString())) {
			guiQiaoShenFenRenDingBean.setHuKou(et_huKou.getText().toString());
		}
		if (!Utils.isEmpty(et_dingJuGuo.getText().toString())) {
			guiQiaoShenFenRenDingBean.setDingJuGuo(et_dingJuGuo.getText().toString());
		}
		if (!Utils.isEmpty(tv_guiGuoDate.getText().toString())) {
			guiQiaoShenFenRenDingBean.setGuiGuoDate(tv_guiGuoDate.getText().toString());
		}
		if (!Utils.isEmpty(et_danwei.getText().toString())) {
			guiQiaoShenFenRenDingBean.setDanWei(et_danwei.getText().toString());
		}
		if (!Utils.isEmpty(et_zhiWu.getText().toString())) {
			guiQiaoShenFenRenDingBean.setZhiWu(et_zhiWu.getText().toString());
		}
		if (!Utils.isEmpty(et_number.getText().toString())) {
			guiQiaoShenFenRenDingBean.setPhone1(et_number.getText().toString());
		}
		if (!Utils.isEmpty(et_phone.getText().toString())) {
			guiQiaoShenFenRenDingBean.setPhone2(et_phone.getText().toString());
		}
		if (!Utils.isEmpty(et_addr.getText().toString())) {
			guiQiaoShenFenRenDingBean.setAddr(et_addr.getText().toString());
		}
		if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
			guiQiaoShenFenRenDingBean.setBeiZhu(et_beiZhu.getText().toString());
		}
		if (!Utils.isEmpty(tv_createDate.getText().toString())) {
			guiQiaoShenFenRenDingBean.setCreateDate(tv_createDate.getText().toString());
		}
	}
	/**
	 * Callback for the default picker created in init; it writes the chosen date to the birthday
	 * field and keeps it in date.
	 */
	@Override
	public void positiveListener() {
		date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth()
				+ "-" + timePickerDialog.getDay();
		tv_birthDay.setText(date);
	}

	@Override
	public void negativeListener() {

	}
	/**
	 * Loads UserInfo from the ACache store "user" under the key "userInfo" only while userInfo is
	 * null. It returns false only when nothing is cached, and true when a user was already loaded
	 * or has just been loaded.
	 */
	public boolean isLogin() {
		boolean flag = true;
		if (userInfo == null) {
			ACache aCache = ACache.get(getApplicationContext(), "user");
			Object object = aCache.getAsObject("userInfo");
			if (object != null) {
				userInfo = (UserInfo) object;
				flag = true;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Status "1" is the value sent by the draft button and "2" the value sent by save(); any other
	 * status shows no toast.
	 */
	@Override
	public void shenBaoSendResult(String status) {
		if (status=="1") {
			Utils.showToast(mContext, "暂存成功");
		}
		if (status=="2") {
			Utils.showToast(mContext, "保存成功");
		}
	}

	/**
	 * Reload callback: a successful flag replaces the bean with the returned object and fills the
	 * views. A false flag leaves the empty bean and the form untouched.
	 */
	@Override
	public void data(boolean flag, Object data) {
		if(flag){
			guiQiaoShenFenRenDingBean = (GuiQiaoShenFenRenDingBean)data;
			setValue();
		}
	}
}
