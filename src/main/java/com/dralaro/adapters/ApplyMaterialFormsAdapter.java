/*
 * Turns a list of CaiLiaoFormsBean form entries into row views for LinearLayoutBaseAdapter,
 * inflating one item_applymaterial row per position. getView fills in the form title, the fill-in
 * description and a 1-based sequence number. It then sets the row button's label from the
 * adapter's intentType and the bean's state. The per-state branches attach listeners that route by
 * affair ID to one of four form activities. An unconditional listener set last replaces all of
 * them, so every click opens Cai_BiaoGeActivity with request code 205 and the row's bean, and the
 * hosting Context must be an Activity.
 */
package com.dralaro.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.Cai_BiaoGeActivity;
import com.dralaro.smart_zhengwu.Ma_DingJuShenQingActivity;
import com.dralaro.smart_zhengwu.Ma_GuiQiaoShenFenRenDingActivity;
import com.dralaro.smart_zhengwu.Ma_HuaRenDengJIActivity;
import com.dralaro.smart_zhengwu.Ma_QiaoJuanShenFenBiaoActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * The constructor sets sxId, businessId, Tag and intentType once, and the click listeners built in
 * getView read them on every tap, so they travel with each launched intent.
 */
public class ApplyMaterialFormsAdapter extends LinearLayoutBaseAdapter {

	/**
	 * Set only by the seven-argument constructor; it stays null when the two-argument constructor
	 * is used.
	 */
	private LayoutInflater layoutInflater;
	// 事项ID
	private String sxId;
	// 申报业务ID
	private String businessId;
	/**
	 * Forwarded unchanged as the "tag" extra on every intent this adapter builds.
	 */
	private String Tag;
	/**
	 * Cast to Activity before startActivityForResult, so this must be an Activity context or a
	 * click throws ClassCastException.
	 */
	private Context mContext;
	/**
	 * The same list reference is passed to the base adapter, so rows and the extras built from
	 * this field see the same items; get(position) in the final listener relies on that.
	 */
	private List<CaiLiaoFormsBean> shenBaoCaiLiaoBeans;
	/**
	 * Selects which state branches label the button. Values 0 and 1 label states 0, 2, 3 and 4,
	 * value 2 labels only state 4, and any other value labels nothing. It stays 0 when the
	 * two-argument constructor is used.
	 */
	private int intentType;

	/**
	 * Sets the context and the list. The other fields keep their defaults (nulls and intentType 0).
	 */
	public ApplyMaterialFormsAdapter(Context context, List<?> list) {
		// Hands the untyped list to the base adapter; no element type is checked at this point.
		super(context, list);
		this.mContext = context;
		// This is an unchecked cast, so a list holding other types is accepted here. The failure
		// only appears later, as a ClassCastException when getView casts an item or get(position)
		// is used.
		this.shenBaoCaiLiaoBeans = (List<CaiLiaoFormsBean>) list;
	}

	/**
	 * These are String values sent under the "intentType" key by the branch listeners; the final
	 * listener sends the int field under the same key instead.
	 */
	private static final String INTENTTYPE_TIANBAO = "10";
	private static final String INTENTTYPE_JXTIAOBAO = "21";
	private static final String INTENTTYPE_CHAKAN = "31";

	public ApplyMaterialFormsAdapter(int intentType, Context mContext, String sxId, String businessId, List<CaiLiaoFormsBean> applyMaterialsList, String Tag,
			LayoutInflater layoutInflater) {
		// The same list object goes to the base class and to shenBaoCaiLiaoBeans below.
		super(mContext, applyMaterialsList);
		this.intentType = intentType;
		this.mContext = mContext;
		this.sxId = sxId;
		this.businessId = businessId;
		this.Tag = Tag;
		this.shenBaoCaiLiaoBeans = applyMaterialsList;
		this.layoutInflater = layoutInflater;
	}

	/**
	 * Builds a fresh row on every call with no view recycling. Label decisions come from
	 * intentType and bean.getState(), and the click behaviour comes only from the listener
	 * attached last.
	 */
	@Override
	public View getView(int position) {
		// The item must be a CaiLiaoFormsBean or this cast throws. The bean is final so the
		// anonymous listeners below can capture it.
		final CaiLiaoFormsBean bean = (CaiLiaoFormsBean) getItem(position);
		// Passing a null root inflates the row unattached, so the layout_ attributes on the XML
		// root are not applied to any parent here.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_applymaterial, null);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		final TextView tv_tianbaoShuoMing = (TextView) convertView.findViewById(R.id.tv_tianbaoShuoMing);
		TextView tv_caiLiaoShuoMing = (TextView) convertView.findViewById(R.id.tv_caiLiaoShuoMing);
		TextView tv_xuHao = (TextView) convertView.findViewById(R.id.tv_xuHao);
		LinearLayout ll_caiLiaoShuoMing = (LinearLayout) convertView.findViewById(R.id.ll_caiLiaoShuoMing);
		LinearLayout ll_tianBaoShuoMing = (LinearLayout) convertView.findViewById(R.id.ll_tianBaoShuoMing);
		// The material-description row is hidden for every item regardless of bean content.
		ll_caiLiaoShuoMing.setVisibility(View.GONE);

		Button btn_upload = (Button) convertView.findViewById(R.id.btn_upload);
		Button btn_chongXin = (Button) convertView.findViewById(R.id.btn_chongXin);

		// When Utils.isEmpty reports the name empty, the title keeps whatever text the layout
		// defines.
		if (!Utils.isEmpty(bean.getFormName())) {
			tv_title.setText(bean.getFormName());
		}

		// A non-empty fill description is shown; otherwise its whole container is hidden rather
		// than showing an empty label.
		if (!Utils.isEmpty(bean.getFillDescr())) {
			tv_tianbaoShuoMing.setText(bean.getFillDescr());
		} else {
			ll_tianBaoShuoMing.setVisibility(View.GONE);
		}

		// The displayed number is 1-based, so position 0 shows "1" and position 4 shows "5".
		tv_xuHao.setText((position + 1) + "");

		// 填写
		if (intentType == 0) {
			// State 0 is the first-fill case. States 2 and 3 share the next branch, state 4 has
			// its own, and any other state leaves the layout's default button text.
			if (bean.getState() == 0) {
				btn_upload.setText("填报");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Switching on a null affair ID would throw NullPointerException. An ID
						// matching no case falls to default and starts nothing. Each known ID maps
						// to one activity and one request code from 201 to 204.
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent2, 201);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("tag", Tag);
							intent3.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent3, 202);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("tag", Tag);
							intent4.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent4, 203);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("tag", Tag);
							intent5.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent5, 204);
							break;
						default:
							break;
						}
					}
				});
			}

			// 状态：驳回/接件时候 单表格
			if (bean.getState() == 3 || bean.getState() == 2) {
				// This branch covers states 2 and 3 (the comment above calls them rejection and
				// acceptance) and sets the continue-filling label. The intents here add the
				// "BiaoGe" marker and formCode on top of the state 0 extras.
				btn_upload.setText("继续填报");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							// The "BiaoGe" extra uses the same string as key and value; formCode
							// is also sent in this branch.
							intent2.putExtra("BiaoGe", "BiaoGe");
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							intent2.putExtra("formCode", bean.getFormCode());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent2, 201);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("BiaoGe", "BiaoGe");
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("formCode", bean.getFormCode());
							intent3.putExtra("tag", Tag);
							intent3.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent3, 202);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("BiaoGe", "BiaoGe");
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("formCode", bean.getFormCode());
							intent4.putExtra("tag", Tag);
							intent4.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent4, 203);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("BiaoGe", "BiaoGe");
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("formCode", bean.getFormCode());
							intent5.putExtra("tag", Tag);
							intent5.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent5, 204);
							break;
						default:
							break;
						}
					}
				});
			}

			// State 4 gets the view label, and its intents carry INTENTTYPE_CHAKAN rather than the
			// fill or continue constants.
			if (bean.getState() == 4) {
				// For intentType 0 or 1 with state 4, this text is what remains visible, because
				// the listener set below is replaced at the end of getView.
				btn_upload.setText("查看");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							intent2.putExtra("BiaoGe", "BiaoGe");
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							intent2.putExtra("formCode", bean.getFormCode());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("BiaoGe", "BiaoGe");
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("formCode", bean.getFormCode());
							intent3.putExtra("tag", Tag);
							intent3.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("BiaoGe", "BiaoGe");
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("formCode", bean.getFormCode());
							intent4.putExtra("tag", Tag);
							intent4.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("BiaoGe", "BiaoGe");
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("formCode", bean.getFormCode());
							intent5.putExtra("tag", Tag);
							intent5.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						default:
							break;
						}
					}
				});
			}
		}

		// Same state-to-label mapping as intentType 0. The difference is that the state 0 intents
		// here also carry formCode.
		if (intentType == 1) {
			// Logs the state of each row as it is built, so one line is written per getView call.
			Mlog.d("---------adapter 草稿------ getState" + bean.getState());
			// 填写
			if (bean.getState() == 0) {
				// For example, intentType 1 with state 0 ends with this label, but a click still
				// reaches Cai_BiaoGeActivity through the final listener.
				btn_upload.setText("填报");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							// Unlike the intentType 0 state 0 branch, formCode is included here.
							intent2.putExtra("formCode", bean.getFormCode());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent2, 201);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("formCode", bean.getFormCode());
							intent3.putExtra("tag", Tag);
							intent3.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent3, 202);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("formCode", bean.getFormCode());
							intent4.putExtra("tag", Tag);
							intent4.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent4, 203);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("formCode", bean.getFormCode());
							intent5.putExtra("tag", Tag);
							intent5.putExtra("intentType", INTENTTYPE_TIANBAO);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent5, 204);
							break;
						default:
							break;
						}

					}
				});
			}

			// 状态：驳回/接件时候 单表格
			if (bean.getState() == 3 || bean.getState() == 2) {
				// For example, intentType 1 with state 3 shows this label. With intentType 2 and
				// state 3 no branch matches, so the button keeps its layout text.
				btn_upload.setText("继续填报");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							intent2.putExtra("BiaoGe", "BiaoGe");
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							intent2.putExtra("formCode", bean.getFormCode());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent2, 201);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("BiaoGe", "BiaoGe");
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("formCode", bean.getFormCode());
							intent3.putExtra("tag", Tag);
							intent3.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent3, 202);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("BiaoGe", "BiaoGe");
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("formCode", bean.getFormCode());
							intent4.putExtra("tag", Tag);
							intent4.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent4, 203);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("BiaoGe", "BiaoGe");
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("formCode", bean.getFormCode());
							intent5.putExtra("tag", Tag);
							intent5.putExtra("intentType", INTENTTYPE_JXTIAOBAO);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							((Activity) mContext).startActivityForResult(intent5, 204);
							break;
						default:
							break;
						}
					}
				});
			}

			// The state 4 handling here mirrors the intentType 0 block, extras included.
			if (bean.getState() == 4) {
				btn_upload.setText("查看");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							intent2.putExtra("BiaoGe", "BiaoGe");
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							intent2.putExtra("formCode", bean.getFormCode());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("BiaoGe", "BiaoGe");
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("formCode", bean.getFormCode());
							intent3.putExtra("tag", Tag);
							intent3.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("BiaoGe", "BiaoGe");
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("formCode", bean.getFormCode());
							intent4.putExtra("tag", Tag);
							intent4.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("BiaoGe", "BiaoGe");
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("formCode", bean.getFormCode());
							intent5.putExtra("tag", Tag);
							intent5.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							break;
						default:
							break;
						}
					}
				});
			}
		}

		// intentType=2 只有查看
		if (intentType == 2) {
			// With intentType 2 only state 4 changes the label. Rows in states 0, 2 or 3 keep the
			// default text but still get the final listener.
			if (bean.getState() == 4) {
				btn_upload.setText("查看");
				btn_upload.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This branch launches with plain startActivity, so no result returns to
						// the host and mContext is not cast to Activity.
						switch (bean.getAffairId()) {
						case "ab53382bea9348518101c312ccfcd825":
							Intent intent2 = new Intent(mContext, Ma_HuaRenDengJIActivity.class);
							intent2.putExtra("BiaoGe", "BiaoGe");
							intent2.putExtra("sxId", sxId);
							intent2.putExtra("businessId", businessId);
							intent2.putExtra("formId", bean.getId());
							intent2.putExtra("tag", Tag);
							intent2.putExtra("formCode", bean.getFormCode());
							intent2.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent2.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							// Here "tag" is put after formCode, unlike the other cases; extra
							// order has no effect on the Intent's contents.
							mContext.startActivity(intent2);
							break;
						case "4c3beeb197eb4ab1821d7e8efba8034e":
							Intent intent3 = new Intent(mContext, Ma_DingJuShenQingActivity.class);
							intent3.putExtra("BiaoGe", "BiaoGe");
							intent3.putExtra("sxId", sxId);
							intent3.putExtra("businessId", businessId);
							intent3.putExtra("formId", bean.getId());
							intent3.putExtra("formCode", bean.getFormCode());
							intent3.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent3.putExtra("tag", Tag);
							intent3.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							mContext.startActivity(intent3);
							break;
						case "46286d1598844d8f8faa020d103821fd":
							Intent intent4 = new Intent(mContext, Ma_QiaoJuanShenFenBiaoActivity.class);
							intent4.putExtra("BiaoGe", "BiaoGe");
							intent4.putExtra("sxId", sxId);
							intent4.putExtra("businessId", businessId);
							intent4.putExtra("formId", bean.getId());
							intent4.putExtra("formCode", bean.getFormCode());
							intent4.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent4.putExtra("tag", Tag);
							intent4.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							mContext.startActivity(intent4);
							break;
						case "06476d5995dd47638cf9ae9087dcdc5f":
							Intent intent5 = new Intent(mContext, Ma_GuiQiaoShenFenRenDingActivity.class);
							intent5.putExtra("BiaoGe", "BiaoGe");
							intent5.putExtra("sxId", sxId);
							intent5.putExtra("businessId", businessId);
							intent5.putExtra("formId", bean.getId());
							intent5.putExtra("formCode", bean.getFormCode());
							intent5.putExtra("intentType", INTENTTYPE_CHAKAN);
							intent5.putExtra("tag", Tag);
							intent5.putExtra("list", (Serializable) shenBaoCaiLiaoBeans);
							mContext.startActivity(intent5);
							break;
						default:
							break;
						}
					}
				});
			}
		}

		// 最终点击统一跳转到表格页，替换上面设置的点击事件
		btn_upload.setOnClickListener(new View.OnClickListener() {

			// This listener is attached to every row whatever intentType and state are, so it is
			// the one that handles clicks.
			@Override
			public void onClick(View v) {
				// Sends intentType as the raw int (0, 1 or 2), not as one of the String constants.
				// Results come back to the host Activity's onActivityResult with request code 205.
				Intent intent = new Intent(mContext, Cai_BiaoGeActivity.class);
				intent.putExtra("sxId", sxId);
				intent.putExtra("businessId", businessId);
				intent.putExtra("formId", bean.getId());
				intent.putExtra("tag", Tag);
				intent.putExtra("intentType", intentType);
				// The row's bean is passed as a Serializable extra (CaiLiaoFormsBean implements
				// Serializable).
				intent.putExtra("bean", shenBaoCaiLiaoBeans.get(position));
				((Activity) mContext).startActivityForResult(intent, 205);
			}
		});

		// The fully bound row is returned; nothing is cached, so the next call for the same
		// position inflates and binds again.
		return convertView;
	}

}
