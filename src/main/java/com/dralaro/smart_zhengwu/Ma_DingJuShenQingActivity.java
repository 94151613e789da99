/*
 * Drives a form screen in which the user fills in an application record, held in one shared
 * DingJuShenQingBiaoBean that click handlers and the two save paths write into. init reads the
 * identifiers and material list from the launching Intent. When intentType is "21" or "31" it asks
 * FormReloadApi for a stored form, and data() then copies that form into the views through
 * setValue; "31" also hides the buttons and disables every field that came back filled. btn_zanCun
 * copies whatever is filled in and sends it with status "1" without any checks. btn_baoCun runs
 * save, which checks required fields in order and sends with status "2" only when all pass.
 */
package com.dralaro.smart_zhengwu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.apis.FormReloadApi;
import com.dralaro.apis.ShenBaoSendAPI_dingJu;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.DingJuShenQingBiaoBean;
import com.dralaro.values.QinShuInfoBean;
import com.dralaro.values.UserInfo;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;
import com.dralaro.views.linearlayoutforlistview.MyLinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for three callbacks. positiveListener/negativeListener serve the
 * birthday date picker, shenBaoSendResult receives the outcome of a send, and data receives the
 * reloaded form. Every clickable view registered in findView also routes to the single onClick
 * below.
 */
public class Ma_DingJuShenQingActivity extends StyleAnimActivity implements TimePickerDialog.TimePickerDialogInterface, ShenBaoSendAPI_dingJu.ShenBaoSendIF_dingJu, FormReloadApi.FormReloadIF {
   /**
    * Free-text inputs. save and save2 copy their text into the bean, and setValue writes bean
    * values back into them. The three *_other inputs only matter while their matching "other"
    * choice is selected, because that is when they are made visible.
    */
   private EditText et_name, et_oldName, et_eName, et_gender, et_minZu, et_chuShenAddr, et_jiGuan, et_wenHua, et_zhiYe,
            et_liYou_other, et_phone1, et_phone2, et_email, et_chuRuJing, et_ruJingKouAn, et_guoWaiJuZhuTime, et_juZhuGuo,
            et_shengHuoBaoZhang_other, et_juLiuZhengName, et_juLiuZhengCode, et_chuGuoQIHuJiAddr, et_niDingJuAddr, et_juZhuAddr, et_guoWaiJianLi,
            et_dingJuZhuSuo_other, et_beiZhu;
   /**
    * Two yes/no image pairs. The chosen image of a pair shows R.mipmap.huifu_yes and the other
    * shows huifu_no. The chosen code is stored on the bean at click time, not read back from the
    * images.
    */
   private ImageView iv_guoJI_true, iv_guoJI_false, iv_anJian_true, iv_anJian_false;
   /**
    * Single-choice image groups. Each click marks one image huifu_yes and the rest huifu_no, then
    * stores that image's code string on the bean.
    */
   private ImageView iv_quanYi_yongJiu, iv_quanYi_changQi, iv_quanYi_other, iv_hunYin_weiHun, iv_hunYin_yiHun, iv_hunYin_sangOu, iv_hunYin_liYi,
            iv_zhuSuo_benRen, iv_zhuSuo_qinShu, iv_zhuSuo_qiTa;
   // 回国定居理由
   private ImageView iv_liYou_tuanJu, iv_liYou_touQin,
            iv_liYou_yangLao, iv_liYou_renCai, iv_liYou_touZi, iv_liYou_qiTa;
   // 生活保障来源
   private ImageView iv_baoZhang_gongZuo, iv_baoZhang_jinShang, iv_baoZhang_yangLaoJin, iv_baoZhang_qiTa;
   /**
    * Date fields with no keyboard input. Clicking one opens a TimePickerDialog, and confirming
    * writes year-month-day into it. save and save2 read the displayed text back into the bean.
    */
   private TextView tv_ruJingDate, tv_juLIuZhengDate, tv_yuanHuJiZhuXiaoDate,
            tv_birthDay, tv_title;
   /**
    * Linear list views for the two relative lists. Each is backed by a QinShuAdapter over the
    * matching list field below.
    */
   private MyLinearLayoutForListView lv_guoNei, lv_guoWai;
   /**
    * Values taken from the launching Intent in init, except date, which holds the last birthday
    * string built in positiveListener.
    */
   private String formId, formCode, businessId, sxId, tag, BiaoGe, intentType, date;
   /**
    * Material list received as a serialized Intent extra. It is only passed through unchanged to
    * each ShenBaoSendAPI_dingJu request.
    */
   private List<CaiLiaoFormsBean> shenBaoCaiLiaoBeans;
   /**
    * The one record this screen edits. Choice clicks, save and save2 all write into it. data()
    * replaces it with the reloaded record, so any choices made before the reload arrives are lost.
    */
   private DingJuShenQingBiaoBean dingJuShenQingBiaoBean;
   /**
    * Backing lists for the two adapters. AddDialog appends to them or edits their elements in
    * place. save and save2 hand them to the bean only when they are non-empty.
    */
   private List<QinShuInfoBean> guoNeiqinShulist, guoWaiqinShulist;
   /**
    * Reassigned every time a date field is clicked. The anonymous listeners read this field when
    * the user confirms, so they see the dialog that was just created for them.
    */
   private TimePickerDialog timePickerDialog;
   /**
    * Filled from the "user" cache by isLogin. Its access token is read by the FormReloadApi calls
    * in init and by both send calls, so it must be non-null on those paths.
    */
   private UserInfo userInfo;
   private QinShuAdapter guoNeiQinShuAdapter, guoWaiQinShuAdapter;
   /**
    * Progress dialog configured once in setLpd and shown around the two save actions in onClick.
    */
   private LoadingProgressDialog lpd;
   /**
    * Container of the save buttons. It is hidden in the read-only "31" mode.
    */
   private LinearLayout ll_buttons;

   @Override
   public int layoutResID() {
      return R.layout.activityma_dingjushenqing;
   }

   /**
    * Looks up every view and registers this activity as the click listener for the navigation and
    * save buttons, the two add buttons, the date fields and every choice image. The plain EditText
    * inputs get no listener because they are only read when saving.
    */
   @Override
   public void findView() {
      tv_title = (TextView) findViewById(R.id.tv_title);
      et_name = (EditText) findViewById(R.id.et_name);
      et_oldName = (EditText) findViewById(R.id.et_oldName);
      et_eName = (EditText) findViewById(R.id.et_eName);
      et_gender = (EditText) findViewById(R.id.et_gender);
      et_minZu = (EditText) findViewById(R.id.et_minZu);
      et_chuShenAddr = (EditText) findViewById(R.id.et_chuShenAddr);
      et_jiGuan = (EditText) findViewById(R.id.et_jiGuan);
      et_wenHua = (EditText) findViewById(R.id.et_wenHua);
      et_zhiYe = (EditText) findViewById(R.id.et_zhiYe);
      et_phone1 = (EditText) findViewById(R.id.et_phone1);
      et_phone2 = (EditText) findViewById(R.id.et_phone2);
      et_email = (EditText) findViewById(R.id.et_email);
      et_chuRuJing = (EditText) findViewById(R.id.et_chuRuJing);
      tv_ruJingDate = (TextView) findViewById(R.id.tv_ruJingDate);

      et_ruJingKouAn = (EditText) findViewById(R.id.et_ruJingKouAn);
      et_guoWaiJuZhuTime = (EditText) findViewById(R.id.et_guoWaiJuZhuTime);
      et_juZhuGuo = (EditText) findViewById(R.id.et_juZhuGuo);
      et_juLiuZhengName = (EditText) findViewById(R.id.et_juLiuZhengName);
      et_juLiuZhengCode = (EditText) findViewById(R.id.et_juLiuZhengCode);
      tv_juLIuZhengDate = (TextView) findViewById(R.id.tv_juLIuZhengDate);
      tv_yuanHuJiZhuXiaoDate = (TextView) findViewById(R.id.tv_yuanHuJiZhuXiaoDate);
      et_chuGuoQIHuJiAddr = (EditText) findViewById(R.id.et_chuGuoQIHuJiAddr);
      et_niDingJuAddr = (EditText) findViewById(R.id.et_niDingJuAddr);
      et_juZhuAddr = (EditText) findViewById(R.id.et_juZhuAddr);
      et_guoWaiJianLi = (EditText) findViewById(R.id.et_guoWaiJianLi);
      et_beiZhu = (EditText) findViewById(R.id.et_beiZhu);
      ll_buttons = (LinearLayout) findViewById(R.id.ll_buttns);
      lv_guoNei = (MyLinearLayoutForListView) findViewById(R.id.lv_guoNei);
      lv_guoWai = (MyLinearLayoutForListView) findViewById(R.id.lv_guoWai);
      tv_birthDay = (TextView) findViewById(R.id.tv_birthDay);
      // Registers the back arrow, temporary-save, save and the two add buttons. onClick tells them
      // apart by view id.
      findViewById(R.id.iv_fanhui).setOnClickListener(this);
      findViewById(R.id.btn_zanCun).setOnClickListener(this);
      findViewById(R.id.btn_baoCun).setOnClickListener(this);
      findViewById(R.id.btn_guoWaiadd).setOnClickListener(this);
      findViewById(R.id.btn_guoNeiadd).setOnClickListener(this);
      // Date fields open a picker instead of a keyboard. The birthday goes through this activity's
      // own positiveListener, while the other three each get an anonymous listener in onClick.
      tv_birthDay.setOnClickListener(this);
      tv_ruJingDate.setOnClickListener(this);
      tv_yuanHuJiZhuXiaoDate.setOnClickListener(this);
      tv_juLIuZhengDate.setOnClickListener(this);
      tv_yuanHuJiZhuXiaoDate.setOnClickListener(this);

      // The yes/no pairs. These ids and the grouped images below must be registered here or
      // onClick will never receive their clicks.
      iv_guoJI_true = (ImageView) findViewById(R.id.iv_guoJI_true);
      iv_guoJI_false = (ImageView) findViewById(R.id.iv_guoJI_false);
      iv_anJian_true = (ImageView) findViewById(R.id.iv_anJian_true);
      iv_anJian_false = (ImageView) findViewById(R.id.iv_anJian_false);

      iv_quanYi_yongJiu = (ImageView) findViewById(R.id.iv_quanYi_yongJiu);
      iv_quanYi_changQi = (ImageView) findViewById(R.id.iv_quanYi_changQi);
      iv_quanYi_other = (ImageView) findViewById(R.id.iv_quanYi_other);
      iv_hunYin_weiHun = (ImageView) findViewById(R.id.iv_hunYin_weiHun);
      iv_hunYin_yiHun = (ImageView) findViewById(R.id.iv_hunYin_yiHun);
      iv_hunYin_sangOu = (ImageView) findViewById(R.id.iv_hunYin_sangOu);
      iv_hunYin_liYi = (ImageView) findViewById(R.id.iv_hunYin_liYi);
      iv_liYou_tuanJu = (ImageView) findViewById(R.id.iv_liYou_tuanJu);
      iv_liYou_touQin = (ImageView) findViewById(R.id.iv_liYou_touQin);
      iv_liYou_yangLao = (ImageView) findViewById(R.id.iv_liYou_yangLao);
      iv_liYou_renCai = (ImageView) findViewById(R.id.iv_liYou_renCai);
      iv_liYou_touZi = (ImageView) findViewById(R.id.iv_liYou_touZi);
      iv_liYou_qiTa = (ImageView) findViewById(R.id.iv_liYou_qiTa);
      // Only made visible when iv_liYou_qiTa is chosen, either by a click or by setValue's default
      // branch. save checks its visibility to decide whether its text is required.
      et_liYou_other = (EditText) findViewById(R.id.et_liYou_other);
      iv_baoZhang_gongZuo = (ImageView) findViewById(R.id.iv_baoZhang_gongZuo);
      iv_baoZhang_jinShang = (ImageView) findViewById(R.id.iv_baoZhang_jinShang);
      iv_baoZhang_yangLaoJin = (ImageView) findViewById(R.id.iv_baoZhang_yangLaoJin);
      iv_baoZhang_qiTa = (ImageView) findViewById(R.id.iv_baoZhang_qiTa);
      // Companion input for iv_baoZhang_qiTa. It follows the same visible-only-when-other rule as
      // et_liYou_other.
      et_shengHuoBaoZhang_other = (EditText) findViewById(R.id.et_shengHuoBaoZhang_other);
      iv_baoZhang_gongZuo.setOnClickListener(this);
      iv_baoZhang_jinShang.setOnClickListener(this);
      iv_baoZhang_yangLaoJin.setOnClickListener(this);
      iv_baoZhang_qiTa.setOnClickListener(this);
      iv_zhuSuo_benRen = (ImageView) findViewById(R.id.iv_zhuSuo_benRen);
      iv_zhuSuo_qinShu = (ImageView) findViewById(R.id.iv_zhuSuo_qinShu);
      iv_zhuSuo_qiTa = (ImageView) findViewById(R.id.iv_zhuSuo_qiTa);
      // Companion input for iv_zhuSuo_qiTa. It follows the same rule.
      et_dingJuZhuSuo_other = (EditText) findViewById(R.id.et_dingJuZhuSuo_other);
      iv_zhuSuo_benRen.setOnClickListener(this);
      iv_zhuSuo_qinShu.setOnClickListener(this);
      iv_zhuSuo_qiTa.setOnClickListener(this);
      iv_guoJI_true.setOnClickListener(this);
      iv_guoJI_false.setOnClickListener(this);
      iv_anJian_true.setOnClickListener(this);
      iv_anJian_false.setOnClickListener(this);
      iv_quanYi_yongJiu.setOnClickListener(this);
      iv_quanYi_changQi.setOnClickListener(this);
      iv_quanYi_other.setOnClickListener(this);
      iv_hunYin_weiHun.setOnClickListener(this);
      iv_hunYin_yiHun.setOnClickListener(this);
      iv_hunYin_sangOu.setOnClickListener(this);
      iv_hunYin_liYi.setOnClickListener(this);
      iv_liYou_tuanJu.setOnClickListener(this);
      iv_liYou_touQin.setOnClickListener(this);
      iv_liYou_yangLao.setOnClickListener(this);
      iv_liYou_renCai.setOnClickListener(this);
      iv_liYou_touZi.setOnClickListener(this);
      iv_liYou_qiTa.setOnClickListener(this);
   }

   /**
    * Runs after findView, since it uses tv_title, ll_buttons and the list views found there.
    * isLogin comes first because the reload request below needs userInfo's access token.
    */
   @Override
   public void init() {
      isLogin();
      tv_title.setText("华侨回国定居申请表");
      // Identifiers of the application item, business record and form. They are forwarded
      // unchanged to FormReloadApi and ShenBaoSendAPI_dingJu.
      sxId = getIntent().getStringExtra("sxId");
      businessId = getIntent().getStringExtra("businessId");
      formId = getIntent().getStringExtra("formId");
      formCode = getIntent().getStringExtra("formCode");
      tag = getIntent().getStringExtra("tag");
      // Unchecked cast of the serialized extra. It is null when the caller did not attach "list",
      // and is passed along as is.
      shenBaoCaiLiaoBeans = (List<CaiLiaoFormsBean>) getIntent().getSerializableExtra("list");
      intentType = getIntent().getStringExtra("intentType");
      // Mode "21" reloads the stored form and leaves it editable. Mode "31" reloads it, hides the
      // buttons, and lets setValue disable the filled fields. setValue, reached through data(),
      // uses the bean, lists and adapters created further down this method, so the reload result
      // has to arrive after init has returned.
      if ("21".equals(intentType)) {
         new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 1, this).request();
      }
      if ("31".equals(intentType)) {
         new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 1, this).request();
         ll_buttons.setVisibility(View.GONE);
      }
      // Builds the notice shown in tv_tongyi. The prefix is the first append and is exactly five
      // characters (four Han characters plus the colon), so the spans over 0 to 5 enlarge and
      // redden only that prefix, not the sentence after it.
      SpannableStringBuilder spannableString = new SpannableStringBuilder();
      spannableString.append("温馨提示:");
      spannableString.append("申请人须保证所填写内容均属实，所提供的证明材料均真实有效，如有虚假或隐瞒，将由申请人承担由此带来的一切法律责任。");
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
      RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.1f);
      // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right after index 5 would also take on
      // the style. The text here is never edited, so only the 0 to 5 range is affected.
      spannableString.setSpan(relativeSizeSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      ((TextView) findViewById(R.id.tv_tongyi)).setText(spannableString);
      BiaoGe = getIntent().getStringExtra("BiaoGe");
      // Starts from an empty record so that choice clicks have somewhere to store codes before any
      // reload. data() swaps in the reloaded record when one arrives.
      dingJuShenQingBiaoBean = new DingJuShenQingBiaoBean();

      // The lists must exist before the adapters wrap them. Adapters are notified after each
      // change instead of being rebuilt.
      guoNeiqinShulist = new ArrayList<QinShuInfoBean>();
      guoWaiqinShulist = new ArrayList<QinShuInfoBean>();
      guoNeiQinShuAdapter = new QinShuAdapter(mContext, guoNeiqinShulist);
      guoWaiQinShuAdapter = new QinShuAdapter(mContext, guoWaiqinShulist);
      lv_guoNei.setAdapter(guoNeiQinShuAdapter);
      lv_guoWai.setAdapter(guoWaiQinShuAdapter);
      // Default picker whose confirm goes to this activity's positiveListener. onClick builds a
      // new one for each date field anyway, so this instance only covers the time before the first
      // date click.
      timePickerDialog = new TimePickerDialog(this);
      // Rows can be tapped to edit only outside the read-only "31" mode. In "31" no item listener
      // is installed at all.
      if (!"31".equals(intentType)) {
         lv_guoNei.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {

            @Override
            public void onItemClicked(View v, Object item, int position) {
               // Guards the get(index) inside AddDialog. An item click with an empty backing list
               // does nothing.
               if (guoNeiqinShulist.size() > 0) {
                  // Opens the edit form (add=false) for the tapped row of the domestic list; the
                  // last argument false selects guoNeiqinShulist.
                  AddDialog("国（境）内主要亲属", false, position, false);
               }
            }
         });
         lv_guoWai.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object item, int position) {
               if (guoWaiqinShulist.size() > 0) {
                  // Same as the other list, but isGuoWai=true so AddDialog reads and notifies the
                  // foreign list.
                  AddDialog("国（境）外主要亲属", false, position, true);
               }
            }
         });
      }
      // Prepared once so that onClick only has to show and cancel it.
      setLpd();

   }

   /**
    * Copies the reloaded record into the views. Each text field is written only when its bean
    * value is non-empty, so empty values keep the layout's default. In mode "31" each view that
    * received a value is disabled, so fields that came back empty stay editable even there. Choice
    * groups are matched on their code strings.
    */
   private void setValue() {
      if (dingJuShenQingBiaoBean != null) {
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getName())) {
            et_name.setText(dingJuShenQingBiaoBean.getName());
            if ("31".equals(intentType)) {
               et_name.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getOldName())) {
            et_oldName.setText(dingJuShenQingBiaoBean.getOldName());
            if ("31".equals(intentType)) {
               et_oldName.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.geteName())) {
            et_eName.setText(dingJuShenQingBiaoBean.geteName());
            if ("31".equals(intentType)) {
               et_eName.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getGender())) {
            et_gender.setText(dingJuShenQingBiaoBean.getGender());
            if ("31".equals(intentType)) {
               et_gender.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getMinZu())) {
            et_minZu.setText(dingJuShenQingBiaoBean.getMinZu());
            if ("31".equals(intentType)) {
               et_minZu.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getChuShenAddr())) {
            et_chuShenAddr.setText(dingJuShenQingBiaoBean.getChuShenAddr());
            if ("31".equals(intentType)) {
               et_chuShenAddr.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJiGuan())) {
            et_jiGuan.setText(dingJuShenQingBiaoBean.getJiGuan());
            if ("31".equals(intentType)) {
               et_jiGuan.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getWenHua())) {
            et_wenHua.setText(dingJuShenQingBiaoBean.getWenHua());
            if ("31".equals(intentType)) {
               et_wenHua.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getZhiYe())) {
            et_zhiYe.setText(dingJuShenQingBiaoBean.getZhiYe());
            if ("31".equals(intentType)) {
               et_zhiYe.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getPhone1())) {
            et_phone1.setText(dingJuShenQingBiaoBean.getPhone1());
            if ("31".equals(intentType)) {
               et_phone1.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getPhone2())) {
            et_phone2.setText(dingJuShenQingBiaoBean.getPhone2());
            if ("31".equals(intentType)) {
               et_phone2.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getEmail())) {
            et_email.setText(dingJuShenQingBiaoBean.getEmail());
            if ("31".equals(intentType)) {
               et_email.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getChuRuJing())) {
            et_chuRuJing.setText(dingJuShenQingBiaoBean.getChuRuJing());
            if ("31".equals(intentType)) {
               et_chuRuJing.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getRuJingDate())) {
            tv_ruJingDate.setText(dingJuShenQingBiaoBean.getRuJingDate());
            if ("31".equals(intentType)) {
               tv_ruJingDate.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getRuJingKouAn())) {
            et_ruJingKouAn.setText(dingJuShenQingBiaoBean.getRuJingKouAn());
            if ("31".equals(intentType)) {
               et_ruJingKouAn.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getGuoWaiJuZhuTime())) {
            et_guoWaiJuZhuTime.setText(dingJuShenQingBiaoBean.getGuoWaiJuZhuTime());
            if ("31".equals(intentType)) {
               et_guoWaiJuZhuTime.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuZhuGuo())) {
            et_juZhuGuo.setText(dingJuShenQingBiaoBean.getJuZhuGuo());
            if ("31".equals(intentType)) {
               et_juZhuGuo.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuLiuZhengName())) {
            et_juLiuZhengName.setText(dingJuShenQingBiaoBean.getJuLiuZhengName());
            if ("31".equals(intentType)) {
               et_juLiuZhengName.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuLiuZhengCode())) {
            et_juLiuZhengCode.setText(dingJuShenQingBiaoBean.getJuLiuZhengCode());
            if ("31".equals(intentType)) {
               et_juLiuZhengCode.setEnabled(false);
            }
         }


         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuLIuZhengDate())) {
            tv_juLIuZhengDate.setText(dingJuShenQingBiaoBean.getJuLIuZhengDate());
            if ("31".equals(intentType)) {
               tv_juLIuZhengDate.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getYuanHuJiZhuXiaoDate())) {
            tv_yuanHuJiZhuXiaoDate.setText(dingJuShenQingBiaoBean.getYuanHuJiZhuXiaoDate());
            if ("31".equals(intentType)) {
               tv_yuanHuJiZhuXiaoDate.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getChuGuoQIHuJiAddr())) {
            et_chuGuoQIHuJiAddr.setText(dingJuShenQingBiaoBean.getChuGuoQIHuJiAddr());
            if ("31".equals(intentType)) {
               et_chuGuoQIHuJiAddr.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getNiDingJuAddr())) {
            et_niDingJuAddr.setText(dingJuShenQingBiaoBean.getNiDingJuAddr());
            if ("31".equals(intentType)) {
               et_niDingJuAddr.setEnabled(false);
            }
         }
         // Codes "3635" to "3639" each select one of the first five images. Any other non-empty
         // code, including the "ext" that onClick stores for iv_liYou_qiTa, falls to the default
         // branch.
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getHuiGouDingJuLiYou())) {
            switch (dingJuShenQingBiaoBean.getHuiGouDingJuLiYou()) {
               case "3635":
                  iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_yes);
                  iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_liYou_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_liYou_tuanJu.setEnabled(false);
                     iv_liYou_touQin.setEnabled(false);
                     iv_liYou_yangLao.setEnabled(false);
                     iv_liYou_renCai.setEnabled(false);
                     iv_liYou_touZi.setEnabled(false);
                     iv_liYou_qiTa.setEnabled(false);
                     et_liYou_other.setEnabled(false);
                  }
                  break;
               case "3636":
                  iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touQin.setImageResource(R.mipmap.huifu_yes);
                  iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_liYou_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_liYou_tuanJu.setEnabled(false);
                     iv_liYou_touQin.setEnabled(false);
                     iv_liYou_yangLao.setEnabled(false);
                     iv_liYou_renCai.setEnabled(false);
                     iv_liYou_touZi.setEnabled(false);
                     iv_liYou_qiTa.setEnabled(false);
                     et_liYou_other.setEnabled(false);
                  }
                  break;
               case "3637":
                  iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_yangLao.setImageResource(R.mipmap.huifu_yes);
                  iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_liYou_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_liYou_tuanJu.setEnabled(false);
                     iv_liYou_touQin.setEnabled(false);
                     iv_liYou_yangLao.setEnabled(false);
                     iv_liYou_renCai.setEnabled(false);
                     iv_liYou_touZi.setEnabled(false);
                     iv_liYou_qiTa.setEnabled(false);
                     et_liYou_other.setEnabled(false);
                  }
                  break;
               case "3638":
                  iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_renCai.setImageResource(R.mipmap.huifu_yes);
                  iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_liYou_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_liYou_tuanJu.setEnabled(false);
                     iv_liYou_touQin.setEnabled(false);
                     iv_liYou_yangLao.setEnabled(false);
                     iv_liYou_renCai.setEnabled(false);
                     iv_liYou_touZi.setEnabled(false);
                     iv_liYou_qiTa.setEnabled(false);
                     et_liYou_other.setEnabled(false);
                  }
                  break;
               case "3639":
                  iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touZi.setImageResource(R.mipmap.huifu_yes);
                  iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_liYou_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_liYou_tuanJu.setEnabled(false);
                     iv_liYou_touQin.setEnabled(false);
                     iv_liYou_yangLao.setEnabled(false);
                     iv_liYou_renCai.setEnabled(false);
                     iv_liYou_touZi.setEnabled(false);
                     iv_liYou_qiTa.setEnabled(false);
                     et_liYou_other.setEnabled(false);
                  }
                  break;

               // Every unlisted code lands here. It marks iv_liYou_qiTa, reveals et_liYou_other
               // and fills it from getQb_returning4_ext(). For example a stored "ext" shows the
               // other image with its text.
               default:
                  iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
                  iv_liYou_qiTa.setImageResource(R.mipmap.huifu_yes);
                  et_liYou_other.setVisibility(View.VISIBLE);
                  et_liYou_other.setText(dingJuShenQingBiaoBean.getQb_returning4_ext());
                  if ("31".equals(intentType)) {
                     iv_liYou_tuanJu.setEnabled(false);
                     iv_liYou_touQin.setEnabled(false);
                     iv_liYou_yangLao.setEnabled(false);
                     iv_liYou_renCai.setEnabled(false);
                     iv_liYou_touZi.setEnabled(false);
                     iv_liYou_qiTa.setEnabled(false);
                     et_liYou_other.setEnabled(false);
                  }
                  break;
            }
         }
         // "3641", "3642" and "3643" pick the first three sources. Any other non-empty code, such
         // as "ext", selects the other image and shows et_shengHuoBaoZhang_other filled from
         // getQb_Life_support_ext().
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getShengHuoBaoZhang())) {
            switch (dingJuShenQingBiaoBean.getShengHuoBaoZhang()) {
               case "3641":
                  iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_yes);
                  iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_shengHuoBaoZhang_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_baoZhang_gongZuo.setEnabled(false);
                     iv_baoZhang_jinShang.setEnabled(false);
                     iv_baoZhang_yangLaoJin.setEnabled(false);
                     iv_baoZhang_qiTa.setEnabled(false);
                     et_shengHuoBaoZhang_other.setEnabled(false);
                  }
                  break;
               case "3642":
                  iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_yes);
                  iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_shengHuoBaoZhang_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_baoZhang_gongZuo.setEnabled(false);
                     iv_baoZhang_jinShang.setEnabled(false);
                     iv_baoZhang_yangLaoJin.setEnabled(false);
                     iv_baoZhang_qiTa.setEnabled(false);
                     et_shengHuoBaoZhang_other.setEnabled(false);
                  }
                  break;
               case "3643":
                  iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_yes);
                  iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_shengHuoBaoZhang_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_baoZhang_gongZuo.setEnabled(false);
                     iv_baoZhang_jinShang.setEnabled(false);
                     iv_baoZhang_yangLaoJin.setEnabled(false);
                     iv_baoZhang_qiTa.setEnabled(false);
                     et_shengHuoBaoZhang_other.setEnabled(false);
                  }
                  break;

               default:
                  iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_no);
                  iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_yes);
                  et_shengHuoBaoZhang_other.setVisibility(View.VISIBLE);
                  et_shengHuoBaoZhang_other.setText(dingJuShenQingBiaoBean.getQb_Life_support_ext());
                  if ("31".equals(intentType)) {
                     iv_baoZhang_gongZuo.setEnabled(false);
                     iv_baoZhang_jinShang.setEnabled(false);
                     iv_baoZhang_yangLaoJin.setEnabled(false);
                     iv_baoZhang_qiTa.setEnabled(false);
                     et_shengHuoBaoZhang_other.setEnabled(false);
                  }
                  break;
            }
         }
         // Only "3645" and "3646" have their own branch. Every other non-empty value selects
         // iv_zhuSuo_qiTa and fills et_dingJuZhuSuo_other from getQb_The_status_ext().
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getDingJuZhuSuo())) {
            switch (dingJuShenQingBiaoBean.getDingJuZhuSuo()) {
               case "3645":
                  iv_zhuSuo_benRen.setImageResource(R.mipmap.huifu_yes);
                  iv_zhuSuo_qinShu.setImageResource(R.mipmap.huifu_no);
                  iv_zhuSuo_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_dingJuZhuSuo_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_zhuSuo_benRen.setEnabled(false);
                     iv_zhuSuo_qinShu.setEnabled(false);
                     iv_zhuSuo_qiTa.setEnabled(false);
                     et_dingJuZhuSuo_other.setEnabled(false);
                  }
                  break;
               case "3646":
                  iv_zhuSuo_benRen.setImageResource(R.mipmap.huifu_no);
                  iv_zhuSuo_qinShu.setImageResource(R.mipmap.huifu_yes);
                  iv_zhuSuo_qiTa.setImageResource(R.mipmap.huifu_no);
                  et_dingJuZhuSuo_other.setVisibility(View.GONE);
                  if ("31".equals(intentType)) {
                     iv_zhuSuo_benRen.setEnabled(false);
                     iv_zhuSuo_qinShu.setEnabled(false);
                     iv_zhuSuo_qiTa.setEnabled(false);
                     et_dingJuZhuSuo_other.setEnabled(false);
                  }
                  break;

               default:
                  iv_zhuSuo_benRen.setImageResource(R.mipmap.huifu_no);
                  iv_zhuSuo_qinShu.setImageResource(R.mipmap.huifu_no);
                  iv_zhuSuo_qiTa.setImageResource(R.mipmap.huifu_yes);
                  et_dingJuZhuSuo_other.setVisibility(View.VISIBLE);
                  et_dingJuZhuSuo_other.setText(dingJuShenQingBiaoBean.getQb_The_status_ext());
                  if ("31".equals(intentType)) {
                     iv_zhuSuo_benRen.setEnabled(false);
                     iv_zhuSuo_qinShu.setEnabled(false);
                     iv_zhuSuo_qiTa.setEnabled(false);
                     et_dingJuZhuSuo_other.setEnabled(false);
                  }
                  break;
            }
         }
         // The birthday is written only into the TextView here. save and save2 read it back from
         // tv_birthDay, not from date.
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getBirthday())) {
            tv_birthDay.setText(dingJuShenQingBiaoBean.getBirthday());
            if ("31".equals(intentType)) {
               tv_birthDay.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuZhuAddr())) {
            et_juZhuAddr.setText(dingJuShenQingBiaoBean.getJuZhuAddr());
            if ("31".equals(intentType)) {
               et_juZhuAddr.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getGuoWaiJianLi())) {
            et_guoWaiJianLi.setText(dingJuShenQingBiaoBean.getGuoWaiJianLi());
            if ("31".equals(intentType)) {
               et_guoWaiJianLi.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getBeiZhu())) {
            et_beiZhu.setText(dingJuShenQingBiaoBean.getBeiZhu());
            if ("31".equals(intentType)) {
               et_beiZhu.setEnabled(false);
            }
         }

         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getRuJingKouAn())) {
            et_ruJingKouAn.setText((dingJuShenQingBiaoBean.getRuJingKouAn()));
            if ("31".equals(intentType)) {
               et_ruJingKouAn.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getYuanHuJiZhuXiaoDate())) {
            tv_yuanHuJiZhuXiaoDate.setText(dingJuShenQingBiaoBean.getYuanHuJiZhuXiaoDate());
            if ("31".equals(intentType)) {
               tv_yuanHuJiZhuXiaoDate.setEnabled(false);
            }
         }
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuLIuZhengDate())) {
            tv_juLIuZhengDate.setText(dingJuShenQingBiaoBean.getJuLIuZhengDate());
            if ("31".equals(intentType)) {
               tv_juLIuZhengDate.setEnabled(false);
            }
         }
         // Exactly "3628" marks the true image. Every other non-empty value marks the false image,
         // so the "3629" stored by iv_guoJI_false and any unexpected code look the same.
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getQiTaGuJi())) {
            if (dingJuShenQingBiaoBean.getQiTaGuJi().equals("3628")) {
               iv_guoJI_true.setImageResource(R.mipmap.huifu_yes);
               iv_guoJI_false.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_guoJI_false.setEnabled(false);
                  iv_guoJI_true.setEnabled(false);
               }
            } else {
               iv_guoJI_false.setImageResource(R.mipmap.huifu_yes);
               iv_guoJI_true.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_guoJI_false.setEnabled(false);
                  iv_guoJI_true.setEnabled(false);
               }
            }

         }
         // Exactly "3630" marks the true image. Any other non-empty value, such as the "3631" from
         // iv_anJian_false, marks the false image.
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getXingShiAnJian())) {
            if (dingJuShenQingBiaoBean.getXingShiAnJian().equals("3630")) {
               iv_anJian_true.setImageResource(R.mipmap.huifu_yes);
               iv_anJian_false.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_anJian_false.setEnabled(false);
                  iv_anJian_true.setEnabled(false);
               }
            } else {
               iv_anJian_false.setImageResource(R.mipmap.huifu_yes);
               iv_anJian_true.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_anJian_false.setEnabled(false);
                  iv_anJian_true.setEnabled(false);
               }
            }
         }

         // Three separate equality tests without a fallback. A value other than "3632", "3633" or
         // "3634" leaves all three images as the layout set them and, in "31", leaves them
         // enabled.
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan())) {
            if (dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan().equals("3632")) {
               iv_quanYi_yongJiu.setImageResource(R.mipmap.huifu_yes);
               iv_quanYi_changQi.setImageResource(R.mipmap.huifu_no);
               iv_quanYi_other.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_quanYi_yongJiu.setEnabled(false);
                  iv_quanYi_changQi.setEnabled(false);
                  iv_quanYi_other.setEnabled(false);
               }
            }
            if (dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan().equals("3633")) {
               iv_quanYi_changQi.setImageResource(R.mipmap.huifu_yes);
               iv_quanYi_other.setImageResource(R.mipmap.huifu_no);
               iv_quanYi_yongJiu.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_quanYi_yongJiu.setEnabled(false);
                  iv_quanYi_changQi.setEnabled(false);
                  iv_quanYi_other.setEnabled(false);
               }
            }
            if (dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan().equals("3634")) {
               iv_quanYi_other.setImageResource(R.mipmap.huifu_yes);
               iv_quanYi_changQi.setImageResource(R.mipmap.huifu_no);
               iv_quanYi_yongJiu.setImageResource(R.mipmap.huifu_no);

               if ("31".equals(intentType)) {
                  iv_quanYi_yongJiu.setEnabled(false);
                  iv_quanYi_changQi.setEnabled(false);
                  iv_quanYi_other.setEnabled(false);
               }
            }
         }
         // Matches "3624" to "3627" to the four images in the same order onClick assigns them. An
         // unmatched value changes nothing and, in "31", disables nothing.
         if (!Utils.isEmpty(dingJuShenQingBiaoBean.getHunYin())) {
            if (dingJuShenQingBiaoBean.getHunYin().equals("3624")) {
               iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_yes);
               iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_liYi.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_hunYin_liYi.setEnabled(false);
                  iv_hunYin_yiHun.setEnabled(false);
                  iv_hunYin_sangOu.setEnabled(false);
                  iv_hunYin_weiHun.setEnabled(false);
               }
            }
            if (dingJuShenQingBiaoBean.getHunYin().equals("3625")) {
               iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_yes);
               iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_liYi.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_hunYin_liYi.setEnabled(false);
                  iv_hunYin_yiHun.setEnabled(false);
                  iv_hunYin_sangOu.setEnabled(false);
                  iv_hunYin_weiHun.setEnabled(false);
               }
            }
            if (dingJuShenQingBiaoBean.getHunYin().equals("3626")) {
               iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_yes);
               iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_liYi.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_hunYin_liYi.setEnabled(false);
                  iv_hunYin_yiHun.setEnabled(false);
                  iv_hunYin_sangOu.setEnabled(false);
                  iv_hunYin_weiHun.setEnabled(false);
               }
            }
            if (dingJuShenQingBiaoBean.getHunYin().equals("3627")) {
               iv_hunYin_liYi.setImageResource(R.mipmap.huifu_yes);
               iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_no);
               iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_no);
               if ("31".equals(intentType)) {
                  iv_hunYin_liYi.setEnabled(false);
                  iv_hunYin_yiHun.setEnabled(false);
                  iv_hunYin_sangOu.setEnabled(false);
                  iv_hunYin_weiHun.setEnabled(false);
               }
            }
         }
         // addAll appends to whatever is already in the list, then notifies the adapter to redraw.
         // A second call with the same record would therefore list each entry twice.
         if (dingJuShenQingBiaoBean.getGuoNei() != null && dingJuShenQingBiaoBean.getGuoNei().size() > 0) {
            guoNeiqinShulist.addAll(dingJuShenQingBiaoBean.getGuoNei());
            guoNeiQinShuAdapter.notifyDataSetChanged();
            // In "31" mode either non-empty list hides both add buttons. If both lists came back
            // empty, neither block runs and the add buttons stay visible.
            if ("31".equals(intentType)) {
               lv_guoNei.setEnabled(false);
               findViewById(R.id.btn_guoNeiadd).setVisibility(View.GONE);
               findViewById(R.id.btn_guoWaiadd).setVisibility(View.GONE);
            }
         }
         // The foreign list follows the same rule as the domestic list: it is filled, redrawn, and
         // in "31" locked along with both add buttons.
         if (dingJuShenQingBiaoBean.getGuoWai() != null && dingJuShenQingBiaoBean.getGuoWai().size() > 0) {
            guoWaiqinShulist.addAll(dingJuShenQingBiaoBean.getGuoWai());
            guoWaiQinShuAdapter.notifyDataSetChanged();
            if ("31".equals(intentType)) {
               lv_guoWai.setEnabled(false);
               findViewById(R.id.btn_guoNeiadd).setVisibility(View.GONE);
               findViewById(R.id.btn_guoWaiadd).setVisibility(View.GONE);
            }
         }
      }
   }

   // 提交时的加载提示框
   private void setLpd() {
      // create is called with this activity before any show(). onClick relies on that when it
      // calls lpd.show() for the save buttons.
      lpd = new LoadingProgressDialog();
      lpd.setMessage("正在提交中，请稍等...");
      lpd.create(this, 0);
   }

   /**
    * Single dispatcher for every view registered in findView. Choice images update their group's
    * images and store a code on the bean right away, so save can later check choices without
    * reading any view.
    */
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.iv_fanhui:
            finish();
            break;
         case R.id.tv_birthDay:
            // A fresh dialog bound to this activity as listener, so confirming reaches
            // positiveListener, which writes tv_birthDay.
            timePickerDialog = new TimePickerDialog(this);
            timePickerDialog.showDatePickerDialog();
            break;
         // Temporary save. save2 copies every filled field without checks, and the bean is
         // returned with result code 2023 and cached under "biaoGeinfo" in the "biaoGe" cache. It
         // is then sent with status "1", and the screen closes right after the request is issued.
         case R.id.btn_zanCun:
            lpd.show();
            // 暂存：保存数据到缓存
            save2();
            Intent intent = new Intent();
            intent.putExtra("dingJuShenQingBiaoBean", dingJuShenQingBiaoBean);
            setResult(2023, intent);
            ACache.get(this, "biaoGe").put("biaoGeinfo", dingJuShenQingBiaoBean);
            // Status "1" is the value shenBaoSendResult answers with its temporary-save toast. The
            // three null arguments and the tag are forwarded unchanged.
            new ShenBaoSendAPI_dingJu(userInfo.getAccess_token(), sxId, businessId, formId, "1", dingJuShenQingBiaoBean, null, null, null, shenBaoCaiLiaoBeans, this, tag).request();
            lpd.cancel();
            finish();
            break;
         // Full save. save returns early on the first missing required field, leaving the screen
         // open with a toast. Only when every check passes does it send and finish.
         case R.id.btn_baoCun:
            lpd.show();
            save();
            lpd.cancel();
            break;
         // Marriage group: each of the four images sets itself huifu_yes, the other three
         // huifu_no, and stores its code ("3624" to "3627"). setValue maps the same codes back to
         // the images.
         case R.id.iv_hunYin_weiHun:
            iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_yes);
            iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_liYi.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setHunYin("3624");
            break;
         case R.id.iv_hunYin_yiHun:
            iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_yes);
            iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_liYi.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setHunYin("3625");
            break;
         case R.id.iv_hunYin_sangOu:
            iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_yes);
            iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_liYi.setImageResource(R.mipmap.huifu_no);

            dingJuShenQingBiaoBean.setHunYin("3626");
            break;
         case R.id.iv_hunYin_liYi:
            iv_hunYin_liYi.setImageResource(R.mipmap.huifu_yes);
            iv_hunYin_yiHun.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_sangOu.setImageResource(R.mipmap.huifu_no);
            iv_hunYin_weiHun.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setHunYin("3627");
            break;
         // Yes/no pair stored as "3628" for true and "3629" for false. setValue treats anything
         // but "3628" as false.
         case R.id.iv_guoJI_true:
            iv_guoJI_true.setImageResource(R.mipmap.huifu_yes);
            iv_guoJI_false.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setQiTaGuJi("3628");
            break;
         case R.id.iv_guoJI_false:
            iv_guoJI_false.setImageResource(R.mipmap.huifu_yes);
            iv_guoJI_true.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setQiTaGuJi("3629");
            break;
         // Yes/no pair stored as "3630" and "3631". save only requires that one of them has been
         // chosen.
         case R.id.iv_anJian_true:
            iv_anJian_true.setImageResource(R.mipmap.huifu_yes);
            iv_anJian_false.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setXingShiAnJian("3630");
            break;
         case R.id.iv_anJian_false:
            iv_anJian_false.setImageResource(R.mipmap.huifu_yes);
            iv_anJian_true.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setXingShiAnJian("3631");
            break;
         // Each of the three date fields builds its own picker with an anonymous listener.
         // Confirming joins getYear, getMonth and getDay with hyphens, with no padding or
         // reformatting added here, and shows the result in the clicked field.
         case R.id.tv_ruJingDate:
            timePickerDialog = new TimePickerDialog(Ma_DingJuShenQingActivity.this, new TimePickerDialog.TimePickerDialogInterface() {

               @Override
               public void positiveListener() {
                  String date = "";
                  date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth()
                           + "-" + timePickerDialog.getDay();
                  tv_ruJingDate.setText(date);
               }

               @Override
               public void negativeListener() {

               }
            });
            timePickerDialog.showDatePickerDialog();
            break;
         // Three-way group storing "3632", "3633" or "3634". There is no "other" text field for
         // this group.
         case R.id.iv_quanYi_yongJiu:
            iv_quanYi_yongJiu.setImageResource(R.mipmap.huifu_yes);
            iv_quanYi_changQi.setImageResource(R.mipmap.huifu_no);
            iv_quanYi_other.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setJuZhuGuoJuLiuQuan("3632");
            break;
         case R.id.iv_quanYi_changQi:
            iv_quanYi_changQi.setImageResource(R.mipmap.huifu_yes);
            iv_quanYi_other.setImageResource(R.mipmap.huifu_no);
            iv_quanYi_yongJiu.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setJuZhuGuoJuLiuQuan("3633");
            break;
         case R.id.iv_quanYi_other:
            iv_quanYi_other.setImageResource(R.mipmap.huifu_yes);
            iv_quanYi_changQi.setImageResource(R.mipmap.huifu_no);
            iv_quanYi_yongJiu.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setJuZhuGuoJuLiuQuan("3634");
            break;
         // Same picker pattern, writing into tv_juLIuZhengDate. The listener reads the
         // timePickerDialog field, which still points at this dialog when the user confirms.
         case R.id.tv_juLIuZhengDate:
            timePickerDialog = new TimePickerDialog(Ma_DingJuShenQingActivity.this, new TimePickerDialog.TimePickerDialogInterface() {

               @Override
               public void positiveListener() {
                  String date = "";
                  date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth()
                           + "-" + timePickerDialog.getDay();
                  tv_juLIuZhengDate.setText(date);
               }

               @Override
               public void negativeListener() {

               }
            });
            timePickerDialog.showDatePickerDialog();
            break;
         // Same pattern for tv_yuanHuJiZhuXiaoDate.
         case R.id.tv_yuanHuJiZhuXiaoDate:
            timePickerDialog = new TimePickerDialog(Ma_DingJuShenQingActivity.this, new TimePickerDialog.TimePickerDialogInterface() {

               @Override
               public void positiveListener() {
                  String date = "";
                  date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth()
                           + "-" + timePickerDialog.getDay();
                  tv_yuanHuJiZhuXiaoDate.setText(date);
               }

               @Override
               public void negativeListener() {

               }
            });
            timePickerDialog.showDatePickerDialog();
            break;
         // Each named reason hides et_liYou_other, so save stops requiring its text. Its earlier
         // text stays in the EditText but is not copied, because save and save2 copy it only while
         // it is shown.
         case R.id.iv_liYou_tuanJu:
            iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_yes);
            iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
            iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
            iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
            iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
            et_liYou_other.setVisibility(View.GONE);
            dingJuShenQingBiaoBean.setHuiGouDingJuLiYou("3635");
            break;
         case R.id.iv_liYou_touQin:
            iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touQin.setImageResource(R.mipmap.huifu_yes);
            iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
            iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
            iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
            et_liYou_other.setVisibility(View.GONE);
            dingJuShenQingBiaoBean.setHuiGouDingJuLiYou("3636");
            break;
         case R.id.iv_liYou_yangLao:
            iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
            iv_liYou_yangLao.setImageResource(R.mipmap.huifu_yes);
            iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
            iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
            et_liYou_other.setVisibility(View.GONE);
            dingJuShenQingBiaoBean.setHuiGouDingJuLiYou("3637");
            break;
         case R.id.iv_liYou_renCai:
            iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
            iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
            iv_liYou_renCai.setImageResource(R.mipmap.huifu_yes);
            iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
            iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
            et_liYou_other.setVisibility(View.GONE);
            dingJuShenQingBiaoBean.setHuiGouDingJuLiYou("3638");
            break;
         case R.id.iv_liYou_touZi:
            iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
            iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
            iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touZi.setImageResource(R.mipmap.huifu_yes);
            iv_liYou_qiTa.setImageResource(R.mipmap.huifu_no);
            et_liYou_other.setVisibility(View.GONE);
            dingJuShenQingBiaoBean.setHuiGouDingJuLiYou("3639");
            break;
         // The other reason stores the literal "ext" rather than a numeric code. setValue's
         // default branch maps it back to this image, and the visible text field then becomes
         // required in save.
         case R.id.iv_liYou_qiTa:
            iv_liYou_tuanJu.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touQin.setImageResource(R.mipmap.huifu_no);
            iv_liYou_yangLao.setImageResource(R.mipmap.huifu_no);
            iv_liYou_renCai.setImageResource(R.mipmap.huifu_no);
            iv_liYou_touZi.setImageResource(R.mipmap.huifu_no);
            iv_liYou_qiTa.setImageResource(R.mipmap.huifu_yes);
            et_liYou_other.setVisibility(View.VISIBLE);
            dingJuShenQingBiaoBean.setHuiGouDingJuLiYou("ext");
            break;
         // The source-of-support group follows the same scheme with "3641" to "3643". The order of
         // the image updates and the visibility change does not matter here.
         case R.id.iv_baoZhang_gongZuo:
            iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_yes);
            iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setShengHuoBaoZhang("3641");
            et_shengHuoBaoZhang_other.setVisibility(View.GONE);
            break;
         case R.id.iv_baoZhang_jinShang:
            iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_yes);
            iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setShengHuoBaoZhang("3642");
            et_shengHuoBaoZhang_other.setVisibility(View.GONE);
            break;
         case R.id.iv_baoZhang_yangLaoJin:
            iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_yes);
            iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setShengHuoBaoZhang("3643");
            et_shengHuoBaoZhang_other.setVisibility(View.GONE);
            break;
         // Selecting other stores "ext" and reveals et_shengHuoBaoZhang_other, whose text save
         // then requires.
         case R.id.iv_baoZhang_qiTa:
            iv_baoZhang_gongZuo.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_jinShang.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_yangLaoJin.setImageResource(R.mipmap.huifu_no);
            iv_baoZhang_qiTa.setImageResource(R.mipmap.huifu_yes);
            et_shengHuoBaoZhang_other.setVisibility(View.VISIBLE);
            dingJuShenQingBiaoBean.setShengHuoBaoZhang("ext");
            break;
         // Residence group with "3645", "3646", and "ext" for other. The other text field is shown
         // only for the last.
         case R.id.iv_zhuSuo_benRen:
            iv_zhuSuo_benRen.setImageResource(R.mipmap.huifu_yes);
            iv_zhuSuo_qinShu.setImageResource(R.mipmap.huifu_no);
            iv_zhuSuo_qiTa.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setDingJuZhuSuo("3645");
            et_dingJuZhuSuo_other.setVisibility(View.GONE);
            break;
         case R.id.iv_zhuSuo_qinShu:
            iv_zhuSuo_benRen.setImageResource(R.mipmap.huifu_no);
            iv_zhuSuo_qinShu.setImageResource(R.mipmap.huifu_yes);
            iv_zhuSuo_qiTa.setImageResource(R.mipmap.huifu_no);
            dingJuShenQingBiaoBean.setDingJuZhuSuo("3646");
            et_dingJuZhuSuo_other.setVisibility(View.GONE);
            break;
         case R.id.iv_zhuSuo_qiTa:
            iv_zhuSuo_benRen.setImageResource(R.mipmap.huifu_no);
            iv_zhuSuo_qinShu.setImageResource(R.mipmap.huifu_no);
            iv_zhuSuo_qiTa.setImageResource(R.mipmap.huifu_yes);
            et_dingJuZhuSuo_other.setVisibility(View.VISIBLE);
            dingJuShenQingBiaoBean.setDingJuZhuSuo("ext");
            break;
         // The add buttons open an empty form. With add=true the index 0 is never used.
         case R.id.btn_guoNeiadd:
            AddDialog("国（境）内主要亲属", true, 0, false);
            break;
         case R.id.btn_guoWaiadd:
            AddDialog("国（境）外主要亲属", true, 0, true);
            break;
         default:
            break;
      }
   }

   /**
    * Shows an AlertDialog over item_qinshu. With add=true, confirming creates a new QinShuInfoBean
    * and appends it. With add=false, it preloads the element at index of the list chosen by
    * isGuoWai and, on confirm, overwrites that element's fields in place. Dismissing changes
    * nothing.
    */
   private void AddDialog(String title, boolean add, final int index, final boolean isGuoWai) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(title);
      // Inflated without a parent because AlertDialog.Builder.setView takes over the view's
      // placement. Each call makes a fresh layout, so inputs never carry text over from a previous
      // dialog.
      View layout = LayoutInflater.from(this).inflate(R.layout.item_qinshu, null);
      final EditText et_guanXi = (EditText) layout.findViewById(R.id.et_guanXi);
      final EditText et_qinShuName = (EditText) layout.findViewById(R.id.et_name);
      final EditText et_xingBie = (EditText) layout.findViewById(R.id.et_xingBie);
      final EditText et_qinShuPhone = (EditText) layout.findViewById(R.id.et_phone);
      final EditText et_addr = (EditText) layout.findViewById(R.id.et_addr);
      // The positive slot carries the cancel label with a null listener, which just closes the
      // dialog. The confirming action is attached to the negative slot below.
      builder.setPositiveButton("取消", null);
      // Editing path. get(index) needs a valid index, which the item listeners in init guarantee
      // only by checking that the list is not empty.
      if (!add) {
         QinShuInfoBean infoBean;
         if (isGuoWai)
            infoBean = guoWaiqinShulist.get(index);
         else
            infoBean = guoNeiqinShulist.get(index);
         et_qinShuName.setText(infoBean.getName());
         et_guanXi.setText(infoBean.getGuanXi());
         et_xingBie.setText(infoBean.getGender());
         et_qinShuPhone.setText(infoBean.getPhone());
         et_addr.setText(infoBean.getAddr());
         // Final copy so the anonymous listener can capture the chosen element.
         final QinShuInfoBean infoBean2 = infoBean;
         builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
               // 修改信息
               infoBean2.setGuanXi(et_guanXi.getText().toString());
               infoBean2.setName(et_qinShuName.getText().toString());
               infoBean2.setGender(et_xingBie.getText().toString());
               infoBean2.setAddr(et_addr.getText().toString());
               infoBean2.setPhone(et_qinShuPhone.getText().toString());
               if (isGuoWai) {
                  guoWaiQinShuAdapter.notifyDataSetChanged();
               } else {
                  guoNeiQinShuAdapter.notifyDataSetChanged();
               }
            }
         });
      } else {
         builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
               // A new entry is built only on confirm, so cancelling the add dialog leaves both
               // lists unchanged.
               QinShuInfoBean qinShuInfoBean = new QinShuInfoBean();
               qinShuInfoBean.setGuanXi(et_guanXi.getText().toString());
               qinShuInfoBean.setName(et_qinShuName.getText().toString());
               qinShuInfoBean.setGender(et_xingBie.getText().toString());
               qinShuInfoBean.setAddr(et_addr.getText().toString());
               qinShuInfoBean.setPhone(et_qinShuPhone.getText().toString());
               // Appends to the list chosen by isGuoWai and redraws that list's adapter. save and
               // save2 later hand the list to the bean.
               if (isGuoWai) {
                  guoWaiqinShulist.add(qinShuInfoBean);
                  guoWaiQinShuAdapter.notifyDataSetChanged();
               } else {
                  guoNeiqinShulist.add(qinShuInfoBean);
                  guoNeiQinShuAdapter.notifyDataSetChanged();
               }
            }
         });
      }
      // The view is attached only after both buttons are set. show() builds and displays the
      // dialog in one call.
      builder.setView(layout);
      builder.show();
   }


   /**
    * 校验必填项并提交表单
    */
   private void save() {
      // Checks fields from top to bottom and stops at the first empty required one with a toast.
      // Fields that passed earlier have already been written into the bean, so a failed save still
      // leaves those values updated there.
      if (!Utils.isEmpty(et_name.getText().toString())) {
         dingJuShenQingBiaoBean.setName(et_name.getText().toString());
      } else {
         Utils.showToast(mContext, "姓名必填！");
         return;
      }
      if (!Utils.isEmpty(et_oldName.getText().toString())) {
         dingJuShenQingBiaoBean.setOldName(et_oldName.getText().toString());
      } else {
         Utils.showToast(mContext, "曾用名必填！");
         return;
      }
      if (!Utils.isEmpty(et_eName.getText().toString())) {
         dingJuShenQingBiaoBean.seteName(et_eName.getText().toString());
      } else {
         Utils.showToast(mContext, "英文名必填！");
         return;
      }
      // Gender, and the birthday below, are copied when present but are not required.
      if (!Utils.isEmpty(et_gender.getText().toString())) {
         dingJuShenQingBiaoBean.setGender(et_gender.getText().toString());
      }
      if (!Utils.isEmpty(et_minZu.getText().toString())) {
         dingJuShenQingBiaoBean.setMinZu(et_minZu.getText().toString());
      } else {
         Utils.showToast(mContext, "民族必填！");
         return;
      }
      if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
         dingJuShenQingBiaoBean.setBirthday((tv_birthDay.getText().toString()));
      }
      if (!Utils.isEmpty(et_chuShenAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setChuShenAddr((et_chuShenAddr.getText().toString()));
      } else {
         Utils.showToast(mContext, "出生地必填！");
         return;
      }
      if (!Utils.isEmpty(et_jiGuan.getText().toString())) {
         dingJuShenQingBiaoBean.setJiGuan((et_jiGuan.getText().toString()));
      } else {
         Utils.showToast(mContext, "籍贯必填！");
         return;
      }
      if (!Utils.isEmpty(et_wenHua.getText().toString())) {
         dingJuShenQingBiaoBean.setWenHua(et_wenHua.getText().toString());
      } else {
         Utils.showToast(mContext, "文化程度必填！");
         return;
      }
      if (!Utils.isEmpty(et_zhiYe.getText().toString())) {
         dingJuShenQingBiaoBean.setZhiYe(et_zhiYe.getText().toString());
      } else {
         Utils.showToast(mContext, "职业必填！");
         return;
      }
      // Choice groups are checked on the bean, since clicks or setValue store their codes there.
      // An empty or null code means nothing in that group was picked.
      if (!Utils.isEmpty(dingJuShenQingBiaoBean.getHunYin())) {

      } else {
         Utils.showToast(mContext, "婚姻状况必填！");
         return;
      }
      // The mobile number in et_phone2 is checked before the phone in et_phone1, so when both are
      // empty the mobile toast is the one shown.
      if (!Utils.isEmpty(et_phone2.getText().toString())) {
         dingJuShenQingBiaoBean.setPhone2((et_phone2.getText().toString()));
      } else {
         Utils.showToast(mContext, "手机必填！");
         return;
      }
      if (!Utils.isEmpty(et_phone1.getText().toString())) {
         dingJuShenQingBiaoBean.setPhone1((et_phone1.getText().toString()));
      } else {
         Utils.showToast(mContext, "电话必填！");
         return;
      }
      if (!Utils.isEmpty(et_email.getText().toString())) {
         dingJuShenQingBiaoBean.setEmail((et_email.getText().toString()));
      } else {
         Utils.showToast(mContext, "电子邮件必填！");
         return;
      }
      if (!Utils.isEmpty(et_chuRuJing.getText().toString())) {
         dingJuShenQingBiaoBean.setChuRuJing((et_chuRuJing.getText().toString()));
      } else {
         Utils.showToast(mContext, "出入境证件名称及号码必填！");
         return;
      }
      if (!Utils.isEmpty(dingJuShenQingBiaoBean.getXingShiAnJian())) {

      } else {
         Utils.showToast(mContext, "未了结刑事案件必填！");
         return;
      }
      if (!Utils.isEmpty(tv_ruJingDate.getText().toString())) {
         dingJuShenQingBiaoBean.setRuJingDate((tv_ruJingDate.getText().toString()));
      } else {
         Utils.showToast(mContext, "最近入境日期必填！");
         return;
      }
      if (!Utils.isEmpty(et_ruJingKouAn.getText().toString())) {
         dingJuShenQingBiaoBean.setRuJingKouAn(et_ruJingKouAn.getText().toString());
      } else {
         Utils.showToast(mContext, "最近入境口岸必填！");
         return;
      }
      if (!Utils.isEmpty(dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan())) {

      } else {
         Utils.showToast(mContext, "居住国居留权类别必填！");
         return;
      }
      if (!Utils.isEmpty(et_juZhuGuo.getText().toString())) {
         dingJuShenQingBiaoBean.setJuZhuGuo(et_juZhuGuo.getText().toString());
      } else {
         Utils.showToast(mContext, "居住国必填！");
         return;
      }
      if (!Utils.isEmpty(et_guoWaiJuZhuTime.getText().toString())) {
         dingJuShenQingBiaoBean.setGuoWaiJuZhuTime(et_guoWaiJuZhuTime.getText().toString());
      } else {
         Utils.showToast(mContext, "国外居住时间必填！");
         return;
      }
      if (!Utils.isEmpty(et_juLiuZhengName.getText().toString())) {
         dingJuShenQingBiaoBean.setJuLiuZhengName(et_juLiuZhengName.getText().toString());
      } else {
         Utils.showToast(mContext, "居留证件名称必填！");
         return;
      }
      if (!Utils.isEmpty(et_juLiuZhengCode.getText().toString())) {
         dingJuShenQingBiaoBean.setJuLiuZhengCode(et_juLiuZhengCode.getText().toString());
      } else {
         Utils.showToast(mContext, "居留证件号码必填！");
         return;
      }
      if (!Utils.isEmpty(tv_juLIuZhengDate.getText().toString())) {
         dingJuShenQingBiaoBean.setJuLIuZhengDate(tv_juLIuZhengDate.getText().toString());
      } else {
         Utils.showToast(mContext, "有效日期必填！");
         return;
      }
      if (!Utils.isEmpty(tv_yuanHuJiZhuXiaoDate.getText().toString())) {
         dingJuShenQingBiaoBean.setYuanHuJiZhuXiaoDate(tv_yuanHuJiZhuXiaoDate.getText().toString());
      } else {
         Utils.showToast(mContext, "原户籍注销时间必填！");
         return;
      }
      if (!Utils.isEmpty(et_chuGuoQIHuJiAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setChuGuoQIHuJiAddr(et_chuGuoQIHuJiAddr.getText().toString());
      } else {
         Utils.showToast(mContext, "出国前本人户籍地址必填！");
         return;
      }
      if (!Utils.isEmpty(et_niDingJuAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setNiDingJuAddr(et_niDingJuAddr.getText().toString());
      } else {
         Utils.showToast(mContext, "拟定居地址必填！");
         return;
      }
      // isShown is true only while the view and all its ancestors are visible. When the other
      // field is visible its text is required; otherwise a code from one of the named reasons must
      // already be on the bean.
      if (et_liYou_other.isShown()) {
         if (!Utils.isEmpty(et_liYou_other.getText().toString())) {
               dingJuShenQingBiaoBean.setQb_returning4_ext(et_liYou_other.getText().toString());
         } else {
            Utils.showToast(mContext, "回国定居理由必填！");
            return;
         }
      }else {
         if (Utils.isEmpty(dingJuShenQingBiaoBean.getHuiGouDingJuLiYou())) {
            Utils.showToast(mContext, "回国定居理由必填！");
            return;
         }
      }
      // Same two-way rule for the residence group: other text while visible, else a stored code.
      if (et_dingJuZhuSuo_other.isShown()) {
         if (!Utils.isEmpty(et_dingJuZhuSuo_other.getText().toString())) {
            dingJuShenQingBiaoBean.setQb_The_status_ext(et_dingJuZhuSuo_other.getText().toString());
         } else {
            Utils.showToast(mContext, "请填写拟定居住所其他情况！");
            return;
         }
      } else if (Utils.isEmpty(dingJuShenQingBiaoBean.getDingJuZhuSuo())) {
         Utils.showToast(mContext, "请填写拟定居住所情况！");
         return;
      }
      // Same rule for the support group. The other text is copied into getQb_Life_support_ext's
      // field only when it is non-empty.
      if (et_shengHuoBaoZhang_other.isShown()) {
         if (!Utils.isEmpty(et_shengHuoBaoZhang_other.getText().toString())) {
            dingJuShenQingBiaoBean.setQb_Life_support_ext(et_shengHuoBaoZhang_other.getText().toString());

         } else {
            Utils.showToast(mContext, "生活保障来源其他情况必填！");
            return;
         }
      } else if (Utils.isEmpty(dingJuShenQingBiaoBean.getShengHuoBaoZhang())) {
         Utils.showToast(mContext, "生活保障来源必填！");
         return;
      }
      if (!Utils.isEmpty(et_juZhuAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setJuZhuAddr((et_juZhuAddr.getText().toString()));
      } else {
         Utils.showToast(mContext, "住所地址必填！");
         return;
      }
      if (!Utils.isEmpty(et_guoWaiJianLi.getText().toString())) {
         dingJuShenQingBiaoBean.setGuoWaiJianLi((et_guoWaiJianLi.getText().toString()));
      } else {
         Utils.showToast(mContext, "个人国外简要经历必填！");
         return;
      }
      if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
         dingJuShenQingBiaoBean.setBeiZhu(et_beiZhu.getText().toString());
      } else {
         Utils.showToast(mContext, "备注必填！");
         return;
      }
      // Lists are handed over only when non-empty. After every entry is removed the bean keeps
      // whatever list it held before, such as the reloaded one.
      if (guoWaiqinShulist != null && guoWaiqinShulist.size() > 0) {
         dingJuShenQingBiaoBean.setGuoWai(guoWaiqinShulist);
      }
      if (guoNeiqinShulist != null && guoNeiqinShulist.size() > 0) {
         dingJuShenQingBiaoBean.setGuoNei(guoNeiqinShulist);
      }

      // Result code 2022 marks a full save, while 2023 marks the temporary one in onClick. The
      // caller receives the bean under the same extra key in both cases.
      Intent intent = new Intent();
      intent.putExtra("dingJuShenQingBiaoBean", dingJuShenQingBiaoBean);
      setResult(2022, intent);
      // Sent with status "2", the value shenBaoSendResult answers with its save toast. finish()
      // follows at once.
      new ShenBaoSendAPI_dingJu(userInfo.getAccess_token(), sxId, businessId, formId, "2", dingJuShenQingBiaoBean, null, null, null, shenBaoCaiLiaoBeans, this, tag).request();
      finish();
   }

   /**
    * 存入临时对象
    */
   private void save2() {
      // Copies every filled text field into the bean with no required-field checks and no checks
      // of the choice codes. An empty input never overwrites a bean value, so clearing a field on
      // screen keeps its old value in the bean.
      if (!Utils.isEmpty(et_name.getText().toString())) {
         dingJuShenQingBiaoBean.setName(et_name.getText().toString());
      }
      if (!Utils.isEmpty(et_oldName.getText().toString())) {
         dingJuShenQingBiaoBean.setOldName(et_oldName.getText().toString());
      }
      if (!Utils.isEmpty(et_eName.getText().toString())) {
         dingJuShenQingBiaoBean.seteName(et_eName.getText().toString());
      }
      if (!Utils.isEmpty(et_gender.getText().toString())) {
         dingJuShenQingBiaoBean.setGender(et_gender.getText().toString());
      }
      if (!Utils.isEmpty(et_minZu.getText().toString())) {
         dingJuShenQingBiaoBean.setMinZu(et_minZu.getText().toString());
      }
      if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
         dingJuShenQingBiaoBean.setBirthday((tv_birthDay.getText().toString()));
      }
      if (!Utils.isEmpty(et_chuShenAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setChuShenAddr((et_chuShenAddr.getText().toString()));
      }
      if (!Utils.isEmpty(et_jiGuan.getText().toString())) {
         dingJuShenQingBiaoBean.setJiGuan((et_jiGuan.getText().toString()));
      }
      if (!Utils.isEmpty(et_wenHua.getText().toString())) {
         dingJuShenQingBiaoBean.setWenHua(et_wenHua.getText().toString());
      }
      if (!Utils.isEmpty(et_zhiYe.getText().toString())) {
         dingJuShenQingBiaoBean.setZhiYe(et_zhiYe.getText().toString());
      }

      if (!Utils.isEmpty(et_phone2.getText().toString())) {
         dingJuShenQingBiaoBean.setPhone2((et_phone2.getText().toString()));
      }
      if (!Utils.isEmpty(et_phone1.getText().toString())) {
         dingJuShenQingBiaoBean.setPhone1((et_phone1.getText().toString()));
      }
      if (!Utils.isEmpty(et_email.getText().toString())) {
         dingJuShenQingBiaoBean.setEmail((et_email.getText().toString()));
      }
      if (!Utils.isEmpty(et_chuRuJing.getText().toString())) {
         dingJuShenQingBiaoBean.setChuRuJing((et_chuRuJing.getText().toString()));
      }

      if (!Utils.isEmpty(tv_ruJingDate.getText().toString())) {
         dingJuShenQingBiaoBean.setRuJingDate((tv_ruJingDate.getText().toString()));
      }
      if (!Utils.isEmpty(et_ruJingKouAn.getText().toString())) {
         dingJuShenQingBiaoBean.setRuJingKouAn(et_ruJingKouAn.getText().toString());
      }


      if (!Utils.isEmpty(et_juZhuGuo.getText().toString())) {
         dingJuShenQingBiaoBean.setJuZhuGuo(et_juZhuGuo.getText().toString());
      }
      // Unlike the other fields, the other-reason text is copied whenever its field is visible,
      // even if it is empty. The same holds for the support and residence other fields below.
      if (et_liYou_other.isShown()) {
         dingJuShenQingBiaoBean.setQb_returning4_ext(et_liYou_other.getText().toString());
      }
      if (!Utils.isEmpty(et_juLiuZhengName.getText().toString())) {
         dingJuShenQingBiaoBean.setJuLiuZhengName(et_juLiuZhengName.getText().toString());
      }
      if (!Utils.isEmpty(et_juLiuZhengCode.getText().toString())) {
         dingJuShenQingBiaoBean.setJuLiuZhengCode(et_juLiuZhengCode.getText().toString());
      }
      if (!Utils.isEmpty(tv_juLIuZhengDate.getText().toString())) {
         dingJuShenQingBiaoBean.setJuLIuZhengDate(tv_juLIuZhengDate.getText().toString());
      }
      if (!Utils.isEmpty(et_guoWaiJuZhuTime.getText().toString())) {
         dingJuShenQingBiaoBean.setGuoWaiJuZhuTime(et_guoWaiJuZhuTime.getText().toString());
      }
      if (!Utils.isEmpty(tv_yuanHuJiZhuXiaoDate.getText().toString())) {
         dingJuShenQingBiaoBean.setYuanHuJiZhuXiaoDate(tv_yuanHuJiZhuXiaoDate.getText().toString());
      }
      if (!Utils.isEmpty(et_chuGuoQIHuJiAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setChuGuoQIHuJiAddr(et_chuGuoQIHuJiAddr.getText().toString());
      }
      if (!Utils.isEmpty(et_niDingJuAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setNiDingJuAddr(et_niDingJuAddr.getText().toString());
      }
      if (et_shengHuoBaoZhang_other.isShown()) {
         dingJuShenQingBiaoBean.setQb_Life_support_ext(et_shengHuoBaoZhang_other.getText().toString());
      }
      if (et_dingJuZhuSuo_other.isShown()) {
         dingJuShenQingBiaoBean.setQb_The_status_ext(et_dingJuZhuSuo_other.getText().toString());
      }
      if (!Utils.isEmpty(et_juZhuAddr.getText().toString())) {
         dingJuShenQingBiaoBean.setJuZhuAddr((et_juZhuAddr.getText().toString()));
      }
      if (!Utils.isEmpty(et_guoWaiJianLi.getText().toString())) {
         dingJuShenQingBiaoBean.setGuoWaiJianLi((et_guoWaiJianLi.getText().toString()));
      }
      if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
         dingJuShenQingBiaoBean.setBeiZhu(et_beiZhu.getText().toString());
      }
      // Same hand-over rule as in save: only non-empty lists replace the bean's lists.
      if (guoWaiqinShulist != null && guoWaiqinShulist.size() > 0) {
         dingJuShenQingBiaoBean.setGuoWai(guoWaiqinShulist);
      }
      if (guoNeiqinShulist != null && guoNeiqinShulist.size() > 0) {
         dingJuShenQingBiaoBean.setGuoNei(guoNeiqinShulist);
      }
   }

   @Override
   public void shenBaoSendResult(String resultString) {
      if (resultString == "1") {
         Utils.showToast(mContext, "暂存成功");
      }
      if (resultString == "2") {
         Utils.showToast(mContext, "保存成功");
      }
   }

   @Override
   public void data(boolean isOk, Object obj) {
      if (isOk) {
         dingJuShenQingBiaoBean = (DingJuShenQingBiaoBean) obj;
         setValue();
      }
   }

   @Override
   public void positiveListener() {
      date = timePickerDialog.getYear() + "-"
               + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
      tv_birthDay.setText(date);
   }

   @Override
   public void negativeListener() {

   }

   /**
    * Loads the user from the "user" cache under "userInfo", only while userInfo is still null. It
    * returns false when no cached user exists and leaves userInfo null in that case.
    */
   private boolean isLogin() {
      boolean islogin = true;
      if (userInfo == null) {
         // 从缓存中取出用户信息
         Object user = ACache.get(getApplicationContext(), "user").getAsObject("userInfo");
         if (user != null) {
            this.userInfo = (UserInfo) user;
         } else {
            islogin = false;
         }
      }
      return islogin;
   }

   /**
    * Draws each relative entry as a row. Every getView call inflates a fresh item_qinshuqingkuang
    * view instead of reusing one, and notifyDataSetChanged on the list's adapter rebuilds the
    * rows.
    */
   public class QinShuAdapter extends LinearLayoutBaseAdapter {
      public QinShuAdapter(Context context, List<? extends Object> objects) {
         super(context, objects);
      }

      @Override
      public View getView(int position) {
         // The cast holds because both adapters are built only over lists of QinShuInfoBean.
         QinShuInfoBean infoBean = (QinShuInfoBean) this.getItem(position);
         View view = LayoutInflater.from(Ma_DingJuShenQingActivity.this.mContext).inflate(R.layout.item_qinshuqingkuang, null);
         TextView tv_guanXi = (TextView) view.findViewById(R.id.tv_guanXi);
         TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
         TextView tv_xingBie = (TextView) view.findViewById(R.id.tv_xingBie);
         TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
         TextView et_addr = (TextView) view.findViewById(R.id.et_addr);
         // Each column is written only when its value is non-empty. An empty value leaves the
         // layout's default text in that column.
         if (!Utils.isEmpty(infoBean.getGuanXi())) {
            tv_guanXi.setText(infoBean.getGuanXi());
         }
         if (!Utils.isEmpty(infoBean.getName())) {
            tv_name.setText(infoBean.getName());
         }
         if (!Utils.isEmpty(infoBean.getGender())) {
            tv_xingBie.setText(infoBean.getGender());
         }
         if (!Utils.isEmpty(infoBean.getPhone())) {
            tv_phone.setText(infoBean.getPhone());
         }
         if (!Utils.isEmpty(infoBean.getAddr())) {
            et_addr.setText(infoBean.getAddr());
         }
         return view;
      }
   }

}
