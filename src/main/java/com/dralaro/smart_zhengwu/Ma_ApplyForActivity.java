/*
 * Collects an applicant's personal details for one service item, checks them, submits them, and
 * passes the server's materials result on to the next screen. init reads the item ids from the
 * launching intent, fills defaults from the cached user, and asks ApplyBeforeStartAPI for a saved
 * form, which applybeforeStart copies into the fields. The card type, gender, education and
 * nationality pickers report back through onBsSelect by type code, and the birthday picker reports
 * through positiveListener; each writes into the shared ShenQingBiaoGeBean. check validates the
 * fields, copies them into that bean and sends it with APPlyStartExecuteAPI. The API answers
 * through tagMapgetList, which shows a situation picker whose choice sends a second request, or
 * through getShenBaoCaiLiaoList, which starts Ma_ApplyMaterialsActivity; a result code of 100 from
 * that screen closes this one too.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.apis.APPlyStartExecuteAPI;
import com.dralaro.apis.ApplyBeforeStartAPI;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.CaiLiaofileBean;
import com.dralaro.values.CardTypeBean;
import com.dralaro.values.QingKuangBean;
import com.dralaro.values.ShenQingBiaoGeBean;
import com.dralaro.values.UserInfo;
import com.dralaro.values.fileSaveBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请表格填写界面
 * 
 */
public class Ma_ApplyForActivity extends StyleAnimActivity implements BsSelectDialog.BsSelectIF, TimePickerDialog.TimePickerDialogInterface, APPlyStartExecuteAPI.ShenBaoCaiLiaoIF, APPlyStartExecuteAPI.APPlyTagMapListIF, ApplyBeforeStartAPI.ApplyBeforeStartIF {
	private TextView tv_title;
	private Button bn_banLi;

	/**
	 * The two mode markers show the current choice by switching between the huifu_yes and huifu_no
	 * images. Both onClick and applybeforeStart always swap them as a pair, so exactly one shows
	 * huifu_yes.
	 */
	private ImageView cb_benRen, cb_daiLiRen;
	/**
	 * Section with the entrusted agent's contact fields. It is visible only while benRen is "2",
	 * and it starts hidden when applybeforeStart leaves the mode at the default "1".
	 */
	private LinearLayout ll_client;
	/**
	 * Holds "1" for the applicant's own application and "2" for an application by an agent. check
	 * sends it as the bean's type and runs the extra agent checks only for "2".
	 */
	private String benRen = "1";//本人申请还是代理人申请
	/**
	 * Each list is filled by initData before any picker opens. onBsSelect receives a row index
	 * from a picker, so a list's order must match the order of the rows that picker was shown.
	 */
	private List<CardTypeBean> cardTypeList;//证件类型
	private List<CardTypeBean> wenhuaList;//文化程度
	private List<CardTypeBean> jiGuanList;//国籍
	private List<CardTypeBean> GenderList;//性别
	/**
	 * Replaced each time tagMapgetList runs, with the list the server returns for the situation
	 * picker.
	 */
	private List<QingKuangBean> qingKuangList;//情况列表
	/**
	 * Id of the situation picked in QingKuangDialog. It stays null until a pick is made, and
	 * getShenBaoCaiLiaoList forwards it as the "tag" extra in either case.
	 */
	private String tag;

	/**
	 * A separate BsSelectDialog for each picker. Each is opened with its own type code (1 card
	 * type, 2 education, 3 nationality, 5 gender, 4 situation), and onBsSelect or the BsSelectIF2
	 * listener uses that code to tell the results apart.
	 */
	private BsSelectDialog CardTypeDialog;
	private BsSelectDialog WenHuaDialog;
	private BsSelectDialog JiGuanDialog;
	private BsSelectDialog GenderDialog;
	private BsSelectDialog QingKuangDialog;

	/**
	 * Agreement flag: "1" is unticked and "2" is ticked. It starts at "1", so the user must tap
	 * the agreement row once before check lets a submission through.
	 */
	private String tongYi = "1";
	private ImageView iv_tongyi;//勾选同意
	/**
	 * Written only by positiveListener. check reads the birthday from tv_birthDay, not from this
	 * field.
	 */
	private String date;

	/**
	 * One dialog is shared by the initial load, the submission and the situation request. Each
	 * callback that ends one of these calls cancel on it.
	 */
	private LoadingProgressDialog lpd;

	/**
	 * 事项的id
	 */
	private String sxId;
	/**
	 * Starts as the intent extra and is overwritten by both APPlyStartExecuteAPI callbacks with
	 * the id the server returns.
	 */
	private String businessId;//事项业务id
	/**
	 * Defaults to 0 when the intent has no "intentType" extra. getShenBaoCaiLiaoList sets it to 1,
	 * so any later request from this screen sends 1.
	 */
	private int intentType;//事项办理类型

	/**
	 * Set only in applybeforeStart from the saved form. If that callback receives null, this stays
	 * null and check passes null to APPlyStartExecuteAPI.
	 */
	private String formid;

	/**
	 * Working copy of the form. Pickers write ids into it as soon as a choice is made,
	 * applybeforeStart may replace it as a whole, and check copies the typed fields into it just
	 * before sending.
	 */
	private ShenQingBiaoGeBean shenQingBiaoGeBean;
	private EditText et_name, et_IDNumber, et_place, et_zipCode, et_workUnitName, et_workAddrr, et_appliContacts, et_appliPhoneNumber, et_appliFixedPhone, et_appliEmail;
	/**
	 * These fields are filled by pickers or by the saved form rather than by typing. check reads
	 * the birthday and nationality from their text.
	 */
	private TextView tv_documentType, tv_gender, tv_birthDay, tv_degreeOfEdu, tv_nationality;
	/**
	 * 受托人
	 */
	private EditText et_clientContacts, et_et_clientPhoneNumber, et_clientFixedPhone, et_clientEmail;
	/**
	 * Loaded from the "user" cache by isLogin. init reads the name, card number, phone, email and
	 * token from it without a null check.
	 */
	private UserInfo userInfo;

	/**
	 * Shared date picker. A confirmed choice is returned through positiveListener.
	 */
	private TimePickerDialog timePickerDialog;

	@Override
	public int layoutResID() {
		return R.layout.activity_ma_apply_for;
	}

	/**
	 * Looks up every view used on this screen. Back, submit, both mode rows, the agreement row and
	 * the five picker fields register this activity as their click listener, so every tap on them
	 * lands in onClick. The submit button is looked up a second time to attach that listener.
	 */
	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		bn_banLi = (Button) findViewById(R.id.bn_banLi);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.bn_banLi).setOnClickListener(this);
		findViewById(R.id.ll_benRen).setOnClickListener(this);
		findViewById(R.id.ll_daiLiRen).setOnClickListener(this);
		findViewById(R.id.ll_xieYi).setOnClickListener(this);
		cb_benRen = (ImageView) findViewById(R.id.cb_benRen);
		cb_daiLiRen = (ImageView) findViewById(R.id.cb_daiLiRen);
		ll_client = (LinearLayout) findViewById(R.id.ll_client);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_documentType = (TextView) findViewById(R.id.tv_documentType);
		et_IDNumber = (EditText) findViewById(R.id.et_IDNumber);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		tv_birthDay = (TextView) findViewById(R.id.tv_birthDay);
		tv_degreeOfEdu = (TextView) findViewById(R.id.tv_degreeOfEdu);
		tv_nationality = (TextView) findViewById(R.id.tv_nationality);
		et_place = (EditText) findViewById(R.id.et_place);
		et_zipCode = (EditText) findViewById(R.id.et_zipCode);
		et_workUnitName = (EditText) findViewById(R.id.et_workUnitName);
		et_workAddrr = (EditText) findViewById(R.id.et_workAddrr);
		et_appliContacts = (EditText) findViewById(R.id.et_appliContacts);
		et_appliPhoneNumber = (EditText) findViewById(R.id.et_appliPhoneNumber);
		et_appliFixedPhone = (EditText) findViewById(R.id.et_appliFixedPhone);
		et_appliEmail = (EditText) findViewById(R.id.et_appliEmail);

		et_clientContacts = (EditText) findViewById(R.id.et_clientContacts);
		et_et_clientPhoneNumber = (EditText) findViewById(R.id.et_et_clientPhoneNumber);
		et_clientFixedPhone = (EditText) findViewById(R.id.et_clientFixedPhone);
		et_clientEmail = (EditText) findViewById(R.id.et_clientEmail);

		iv_tongyi = (ImageView)findViewById(R.id.iv_tongyi);

		tv_documentType.setOnClickListener(this);
		tv_degreeOfEdu.setOnClickListener(this);
		tv_nationality.setOnClickListener(this);
		tv_birthDay.setOnClickListener(this);
		tv_gender.setOnClickListener(this);
	}

	/**
	 * The order of the first steps matters. setLpd must create the dialog before any lpd call,
	 * initData must fill the option lists before applybeforeStart loops over them, and isLogin
	 * must load userInfo before the lines below read from it.
	 */
	@Override
	public void init() {
		setLpd();
		initData();
		isLogin();

		timePickerDialog = new TimePickerDialog(this);
		// sxId and businessId are null when the launching intent lacks them, and both are passed
		// straight to the two API requests.
		Intent intent = getIntent();
		sxId = intent.getStringExtra("sxId");
		businessId = intent.getStringExtra("businessId");
		intentType = intent.getIntExtra("intentType", 0);
        // Fresh bean whose defaults match the texts set next: card type id "11" is the 身份证 row in
        // cardTypeList, and gender id "1" is the 男 row in GenderList.
        shenQingBiaoGeBean = new ShenQingBiaoGeBean();

		shenQingBiaoGeBean.setCardTypeName("11");
		tv_documentType.setText("身份证");
		tv_gender.setText("男");
		shenQingBiaoGeBean.setGender("1");
		tv_title.setText("申请");
		// The account name fills both the applicant name and the contact person. A saved form in
		// applybeforeStart can overwrite either one.
		et_name.setText(userInfo.getName());
		et_appliContacts.setText(userInfo.getName());
		if(!Utils.isEmpty(userInfo.getIdCard())){
			String cardNum = userInfo.getIdCard();
			if(cardNum.length() == 18){
				// An 18-character number is shown as its first character, 16 asterisks and its
				// last character, so the field still holds 18 characters (1 + 16 + 1). Numbers of
				// any other length are shown in full. While the field holds masked text, check()
				// sends the cached number in its place.
				cardNum =cardNum.substring(0, 1)+"****************"+userInfo.getIdCard().substring(17);
			}
			et_IDNumber.setText(cardNum);
		}
		// Phone and email come straight from the cached user and are not checked here. check
		// validates them only when the user presses submit.
		et_appliPhoneNumber.setText(userInfo.getPhone());
		et_appliEmail.setText(userInfo.getEmail());

		// Builds the agreement text before the dialogs, so the clickable link is in place when the
		// screen is first shown.
		setXieXi();
		// These four dialogs report their choices to this activity through BsSelectIF.onBsSelect
		// with an index. The situation dialog below uses a separate listener.
		CardTypeDialog = new BsSelectDialog(this);
		WenHuaDialog = new BsSelectDialog(this);
		JiGuanDialog = new BsSelectDialog(this);
		GenderDialog = new BsSelectDialog(this);
		// The situation picker reports through BsSelectIF2 with the chosen item's id, not an
		// index. Type 4 is the code tagMapgetList opens it with. The id is kept in tag so
		// getShenBaoCaiLiaoList can forward it as the "tag" extra.
		QingKuangDialog = new BsSelectDialog(new BsSelectDialog.BsSelectIF2() {
			@Override
			public void onBsSelect(int type, String id) {
				if(type==4){
					lpd.show();
					tag = id;
					// This uses the same API class as check(), but with the "true" flag and the
					// chosen tag instead of the form bean. tagMapgetList and getShenBaoCaiLiaoList
					// cancel the spinner shown just above.
					new APPlyStartExecuteAPI(userInfo.getAccess_token(), intentType, "true", tag, sxId, businessId, Ma_ApplyForActivity.this, Ma_ApplyForActivity.this).request();
				}
			}
		});
		// Replaces the "submitting" text set in setLpd, because the first use of the spinner is
		// the form load just below.
		lpd.setMessage("数据加载中...");
		lpd.show();
		// Asks the server for a previously saved form for this item. The answer arrives in
		// applybeforeStart, which also cancels the spinner shown above.
		new ApplyBeforeStartAPI(userInfo.getAccess_token(), sxId, businessId, this).request();
	}
	/**
	 * Creates the shared progress dialog with the submission text. init calls this first because
	 * every later step may show or cancel lpd.
	 */
	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在提交中，请稍等...");
		lpd.create(this, 0);
	}

	/**
	 * Callback of ApplyBeforeStartAPI. The parameter has the same name as the field, so
	 * this.shenQingBiaoGeBean means the bean built in init. With a null argument, the screen and
	 * the init bean stay as they are, and formid stays null.
	 */
	@Override
	public void applybeforeStart(ShenQingBiaoGeBean shenQingBiaoGeBean) {
		// Cancelled before the null check, so the load spinner closes whether or not a form came
		// back.
		lpd.cancel();
		if(shenQingBiaoGeBean!=null){
			// This replaces the whole bean built in init. A card type or gender the new bean lacks
			// keeps the default from init, which the screen text still shows.
			if(Utils.isEmpty(shenQingBiaoGeBean.getCardTypeName())){
				shenQingBiaoGeBean.setCardTypeName(this.shenQingBiaoGeBean.getCardTypeName());
			}
			if(Utils.isEmpty(shenQingBiaoGeBean.getGender())){
				shenQingBiaoGeBean.setGender(this.shenQingBiaoGeBean.getGender());
			}
			this.shenQingBiaoGeBean = shenQingBiaoGeBean;
			// Kept so that check can send the saved form's id with the submission.
			formid = shenQingBiaoGeBean.getFormId();
			// Each text field is written only when the saved value is non-empty, so empty saved
			// values keep what init filled in from the cached user.
			if(!Utils.isEmpty(shenQingBiaoGeBean.getName())){
				et_name.setText(shenQingBiaoGeBean.getName());
			}
			// Turns the stored card type id back into its display name. The ids in cardTypeList
			// are distinct, so at most one row matches. For example, a saved id of "12" shows 护照.
			// An id that is not in the list leaves the text 身份证 from init while the bean keeps
			// that unknown id.
			for (int i = 0; i < cardTypeList.size(); i++) {
				if(!Utils.isEmpty(shenQingBiaoGeBean.getCardTypeName())){
					if(shenQingBiaoGeBean.getCardTypeName().equals(cardTypeList.get(i).getId())){
						tv_documentType.setText(cardTypeList.get(i).getName());
					}
				}
			}
			// A saved number replaces the masked one from init. If the saved number itself
			// contains an asterisk, check will send the cached card number in its place.
			if(!Utils.isEmpty(shenQingBiaoGeBean.getCardNum())){
				et_IDNumber.setText(shenQingBiaoGeBean.getCardNum());
			}
			// Same lookup as for card type. Saved id "2" shows 女, and an unknown id leaves 男 on
			// screen.
			for (int i = 0; i < GenderList.size(); i++) {
				if(!Utils.isEmpty(shenQingBiaoGeBean.getGender())){
					if(shenQingBiaoGeBean.getGender().equals(GenderList.get(i).getId())){
						tv_gender.setText(GenderList.get(i).getName());
					}
				}
			}

			// Copied without an emptiness check, so the saved birthday replaces whatever the field
			// held.
			tv_birthDay.setText(shenQingBiaoGeBean.getBirthday());

			// Education has no default, so the field stays empty when the saved form has no
			// education id or the id is not among "1" to "8".
			for (int i = 0; i < wenhuaList.size(); i++) {
				if(!Utils.isEmpty(shenQingBiaoGeBean.getWenHua())){
					if(shenQingBiaoGeBean.getWenHua().equals(wenhuaList.get(i).getId())){
						tv_degreeOfEdu.setText(wenhuaList.get(i).getName());
					}
				}
			}
			// Shown as stored, with no lookup. In the bundled nationality list every id equals its
			// name, so an id taken from that list is also readable text.
			if(!Utils.isEmpty(shenQingBiaoGeBean.getGuoJi())){
				tv_nationality.setText(shenQingBiaoGeBean.getGuoJi());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getJiGuan())){
				et_place.setText(shenQingBiaoGeBean.getJiGuan());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getPostcode())){
				et_zipCode.setText(shenQingBiaoGeBean.getPostcode());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getDanWei())){
				et_workUnitName.setText(shenQingBiaoGeBean.getDanWei());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getDanWeiAddr())){
				et_workAddrr.setText(shenQingBiaoGeBean.getDanWeiAddr());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getLianXiRen())){
				et_appliContacts.setText(shenQingBiaoGeBean.getLianXiRen());
			}
			// Phone1 holds the fixed line and Phone2 the mobile number. check writes them back in
			// the same way, so the two must not be swapped.
			if(!Utils.isEmpty(shenQingBiaoGeBean.getPhone1())){
				et_appliFixedPhone.setText(shenQingBiaoGeBean.getPhone1());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getPhone2())){
				et_appliPhoneNumber.setText(shenQingBiaoGeBean.getPhone2());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getEmail())){
				et_appliEmail.setText(shenQingBiaoGeBean.getEmail());
			}
			// The entrusted agent fields are filled even when the saved form is in self mode. They
			// stay hidden until the user switches to agent mode.
			if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRen())){
				et_clientContacts.setText(shenQingBiaoGeBean.getWeiTuoRen());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRenPhone1())){
				et_clientFixedPhone.setText(shenQingBiaoGeBean.getWeiTuoRenPhone1());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRenPhone2())){
				et_et_clientPhoneNumber.setText(shenQingBiaoGeBean.getWeiTuoRenPhone2());
			}
			if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRenEmail())){
				et_clientEmail.setText(shenQingBiaoGeBean.getWeiTuoRenEmail());
			}
			// A saved type of "1" selects self mode, and any other non-empty value selects agent
			// mode. An empty type keeps the mode "1" that init started with.
			if(!Utils.isEmpty(shenQingBiaoGeBean.getType())){
				if(shenQingBiaoGeBean.getType().equals("1")){
					cb_benRen.setImageResource(R.mipmap.huifu_yes);
					cb_daiLiRen.setImageResource(R.mipmap.huifu_no);
					benRen = "1";
					ll_client.setVisibility(View.GONE);
				}else{
					cb_daiLiRen.setImageResource(R.mipmap.huifu_yes);
					cb_benRen.setImageResource(R.mipmap.huifu_no);
					benRen = "2";
					ll_client.setVisibility(View.VISIBLE);

				}
			}

		}
	}

	/**
	 * Builds the agreement sentence with a tappable title. The spans run from index 6 to 23, where
	 * the end is exclusive. The six leading characters before index 6 stay plain. Indexes 6
	 * through 22 hold the opening book-title mark, the 15-character title and the closing mark,
	 * which is 17 characters. LinkMovementMethod is set on the TextView because a ClickableSpan
	 * gets no taps without it.
	 */
	private void setXieXi() {
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		spannableString.append("我已仔细阅读《北京市网上政务服务大厅申报须知》并同意本协议内容");
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_lan));
		// A factor of 1.0 leaves the text size unchanged.
		RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// Opens Ma_XuZhiActivity to show the notice. This does not change tongYi, which
				// only the agreement row toggles.
				Intent intent = new Intent(Ma_ApplyForActivity.this, Ma_XuZhiActivity.class);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}
		};
		// Changing the sentence moves the title, so these indexes must be recounted, or the link
		// will cover the wrong characters.
		spannableString.setSpan(clickableSpan, 6, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(relativeSizeSpan, 6, 23,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(colorSpan, 6, 23,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((TextView) findViewById(R.id.tv_xieyi)).setText(spannableString);
		((TextView) findViewById(R.id.tv_xieyi)).setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Single handler for every view registered in findView. Picker fields only open a dialog here,
	 * and their results arrive later in onBsSelect or positiveListener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_fanhui:
				finish();
				break;
			// Acts only when the mode actually changes. Hiding the agent section keeps the text
			// already in its fields, and check still copies that text into the bean.
			case R.id.ll_benRen://本人申请按钮
				if(!benRen.equals("1")){
					cb_benRen.setImageResource(R.mipmap.huifu_yes);
					cb_daiLiRen.setImageResource(R.mipmap.huifu_no);
					benRen = "1";
					ll_client.setVisibility(View.GONE);
				}
				break;
			case R.id.ll_daiLiRen://代理人申请按钮
				if(!benRen.equals("2")){
					cb_daiLiRen.setImageResource(R.mipmap.huifu_yes);
					cb_benRen.setImageResource(R.mipmap.huifu_no);
					benRen = "2";
					ll_client.setVisibility(View.VISIBLE);
				}
				break;
			// Returns without opening the picker when initData could not build the list, for
			// example when parsing failed and left it null.
			case R.id.tv_documentType:
				if(cardTypeList == null || cardTypeList.size() == 0 ){
					return;
				}
				CardTypeDialog.showPopuWindow_CardType(mContext, 1, "请选择证件类型", cardTypeList);
				break;
			// Has no guard, unlike the other pickers, because initData always builds the two
			// gender rows without parsing.
			case R.id.tv_gender:
				GenderDialog.showPopuWindow_WenHua(mContext, 5, "请选择性别", GenderList);
				break;
			// Opens the date picker. A confirmed date comes back through positiveListener, and
			// cancelling leaves the field unchanged.
			case R.id.tv_birthDay:
				timePickerDialog.showDatePickerDialog();
				break;
			case R.id.tv_degreeOfEdu:
				if(wenhuaList == null || wenhuaList.size() == 0){
					return;
				}
				WenHuaDialog.showPopuWindow_WenHua(mContext, 2, "请选择文化程度", wenhuaList);
				break;

			case R.id.tv_nationality:
				if(jiGuanList== null || jiGuanList.size() ==0){
					return;
				}
				JiGuanDialog.showPopuWindow_JiGuan(mContext, 3, "请选择国籍", jiGuanList);
				break;

			// Toggles between "1" and "2" and swaps the tick image to match. Tapping twice leaves
			// the agreement unticked again.
			case R.id.ll_xieYi:
				if(!tongYi.equals("2")){
					iv_tongyi.setImageResource(R.mipmap.huifu_yes);
					tongYi= "2";
				}else{
					iv_tongyi.setImageResource(R.mipmap.huifu_no);
					tongYi= "1";
				}
				break;
			// Submission starts only through check, which may stop at the first invalid field.
			case R.id.bn_banLi:
				check();
				break;
		}
	}

	/**
	 * Validates the fields in a fixed order. At the first failure it shows a toast and returns, so
	 * nothing is sent and the spinner does not appear. Only after every check passes does it copy
	 * the fields into the bean and send the request.
	 */
	private void check() {
		if(Utils.isEmpty(et_name.getText().toString())){
			Utils.showToast(mContext, "请填写姓名");
			return;
		}
		// On the paths shown this text is never empty: init sets 身份证, and later writes only put in
		// names from cardTypeList.
		if(Utils.isEmpty(tv_documentType.getText().toString())){
			Utils.showToast(mContext, "请选择证件类型");
			return;
		}
		if(Utils.isEmpty(et_IDNumber.getText().toString())){
			Utils.showToast(mContext, "请填写证件号码");
			return;
		}
		// Native place is required, but postcode, email and fixed phone are checked only when the
		// user filled them in.
		if(Utils.isEmpty(et_place.getText().toString())){
			Utils.showToast(mContext, "请填写籍贯");
			return;
		}
		// Blocks submission until the agreement row has been ticked, which sets tongYi to "2".
		if(tongYi.equals("1")){
			Utils.showToast(mContext, "请勾选我已同意");
			return;
		}
		// The mobile number has no emptiness test in front of it, unlike the optional fields
		// below, so it must always pass Utils.checkMobilePhone.
		if(!Utils.checkMobilePhone(et_appliPhoneNumber.getText().toString())){
			Utils.showToast(mContext, "手机号码不正确,请重新填写");
			return;
		}
		// Optional fields follow the pattern "check the format only if not empty", so an empty
		// postcode is accepted.
		if(!Utils.isEmpty(et_zipCode.getText().toString())){
			if(!Utils.isPostCode(et_zipCode.getText().toString())){
				Utils.showToast(mContext, "邮编不正确");
				return;
			}
		}
		if(!Utils.isEmpty(et_appliEmail.getText().toString())){
			if(!Utils.isEmail(et_appliEmail.getText().toString())){
				Utils.showToast(mContext, "邮箱不正确");
				return;
			}
		}
		if(!Utils.isEmpty(et_appliFixedPhone.getText().toString())){
			if(!Utils.isFixedPhone(et_appliFixedPhone.getText().toString())){
				// The toast text shows the expected format of area code, hyphen and number.
				Utils.showToast(mContext, "请输入合法的固定电话 例：010-12345678");
				return;
			}
		}
		// In self mode ("1") the whole block is skipped, so neither the agent's contact fields nor
		// the card number format are checked.
		if("2".equals(benRen)){
			if (!Utils.isEmpty(et_et_clientPhoneNumber.getText().toString())){
				if(!Utils.checkMobilePhone(et_et_clientPhoneNumber.getText().toString())){
					Utils.showToast(mContext, "委托代理人手机号码不正确");
					return;
				}
			}
			if(!Utils.isEmpty(et_clientEmail.getText().toString())){
				if(!Utils.isEmail(et_clientEmail.getText().toString())){
					Utils.showToast(mContext, "委托代理人邮箱不正确");
					return;
				}
			}
			if(!Utils.isEmpty(et_clientFixedPhone.getText().toString())){
				if(!Utils.isFixedPhone(et_clientFixedPhone.getText().toString())){
					Utils.showToast(mContext, "委托代理人固定电话不正确，请输入合法的固定电话 例：010-12345678");
					return;
				}
			}
			if(!Utils.isEmpty(et_IDNumber.getText().toString())){
				// This is reached only in agent mode ("2"), so the number's format is checked by
				// card type only for agent applications. The card type id is never null here: init
				// sets a default that applybeforeStart keeps when the prefill lacks one. Ids "14" to
				// "17" get no format check, and 15 to 17 have no case at all.
				switch (shenQingBiaoGeBean.getCardTypeName()) {
					case "11"://身份证
						if(!Utils.checkIDCard(et_IDNumber.getText().toString())){
							Utils.showToast(mContext, "身份证输入不正确");
							return;
						}
						break;
					case "12"://护照
						if(!Utils.checkHuZhao(et_IDNumber.getText().toString())){
							Utils.showToast(mContext, "护照输入不正确");
							return;
						}
						break;
					case "13"://驾照
						if(!Utils.checkJiaShiZheng(et_IDNumber.getText().toString())){
							Utils.showToast(mContext, "驾照输入不正确");
							return;
						}
						break;
					case "14":
						break;
				}
			}
		}
		// From here on the fields are copied into the bean that onBsSelect and applybeforeStart
		// have already written the card type, gender and education ids into.
		shenQingBiaoGeBean.setName(et_name.getText().toString());
		// Any asterisk in the field counts as masked. An 18-character number shown as first
		// character, 16 asterisks and last character is therefore sent as the full cached card
		// number, and a number the user types without asterisks is sent as typed.
		shenQingBiaoGeBean.setCardNum(et_IDNumber.getText().toString().contains("*") ? userInfo.getIdCard() : et_IDNumber.getText().toString());
		// Sends "1" or "2" according to the mode chosen on screen.
		shenQingBiaoGeBean.setType(benRen);
		shenQingBiaoGeBean.setBirthday(tv_birthDay.getText().toString());
		// Overwrites the id that onBsSelect type 3 stored with the displayed text. With the
		// bundled list these two values are the same.
		shenQingBiaoGeBean.setGuoJi(tv_nationality.getText().toString());
		shenQingBiaoGeBean.setJiGuan(et_place.getText().toString());
		shenQingBiaoGeBean.setDanWei(et_workUnitName.getText().toString());
		shenQingBiaoGeBean.setDanWeiAddr(et_workAddrr.getText().toString());
		shenQingBiaoGeBean.setPostcode(et_zipCode.getText().toString());
		shenQingBiaoGeBean.setLianXiRen(et_appliContacts.getText().toString());
		shenQingBiaoGeBean.setPhone1(et_appliFixedPhone.getText().toString());
		shenQingBiaoGeBean.setPhone2(et_appliPhoneNumber.getText().toString());
		shenQingBiaoGeBean.setEmail(et_appliEmail.getText().toString());
		// The agent fields are copied in both modes. In self mode they carry whatever text the
		// hidden section holds, which may be empty.
		shenQingBiaoGeBean.setWeiTuoRen(et_clientContacts.getText().toString());
		shenQingBiaoGeBean.setWeiTuoRenPhone1(et_clientFixedPhone.getText().toString());
		shenQingBiaoGeBean.setWeiTuoRenPhone2(et_et_clientPhoneNumber.getText().toString());
		shenQingBiaoGeBean.setWeiTuoRenEmail(et_clientEmail.getText().toString());

		// The spinner is cancelled by whichever APPlyStartExecuteAPI callback answers,
		// tagMapgetList or getShenBaoCaiLiaoList.
		lpd.show();
		Mlog.d("affairId = "+sxId);
		Mlog.d("formid = "+formid);
		Mlog.d("businessId = "+businessId);
		// this is passed twice, once for each callback interface, so the server can answer either
		// with a situation list or with the materials result.
		new APPlyStartExecuteAPI(userInfo.getAccess_token(), intentType, shenQingBiaoGeBean, businessId, formid, sxId, this, this).request();

	}

	/**
	 * Materials result from APPlyStartExecuteAPI. On success it stores the server's businessId,
	 * switches intentType to 1 and opens the materials screen with request code 100. On failure it
	 * only shows the server message, and the form stays as it was so the user can submit again.
	 */
	@Override
	public void getShenBaoCaiLiaoList(
			boolean isOk,
			String msg,
			List<CaiLiaofileBean> filelistresult,
			List<CaiLiaoFormsBean> formsresult,
			List<fileSaveBean> fileSaveBeanList,
			String businessId) {
		if(isOk){
			this.businessId = businessId;
			intentType = 1;
			lpd.cancel();
			Intent intent = new Intent(this, Ma_ApplyMaterialsActivity.class);
			// The lists are cast to Serializable so they can travel as intent extras. The
			// receiving screen reads them under these same keys.
			intent.putExtra("filelistresult", (Serializable)filelistresult);
			intent.putExtra("formsresult", (Serializable) formsresult);
			intent.putExtra("fileSaveBeanList", (Serializable) fileSaveBeanList);
			intent.putExtra("businessId", businessId);
			intent.putExtra("intentType", intentType);
			// tag is null here when no situation was picked, for example when the materials answer
			// followed check directly.
			intent.putExtra("tag", tag);
			intent.putExtra("sxId", sxId);
			// Request code 100 is matched in onActivityResult, which closes this screen when the
			// materials screen reports a finished application.
			startActivityForResult(intent, 100);
		}else{
			lpd.cancel();
			Utils.showToast(mContext, msg);
		}
	}



	/**
	 * Situation-list answer from APPlyStartExecuteAPI. It stores the server's businessId, so the
	 * follow-up request from the situation picker uses the id this answer returned.
	 */
	@Override
	public void tagMapgetList(List<QingKuangBean> tagBeanList,  String businessId) {
		lpd.cancel();
		this.businessId = businessId;
		qingKuangList = tagBeanList;
		// With no situations there is nothing to show, and the spinner has already been cancelled,
		// so the screen simply waits for the user.
		if(qingKuangList == null || qingKuangList.size() == 0){
			return;
		}
		// Type code 4 identifies this picker. The choice goes to the BsSelectIF2 listener built in
		// init, not to onBsSelect.
		QingKuangDialog.showPopuWindow_QingKuang(mContext, 4, "您属于以下哪种情况", qingKuangList, intentType);
	}

	/**
	 * Receives a row index from the pickers opened with codes 1, 2, 3 and 5. The index points into
	 * the same list the dialog was shown, so it writes that row's name to the screen and its id to
	 * the bean. For example, type 2 with index 5 shows 本科 and stores "6". Other codes are ignored.
	 */
	@Override
	public void onBsSelect(int type, int index) {
		if(type ==1){
			tv_documentType.setText(cardTypeList.get(index).getName());
			shenQingBiaoGeBean.setCardTypeName(cardTypeList.get(index).getId());
		}
		if(type ==2){
			tv_degreeOfEdu.setText(wenhuaList.get(index).getName());
			shenQingBiaoGeBean.setWenHua(wenhuaList.get(index).getId());
		}
		if(type ==3){
			tv_nationality.setText(jiGuanList.get(index).getName());
			shenQingBiaoGeBean.setGuoJi(jiGuanList.get(index).getId());
		}
		// Gender uses code 5 because code 4 belongs to the situation picker.
		if(type ==5){
			tv_gender.setText(GenderList.get(index).getName());
			shenQingBiaoGeBean.setGender(GenderList.get(index).getId());
		}
	}

	/**
	 * Loads the user only once: if userInfo is already set it returns true at once. Otherwise it
	 * reads the object stored under "userInfo" in the "user" cache and keeps it. It returns false
	 * when nothing is cached, and init ignores the return value.
	 */
	public boolean isLogin(){
		if(userInfo == null){
			ACache asCache = ACache.get(getApplicationContext(), "user");
			Object userObject = asCache
					.getAsObject("userInfo");
			if (userObject != null) {
				userInfo = (UserInfo) userObject;
				return true;
			}else{
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the birthday from the picker's three getters with hyphens and no zero padding. If
	 * they return 1990, 3 and 7, the field shows 1990-3-7, and check later sends that text as the
	 * birthday.
	 */
	@Override
	public void positiveListener() {
		date=timePickerDialog.getYear()+"-"+timePickerDialog.getMonth()+"-"+timePickerDialog.getDay();
		tv_birthDay.setText(date);
	}

	/**
	 * Cancelling the date picker keeps the previous birthday text.
	 */
	@Override
	public void negativeListener() {

	}
	/**
	 * Only the pair request 100 and result 100 closes this screen, and it passes result 1 up to
	 * the screen that opened it. Any other result leaves the form open for editing and
	 * resubmission.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 && resultCode == 100){
			setResult(1);
			finish();
		}
	}

	/**
	 * Builds the four option lists. Gender is built by hand, and the other three are parsed from
	 * inline JSON with org.json and Gson. A block that fails to parse leaves its list null.
	 * onClick checks for that before opening a picker, but applybeforeStart loops over the lists
	 * without a null check.
	 */
	private void initData(){
		{
			// The gender ids "1" and "2" must stay in step with the "1" that init sets as the
			// default gender.
			GenderList = new ArrayList<CardTypeBean>();
			CardTypeBean cardTypeBean = new CardTypeBean();
			cardTypeBean.setId("1");
			cardTypeBean.setName("男");
			GenderList.add(cardTypeBean);

			cardTypeBean = new CardTypeBean();
			cardTypeBean.setId("2");
			cardTypeBean.setName("女");
			GenderList.add(cardTypeBean);

		}
		{
			// Card type options in picker order. "14" comes last even though its id is lower than
			// "15" to "17". The ids "11" to "13" are the ones check validates in agent mode.
			String responsecardtype ="{\n" +
					"    \"status\": 200,\n" +
					"    \"msg\": \"OK\",\n" +
					"    \"data\": [\n" +
					"        {\n" +
					"            \"Id\": \"11\",\n" +
					"            \"name\": \"身份证\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"12\",\n" +
					"            \"name\": \"护照\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"13\",\n" +
					"            \"name\": \"驾照\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"15\",\n" +
					"            \"name\": \"居民户口簿\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"16\",\n" +
					"            \"name\": \"军官证\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"17\",\n" +
					"            \"name\": \"外国人居留证\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"14\",\n" +
					"            \"name\": \"其他\"\n" +
					"        }\n" +
					"    ]\n" +
					"}";
			// Each block handles its JSON the same way. Only a status of 200 fills the list, and
			// any other status leaves it null without an exception.
			JSONObject object = null;
			try {
				object = new JSONObject(responsecardtype);
				int status = object.getInt("status");
				if (status == 200) {
					// The date format setting has nothing to act on, because these strings contain
					// no date values. The "Id" and "name" keys must match the fields Gson fills in
					// CardTypeBean.
					Gson mGson = new GsonBuilder().setDateFormat(
							"yyyy-MM-dd HH:mm").create();
					cardTypeList = mGson.fromJson(object.getString("data"),
							new TypeToken<List<CardTypeBean>>() {
							}.getType());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		{
			// Education options with ids "1" to "8" in ascending order. applybeforeStart looks
			// saved values up by these ids.
			String responsewenhua = "{\n" +
					"    \"status\": 200,\n" +
					"    \"msg\": \"OK\",\n" +
					"    \"data\": [\n" +
					"        {\n" +
					"            \"Id\": \"1\",\n" +
					"            \"name\": \"文盲(半文盲)\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"2\",\n" +
					"            \"name\": \"小学\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"3\",\n" +
					"            \"name\": \"初中\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"4\",\n" +
					"            \"name\": \"高中(中专)\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"5\",\n" +
					"            \"name\": \"大专\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"6\",\n" +
					"            \"name\": \"本科\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"7\",\n" +
					"            \"name\": \"硕士\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"8\",\n" +
					"            \"name\": \"博士\"\n" +
					"        }\n" +
					"    ]\n" +
					"}";
			JSONObject object = null;
			try {
				object = new JSONObject(responsewenhua);
				int status = object.getInt("status");
				if (status == 200) {
					Gson mGson = new GsonBuilder().setDateFormat(
							"yyyy-MM-dd HH:mm").create();
					wenhuaList = mGson.fromJson(object.getString("data"),
							new TypeToken<List<CardTypeBean>>() {
							}.getType());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		{
			// Nationality options whose ids equal their names, which is why applybeforeStart can
			// show a saved value without a lookup and check can send the displayed text.
			String responsejiGuan = "{\n" +
					"    \"status\": 200,\n" +
					"    \"msg\": \"OK\",\n" +
					"    \"data\": [\n" +
					"        {\n" +
					"            \"Id\": \"中国\",\n" +
					"            \"name\": \"中国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿尔巴尼亚\",\n" +
					"            \"name\": \"阿尔巴尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿尔及利亚\",\n" +
					"            \"name\": \"阿尔及利亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿富汗\",\n" +
					"            \"name\": \"阿富汗\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿根廷\",\n" +
					"            \"name\": \"阿根廷\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿拉伯联合酋长国\",\n" +
					"            \"name\": \"阿拉伯联合酋长国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿鲁巴\",\n" +
					"            \"name\": \"阿鲁巴\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿曼\",\n" +
					"            \"name\": \"阿曼\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿塞拜疆\",\n" +
					"            \"name\": \"阿塞拜疆\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"阿森松岛\",\n" +
					"            \"name\": \"阿森松岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"埃及\",\n" +
					"            \"name\": \"埃及\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"埃塞俄比亚\",\n" +
					"            \"name\": \"埃塞俄比亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"爱尔兰\",\n" +
					"            \"name\": \"爱尔兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"爱沙尼亚\",\n" +
					"            \"name\": \"爱沙尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"安道尔\",\n" +
					"            \"name\": \"安道尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"安哥拉\",\n" +
					"            \"name\": \"安哥拉\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"安圭拉\",\n" +
					"            \"name\": \"安圭拉\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"安提瓜岛和巴布达\",\n" +
					"            \"name\": \"安提瓜岛和巴布达\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"澳大利亚\",\n" +
					"            \"name\": \"澳大利亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"奥地利\",\n" +
					"            \"name\": \"奥地利\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"奥兰群岛\",\n" +
					"            \"name\": \"奥兰群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴巴多斯岛\",\n" +
					"            \"name\": \"巴巴多斯岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴布亚新几内亚\",\n" +
					"            \"name\": \"巴布亚新几内亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴哈马\",\n" +
					"            \"name\": \"巴哈马\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴基斯坦\",\n" +
					"            \"name\": \"巴基斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴拉圭\",\n" +
					"            \"name\": \"巴拉圭\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴勒斯坦\",\n" +
					"            \"name\": \"巴勒斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴林\",\n" +
					"            \"name\": \"巴林\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴拿马\",\n" +
					"            \"name\": \"巴拿马\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"巴西\",\n" +
					"            \"name\": \"巴西\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"白俄罗斯\",\n" +
					"            \"name\": \"白俄罗斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"百慕大\",\n" +
					"            \"name\": \"百慕大\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"保加利亚\",\n" +
					"            \"name\": \"保加利亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"北马里亚纳群岛\",\n" +
					"            \"name\": \"北马里亚纳群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"贝宁\",\n" +
					"            \"name\": \"贝宁\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"比利时\",\n" +
					"            \"name\": \"比利时\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"冰岛\",\n" +
					"            \"name\": \"冰岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"波多黎各\",\n" +
					"            \"name\": \"波多黎各\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"波兰\",\n" +
					"            \"name\": \"波兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"玻利维亚\",\n" +
					"            \"name\": \"玻利维亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"波斯尼亚和黑塞哥维那\",\n" +
					"            \"name\": \"波斯尼亚和黑塞哥维那\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"博茨瓦纳\",\n" +
					"            \"name\": \"博茨瓦纳\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"伯利兹\",\n" +
					"            \"name\": \"伯利兹\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"不丹\",\n" +
					"            \"name\": \"不丹\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"布基纳法索\",\n" +
					"            \"name\": \"布基纳法索\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"布隆迪\",\n" +
					"            \"name\": \"布隆迪\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"布韦岛\",\n" +
					"            \"name\": \"布韦岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"朝鲜\",\n" +
					"            \"name\": \"朝鲜\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"丹麦\",\n" +
					"            \"name\": \"丹麦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"德国\",\n" +
					"            \"name\": \"德国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"东帝汶\",\n" +
					"            \"name\": \"东帝汶\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"多哥\",\n" +
					"            \"name\": \"多哥\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"多米尼加\",\n" +
					"            \"name\": \"多米尼加\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"多米尼加共和国\",\n" +
					"            \"name\": \"多米尼加共和国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"俄罗斯\",\n" +
					"            \"name\": \"俄罗斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"厄瓜多尔\",\n" +
					"            \"name\": \"厄瓜多尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"厄立特里亚\",\n" +
					"            \"name\": \"厄立特里亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"法国\",\n" +
					"            \"name\": \"法国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"法罗群岛\",\n" +
					"            \"name\": \"法罗群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"法属波利尼西亚\",\n" +
					"            \"name\": \"法属波利尼西亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"法属圭亚那\",\n" +
					"            \"name\": \"法属圭亚那\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"法属南部领地\",\n" +
					"            \"name\": \"法属南部领地\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"梵蒂冈\",\n" +
					"            \"name\": \"梵蒂冈\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"菲律宾\",\n" +
					"            \"name\": \"菲律宾\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"斐济\",\n" +
					"            \"name\": \"斐济\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"芬兰\",\n" +
					"            \"name\": \"芬兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"佛得角\",\n" +
					"            \"name\": \"佛得角\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"弗兰克群岛\",\n" +
					"            \"name\": \"弗兰克群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"岗比亚\",\n" +
					"            \"name\": \"岗比亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"刚果\",\n" +
					"            \"name\": \"刚果\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"刚果民主共和国\",\n" +
					"            \"name\": \"刚果民主共和国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"哥伦比亚\",\n" +
					"            \"name\": \"哥伦比亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"哥斯达黎加\",\n" +
					"            \"name\": \"哥斯达黎加\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"格恩西岛\",\n" +
					"            \"name\": \"格恩西岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"格林纳达\",\n" +
					"            \"name\": \"格林纳达\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"格陵兰\",\n" +
					"            \"name\": \"格陵兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"古巴\",\n" +
					"            \"name\": \"古巴\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"瓜德罗普\",\n" +
					"            \"name\": \"瓜德罗普\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"关岛\",\n" +
					"            \"name\": \"关岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圭亚那\",\n" +
					"            \"name\": \"圭亚那\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"哈萨克斯坦\",\n" +
					"            \"name\": \"哈萨克斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"海地\",\n" +
					"            \"name\": \"海地\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"韩国\",\n" +
					"            \"name\": \"韩国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"大邱\",\n" +
					"            \"name\": \"大邱\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"大田\",\n" +
					"            \"name\": \"大田\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"釜山\",\n" +
					"            \"name\": \"釜山\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"光州\",\n" +
					"            \"name\": \"光州\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"济州特别自治道\",\n" +
					"            \"name\": \"济州特别自治道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"江原道\",\n" +
					"            \"name\": \"江原道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"京畿道\",\n" +
					"            \"name\": \"京畿道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"庆尚北道\",\n" +
					"            \"name\": \"庆尚北道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"庆尚南道\",\n" +
					"            \"name\": \"庆尚南道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"全罗北道\",\n" +
					"            \"name\": \"全罗北道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"全罗南道\",\n" +
					"            \"name\": \"全罗南道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"仁川\",\n" +
					"            \"name\": \"仁川\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"首尔\",\n" +
					"            \"name\": \"首尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"蔚山\",\n" +
					"            \"name\": \"蔚山\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"忠清北道\",\n" +
					"            \"name\": \"忠清北道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"忠清南道\",\n" +
					"            \"name\": \"忠清南道\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"荷兰\",\n" +
					"            \"name\": \"荷兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"荷属安地列斯\",\n" +
					"            \"name\": \"荷属安地列斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"赫德和麦克唐纳群岛\",\n" +
					"            \"name\": \"赫德和麦克唐纳群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"洪都拉斯\",\n" +
					"            \"name\": \"洪都拉斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"基里巴斯\",\n" +
					"            \"name\": \"基里巴斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"吉布提\",\n" +
					"            \"name\": \"吉布提\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"吉尔吉斯斯坦\",\n" +
					"            \"name\": \"吉尔吉斯斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"几内亚\",\n" +
					"            \"name\": \"几内亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"几内亚比绍\",\n" +
					"            \"name\": \"几内亚比绍\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"加拿大\",\n" +
					"            \"name\": \"加拿大\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"加纳\",\n" +
					"            \"name\": \"加纳\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"加蓬\",\n" +
					"            \"name\": \"加蓬\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"柬埔寨\",\n" +
					"            \"name\": \"柬埔寨\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"捷克共和国\",\n" +
					"            \"name\": \"捷克共和国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"津巴布韦\",\n" +
					"            \"name\": \"津巴布韦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"喀麦隆\",\n" +
					"            \"name\": \"喀麦隆\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"卡塔尔\",\n" +
					"            \"name\": \"卡塔尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"开曼群岛\",\n" +
					"            \"name\": \"开曼群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"科科斯群岛\",\n" +
					"            \"name\": \"科科斯群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"科摩罗\",\n" +
					"            \"name\": \"科摩罗\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"科特迪瓦\",\n" +
					"            \"name\": \"科特迪瓦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"科威特\",\n" +
					"            \"name\": \"科威特\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"克罗地亚\",\n" +
					"            \"name\": \"克罗地亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"肯尼亚\",\n" +
					"            \"name\": \"肯尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"库克群岛\",\n" +
					"            \"name\": \"库克群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"拉脱维亚\",\n" +
					"            \"name\": \"拉脱维亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"莱索托\",\n" +
					"            \"name\": \"莱索托\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"老挝\",\n" +
					"            \"name\": \"老挝\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"黎巴嫩\",\n" +
					"            \"name\": \"黎巴嫩\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"利比里亚\",\n" +
					"            \"name\": \"利比里亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"利比亚\",\n" +
					"            \"name\": \"利比亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"立陶宛\",\n" +
					"            \"name\": \"立陶宛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"列支敦士登\",\n" +
					"            \"name\": \"列支敦士登\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"留尼旺岛\",\n" +
					"            \"name\": \"留尼旺岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"卢森堡\",\n" +
					"            \"name\": \"卢森堡\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"卢旺达\",\n" +
					"            \"name\": \"卢旺达\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"罗马尼亚\",\n" +
					"            \"name\": \"罗马尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马达加斯加\",\n" +
					"            \"name\": \"马达加斯加\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马尔代夫\",\n" +
					"            \"name\": \"马尔代夫\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马耳他\",\n" +
					"            \"name\": \"马耳他\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马拉维\",\n" +
					"            \"name\": \"马拉维\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马来西亚\",\n" +
					"            \"name\": \"马来西亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马里\",\n" +
					"            \"name\": \"马里\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马其顿\",\n" +
					"            \"name\": \"马其顿\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马绍尔群岛\",\n" +
					"            \"name\": \"马绍尔群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马提尼克\",\n" +
					"            \"name\": \"马提尼克\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"马约特岛\",\n" +
					"            \"name\": \"马约特岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"曼岛\",\n" +
					"            \"name\": \"曼岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"毛里求斯\",\n" +
					"            \"name\": \"毛里求斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"毛里塔尼亚\",\n" +
					"            \"name\": \"毛里塔尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"美国\",\n" +
					"            \"name\": \"美国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"美属萨摩亚\",\n" +
					"            \"name\": \"美属萨摩亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"美属外岛\",\n" +
					"            \"name\": \"美属外岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"蒙古\",\n" +
					"            \"name\": \"蒙古\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"蒙特塞拉特\",\n" +
					"            \"name\": \"蒙特塞拉特\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"孟加拉\",\n" +
					"            \"name\": \"孟加拉\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"密克罗尼西亚\",\n" +
					"            \"name\": \"密克罗尼西亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"秘鲁\",\n" +
					"            \"name\": \"秘鲁\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"缅甸\",\n" +
					"            \"name\": \"缅甸\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"摩尔多瓦\",\n" +
					"            \"name\": \"摩尔多瓦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"摩洛哥\",\n" +
					"            \"name\": \"摩洛哥\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"摩纳哥\",\n" +
					"            \"name\": \"摩纳哥\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"莫桑比克\",\n" +
					"            \"name\": \"莫桑比克\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"墨西哥\",\n" +
					"            \"name\": \"墨西哥\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"纳米比亚\",\n" +
					"            \"name\": \"纳米比亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"南非\",\n" +
					"            \"name\": \"南非\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"南极洲\",\n" +
					"            \"name\": \"南极洲\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"南乔治亚和南桑德威奇群岛\",\n" +
					"            \"name\": \"南乔治亚和南桑德威奇群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"瑙鲁\",\n" +
					"            \"name\": \"瑙鲁\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"尼泊尔\",\n" +
					"            \"name\": \"尼泊尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"尼加拉瓜\",\n" +
					"            \"name\": \"尼加拉瓜\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"尼日尔\",\n" +
					"            \"name\": \"尼日尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"尼日利亚\",\n" +
					"            \"name\": \"尼日利亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"纽埃\",\n" +
					"            \"name\": \"纽埃\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"挪威\",\n" +
					"            \"name\": \"挪威\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"诺福克\",\n" +
					"            \"name\": \"诺福克\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"帕劳群岛\",\n" +
					"            \"name\": \"帕劳群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"皮特凯恩\",\n" +
					"            \"name\": \"皮特凯恩\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"葡萄牙\",\n" +
					"            \"name\": \"葡萄牙\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"乔治亚\",\n" +
					"            \"name\": \"乔治亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"日本\",\n" +
					"            \"name\": \"日本\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"瑞典\",\n" +
					"            \"name\": \"瑞典\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"瑞士\",\n" +
					"            \"name\": \"瑞士\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"萨尔瓦多\",\n" +
					"            \"name\": \"萨尔瓦多\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"萨摩亚\",\n" +
					"            \"name\": \"萨摩亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"塞尔维亚,黑山\",\n" +
					"            \"name\": \"塞尔维亚,黑山\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"塞拉利昂\",\n" +
					"            \"name\": \"塞拉利昂\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"塞内加尔\",\n" +
					"            \"name\": \"塞内加尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"塞浦路斯\",\n" +
					"            \"name\": \"塞浦路斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"塞舌尔\",\n" +
					"            \"name\": \"塞舌尔\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"沙特阿拉伯\",\n" +
					"            \"name\": \"沙特阿拉伯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣诞岛\",\n" +
					"            \"name\": \"圣诞岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣多美和普林西比\",\n" +
					"            \"name\": \"圣多美和普林西比\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣赫勒拿\",\n" +
					"            \"name\": \"圣赫勒拿\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣基茨和尼维斯\",\n" +
					"            \"name\": \"圣基茨和尼维斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣卢西亚\",\n" +
					"            \"name\": \"圣卢西亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣马力诺\",\n" +
					"            \"name\": \"圣马力诺\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣皮埃尔和米克隆群岛\",\n" +
					"            \"name\": \"圣皮埃尔和米克隆群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"圣文森特和格林纳丁斯\",\n" +
					"            \"name\": \"圣文森特和格林纳丁斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"斯里兰卡\",\n" +
					"            \"name\": \"斯里兰卡\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"斯洛伐克\",\n" +
					"            \"name\": \"斯洛伐克\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"斯洛文尼亚\",\n" +
					"            \"name\": \"斯洛文尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"斯瓦尔巴和扬马延\",\n" +
					"            \"name\": \"斯瓦尔巴和扬马延\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"斯威士兰\",\n" +
					"            \"name\": \"斯威士兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"苏丹\",\n" +
					"            \"name\": \"苏丹\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"苏里南\",\n" +
					"            \"name\": \"苏里南\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"所罗门群岛\",\n" +
					"            \"name\": \"所罗门群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"索马里\",\n" +
					"            \"name\": \"索马里\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"塔吉克斯坦\",\n" +
					"            \"name\": \"塔吉克斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"泰国\",\n" +
					"            \"name\": \"泰国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"坦桑尼亚\",\n" +
					"            \"name\": \"坦桑尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"汤加\",\n" +
					"            \"name\": \"汤加\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"特克斯和凯克特斯群岛\",\n" +
					"            \"name\": \"特克斯和凯克特斯群岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"特里斯坦达昆哈\",\n" +
					"            \"name\": \"特里斯坦达昆哈\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"特立尼达和多巴哥\",\n" +
					"            \"name\": \"特立尼达和多巴哥\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"突尼斯\",\n" +
					"            \"name\": \"突尼斯\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"图瓦卢\",\n" +
					"            \"name\": \"图瓦卢\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"土耳其\",\n" +
					"            \"name\": \"土耳其\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"土库曼斯坦\",\n" +
					"            \"name\": \"土库曼斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"托克劳\",\n" +
					"            \"name\": \"托克劳\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"瓦利斯和福图纳\",\n" +
					"            \"name\": \"瓦利斯和福图纳\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"瓦努阿图\",\n" +
					"            \"name\": \"瓦努阿图\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"危地马拉\",\n" +
					"            \"name\": \"危地马拉\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"维尔京群岛，美属\",\n" +
					"            \"name\": \"维尔京群岛，美属\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"维尔京群岛，英属\",\n" +
					"            \"name\": \"维尔京群岛，英属\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"委内瑞拉\",\n" +
					"            \"name\": \"委内瑞拉\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"文莱\",\n" +
					"            \"name\": \"文莱\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"乌干达\",\n" +
					"            \"name\": \"乌干达\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"乌克兰\",\n" +
					"            \"name\": \"乌克兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"乌拉圭\",\n" +
					"            \"name\": \"乌拉圭\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"乌兹别克斯坦\",\n" +
					"            \"name\": \"乌兹别克斯坦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"西班牙\",\n" +
					"            \"name\": \"西班牙\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"希腊\",\n" +
					"            \"name\": \"希腊\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"新加坡\",\n" +
					"            \"name\": \"新加坡\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"新喀里多尼亚\",\n" +
					"            \"name\": \"新喀里多尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"新西兰\",\n" +
					"            \"name\": \"新西兰\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"匈牙利\",\n" +
					"            \"name\": \"匈牙利\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"叙利亚\",\n" +
					"            \"name\": \"叙利亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"牙买加\",\n" +
					"            \"name\": \"牙买加\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"亚美尼亚\",\n" +
					"            \"name\": \"亚美尼亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"也门\",\n" +
					"            \"name\": \"也门\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"伊拉克\",\n" +
					"            \"name\": \"伊拉克\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"伊朗\",\n" +
					"            \"name\": \"伊朗\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"以色列\",\n" +
					"            \"name\": \"以色列\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"意大利\",\n" +
					"            \"name\": \"意大利\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"印度\",\n" +
					"            \"name\": \"印度\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"印度尼西亚\",\n" +
					"            \"name\": \"印度尼西亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"英国\",\n" +
					"            \"name\": \"英国\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"英属印度洋领地\",\n" +
					"            \"name\": \"英属印度洋领地\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"约旦\",\n" +
					"            \"name\": \"约旦\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"越南\",\n" +
					"            \"name\": \"越南\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"赞比亚\",\n" +
					"            \"name\": \"赞比亚\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"泽西岛\",\n" +
					"            \"name\": \"泽西岛\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"乍得\",\n" +
					"            \"name\": \"乍得\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"直布罗陀\",\n" +
					"            \"name\": \"直布罗陀\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"智利\",\n" +
					"            \"name\": \"智利\"\n" +
					"        },\n" +
					"        {\n" +
					"            \"Id\": \"中非共和国\",\n" +
					"            \"name\": \"中非共和国\"\n" +
					"        }\n" +
					"    ]\n" +
					"}";
			// Parsed the same way as the other two lists. A JSONException is printed and leaves
			// jiGuanList null, so the nationality picker then does not open.
			JSONObject object = null;
			try {
				object = new JSONObject(responsejiGuan);
				int status = object.getInt("status");
				if (status == 200) {
					Gson mGson = new GsonBuilder().setDateFormat(
							"yyyy-MM-dd HH:mm").create();
					jiGuanList = mGson.fromJson(object.getString("data"),
							new TypeToken<List<CardTypeBean>>() {
							}.getType());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
