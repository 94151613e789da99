/*
 * Shows an editable registration form whose title reads 中关村创新创业外籍华人登记表, and sends its contents
 * through ShenBaoSendAPI_zhongGuanCun. init reads the ids, the material list and intentType from
 * the launching Intent and loads the cached UserInfo. For intentType "21" or "31" it also asks
 * FormReloadApi for saved content, which arrives in data() and is copied into the views by
 * setValue. The two bottom buttons copy view text into the shared shenFenJieDingBean. One is a
 * temporary save ("1", result 2013) with no checks; the other is a full save ("2", result 2012)
 * that needs every required field. Both return the bean to the caller and finish the screen.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.apis.FormReloadApi;
import com.dralaro.apis.ShenBaoSendAPI_zhongGuanCun;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.ShenFenJieDingBean;
import com.dralaro.values.UserInfo;

import java.util.List;

/**
 * Serves as the listener for three callbacks: the date picker's positive and negative buttons, the
 * send result from ShenBaoSendAPI_zhongGuanCun, and the reloaded form content from FormReloadApi.
 */
public class Ma_HuaRenDengJIActivity extends StyleAnimActivity implements TimePickerDialog.TimePickerDialogInterface, ShenBaoSendAPI_zhongGuanCun.ShenBaoSendIF, FormReloadApi.FormReloadIF {
    private TextView tv_title;
    private LoadingProgressDialog lpd;
    private TimePickerDialog timePickerDialog;
    private String sxId;
    private String businessId;
    private String formId;
    private String formCode;
    /**
     * Read from the Intent and passed unchanged as the last argument of every send request.
     */
    private String tag;
    private UserInfo userInfo;
    private String BiaoGe;
    private EditText et_ename;
    private EditText et_name;
    private EditText et_huZhaoCode;
    private EditText et_guoJi;
    private TextView tv_birthDay;
    private EditText et_chuShenAddr;
    private EditText et_yuanXiao;
    private EditText et_xueWei;
    private TextView et_ruJiShiJian;
    private EditText et_zuJiAddr;
    private EditText et_zhiYe;
    private EditText et_zhiWu;
    private EditText et_email;
    private EditText et_phone;
    private EditText et_jiNengMiaoSu;
    private EditText et_beiZhu;
    /**
     * Material list from the "list" extra, sent along with the bean on both save paths.
     */
    private List<CaiLiaoFormsBean> shenBaoCaiLiaoBeans;
    private LinearLayout ll_buttons;
    /**
     * Selects the opening mode: "21" reloads saved content for editing, and "31" reloads it
     * read-only with the buttons hidden; any other value starts with a blank form.
     */
    private String intentType;
    /**
     * Holds the last date string built by positiveListener.
     */
    private String date;
    /**
     * The single form model shared by reload, save, save2 and the send request; it is also what
     * the caller receives back in the result Intent.
     */
    private ShenFenJieDingBean shenFenJieDingBean;

    @Override
    public int layoutResID() {
        return R.layout.activity_ma_hua_ren_deng_ji;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_buttons = (LinearLayout) findViewById(R.id.ll_buttons);
        et_ename = (EditText) findViewById(R.id.et_ename);
        et_name = (EditText) findViewById(R.id.et_name);
        et_huZhaoCode = (EditText) findViewById(R.id.et_huZhaoCode);
        tv_birthDay = (TextView) findViewById(R.id.tv_birthDay);
        et_chuShenAddr = (EditText) findViewById(R.id.et_chuShenAddr);
        et_xueWei = (EditText) findViewById(R.id.et_xueWei);
        // Declared as a TextView rather than an EditText because its value comes from the date
        // picker opened on click, like tv_birthDay.
        et_ruJiShiJian = (TextView) findViewById(R.id.et_ruJiShiJian);
        et_zuJiAddr = (EditText) findViewById(R.id.et_zuJiAddr);
        et_zhiYe = (EditText) findViewById(R.id.et_zhiYe);
        et_zhiWu = (EditText) findViewById(R.id.et_zhiWu);
        et_email = (EditText) findViewById(R.id.et_email);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_jiNengMiaoSu = (EditText) findViewById(R.id.et_jiNengMiaoSu);
        et_beiZhu = (EditText) findViewById(R.id.et_beiZhu);
        et_guoJi = (EditText) findViewById(R.id.et_guoJi);
        et_yuanXiao = (EditText) findViewById(R.id.et_yuanXiao);

        // The back arrow, both buttons and the two date fields all report to onClick below, which
        // dispatches by view id.
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.btn_zanCun).setOnClickListener(this);
        findViewById(R.id.btn_baoCun).setOnClickListener(this);
        tv_birthDay.setOnClickListener(this);
        et_ruJiShiJian.setOnClickListener(this);

    }

    @Override
    public void init() {
        // Must run before any request below, because userInfo supplies the access token passed to
        // FormReloadApi and to the send API.
        isLogin();
        // Starts from an empty bean, so save and save2 always have an object to write into, even
        // when no reload happens or the reload fails.
        shenFenJieDingBean = new ShenFenJieDingBean();
        BiaoGe = getIntent().getStringExtra("BiaoGe");
        sxId = getIntent().getStringExtra("sxId");
        businessId = getIntent().getStringExtra("businessId");
        formId = getIntent().getStringExtra("formId");
        formCode = getIntent().getStringExtra("formCode");
        tag = getIntent().getStringExtra("tag");
        // Unchecked cast of the serialized "list" extra; it stays null if the caller did not put
        // one.
        shenBaoCaiLiaoBeans = (List<CaiLiaoFormsBean>) getIntent().getSerializableExtra("list");
        intentType = getIntent().getStringExtra("intentType");

        // Built with the activity itself as listener, so its positive button would reach
        // positiveListener; the date-field clicks replace this field with dialogs that have their
        // own listeners.
        timePickerDialog = new TimePickerDialog(this);
        tv_title.setText("中关村创新创业外籍华人登记表");
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("温馨提示:");
        spannableString.append("申请人须保证所填写内容均属实，所提供的证明材料均真实有效，如有虚假或隐瞒，将由申请人承担由此带来的一切法律责任。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.1f);
        // The span range is 0 to the length of "温馨提示:", which is 5 characters, so only that prefix
        // is enlarged 1.1 times and coloured red while the sentence after it keeps the default
        // style.
        spannableString.setSpan(relativeSizeSpan, 0, "温馨提示:".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, 0, "温馨提示:".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(R.id.tv_tongyi)).setText(spannableString);
        // The progress dialog is created once here, so onClick can show and cancel it without
        // building a new one each time.
        setLpd();
        if ("21".equals(intentType)) {
            new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 0, this).request();// 查询中关村创新创业外籍华人登记表内容
        }
        // Same reload as mode "21", but the button row is hidden, so neither save path can be
        // reached; setValue additionally disables each field it fills.
        if ("31".equals(intentType)) {
            new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 0, this).request();// 查询中关村创新创业外籍华人登记表内容
            ll_buttons.setVisibility(View.GONE);
        }
    }

    @Override
    public void data(boolean isOk, Object data) {
        if (isOk) {
            shenFenJieDingBean = (ShenFenJieDingBean) data;
            setValue();
        }
    }

    /**
     * Copies each non-empty bean value into its view and leaves the view untouched when the value
     * is empty. In mode "31" a field is disabled only when it received a value, so a field the
     * reload left empty stays editable.
     */
    private void setValue() {
        if (shenFenJieDingBean!=null) {

            if (!Utils.isEmpty(shenFenJieDingBean.geteName())) {
                et_ename.setText(shenFenJieDingBean.geteName());
                if ("31".equals(intentType)) {
                    et_ename.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getName())) {
                et_name.setText(shenFenJieDingBean.getName());
                if ("31".equals(intentType)) {
                    et_name.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getHuZhaoCode())) {
                et_huZhaoCode.setText(shenFenJieDingBean.getHuZhaoCode());
                if ("31".equals(intentType)) {
                    et_huZhaoCode.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getChuShenAddr())) {
                et_chuShenAddr.setText(shenFenJieDingBean.getChuShenAddr());
                if ("31".equals(intentType)) {
                    et_chuShenAddr.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getXueWei())) {
                et_xueWei.setText(shenFenJieDingBean.getXueWei());
                if ("31".equals(intentType)) {
                    et_xueWei.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getRuJiShiJian())) {
                et_ruJiShiJian.setText(shenFenJieDingBean.getRuJiShiJian());
                if ("31".equals(intentType)) {
                    et_ruJiShiJian.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getZuJiAddr())) {
                et_zuJiAddr.setText(shenFenJieDingBean.getZuJiAddr());
                if ("31".equals(intentType)) {
                    et_zuJiAddr.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getZhiYe())) {
                et_zhiYe.setText(shenFenJieDingBean.getZhiYe());
                if ("31".equals(intentType)) {
                    et_zhiYe.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getZhiWu())) {
                et_zhiWu.setText(shenFenJieDingBean.getZhiWu());
                if ("31".equals(intentType)) {
                    et_zhiWu.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getEmail())) {
                et_email.setText(shenFenJieDingBean.getEmail());
                if ("31".equals(intentType)) {
                    et_email.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getPhone())) {
                et_phone.setText(shenFenJieDingBean.getPhone());
                if ("31".equals(intentType)) {
                    et_phone.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getBeiZhu())) {
                et_beiZhu.setText(shenFenJieDingBean.getBeiZhu());
                if ("31".equals(intentType)) {
                    et_beiZhu.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getGuoJi())) {
                et_guoJi.setText(shenFenJieDingBean.getGuoJi());
                if ("31".equals(intentType)) {
                    et_guoJi.setEnabled(false);
                }
            }
            // Disabling the birthday view also stops its click from reaching onClick, so the date
            // picker cannot be opened for it in read-only mode.
            if (!Utils.isEmpty(shenFenJieDingBean.getBirthday())) {
                tv_birthDay.setText(shenFenJieDingBean.getBirthday());
                if ("31".equals(intentType)) {
                    tv_birthDay.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getJiNengMiaoSu())) {
                et_jiNengMiaoSu.setText(shenFenJieDingBean.getJiNengMiaoSu());
                if ("31".equals(intentType)) {
                    et_jiNengMiaoSu.setEnabled(false);
                }
            }
            if (!Utils.isEmpty(shenFenJieDingBean.getYuanXiao())) {
                et_yuanXiao.setText(shenFenJieDingBean.getYuanXiao());
                if ("31".equals(intentType)) {
                    et_yuanXiao.setEnabled(false);
                }
            }
        }

    }

    /**
     * Prepares the loading dialog with the message 正在提交中，请稍等... for the two save buttons.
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
            case R.id.tv_birthDay:
                // Each click builds a new dialog and stores it in timePickerDialog before showing
                // it, so the listener reads year, month and day from the same instance the user
                // just closed. The three values are joined with "-" in the form they are returned:
                // for example, 1990, 5 and 3 give "1990-5-3".
                timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        String date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
                        tv_birthDay.setText(date);
                    }

                    @Override
                    public void negativeListener() {
                    }
                });
                timePickerDialog.showDatePickerDialog();
                break;
            case R.id.et_ruJiShiJian:
                // Same pattern as the birthday picker, but the chosen date is written into the
                // entry-date field.
                timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        String date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
                        et_ruJiShiJian.setText(date);
                    }

                    @Override
                    public void negativeListener() {
                    }
                });
                timePickerDialog.showDatePickerDialog();
                break;
            // Temporary save: save2 copies the current view text into the bean first, so the
            // result Intent and the request both carry what is on screen. Mode "1" is sent, and
            // the screen finishes right after request() without any field check.
            case R.id.btn_zanCun:
                lpd.show();
                save2();
                Intent intent = new Intent();
                intent.putExtra("shenFenJieDingBean",shenFenJieDingBean);
                setResult(2013, intent);
                new ShenBaoSendAPI_zhongGuanCun(userInfo.getAccess_token(), sxId, businessId, formId, "1", null, null, null,
                        shenFenJieDingBean, shenBaoCaiLiaoBeans, this, tag).request();// 暂存
                lpd.cancel();
                finish();
                break;

            // Full save: save either sends and finishes the screen, or stops at the first empty
            // required field with a toast, leaving the user on the form to correct it.
            case R.id.btn_baoCun:
                // 判断是否有数据为空
                lpd.show();
                save();
                lpd.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the required fields in screen order and writes each non-empty value into the bean
     * before moving on. If, say, the passport field is empty, the English and Chinese names are
     * already stored in the bean when the toast 护照号码必填！ appears and the method returns. Only the
     * remark field (beiZhu) is optional.
     */
    private void save() {
        if (!Utils.isEmpty(et_ename.getText().toString())) {
            shenFenJieDingBean.seteName(et_ename.getText().toString());
        } else {
            Utils.showToast(mContext, "申请人英文名必填！");
            return;
        }
        if (!Utils.isEmpty(et_name.getText().toString())) {
            shenFenJieDingBean.setName(et_name.getText().toString());
        } else {
            Utils.showToast(mContext, "申请人中文名必填！");
            return;
        }
        if (!Utils.isEmpty(et_huZhaoCode.getText().toString())) {
            shenFenJieDingBean.setHuZhaoCode(et_huZhaoCode.getText().toString());
        } else {
            Utils.showToast(mContext, "护照号码必填！");
            return;
        }
        if (!Utils.isEmpty(et_guoJi.getText().toString())) {
            shenFenJieDingBean.setGuoJi(et_guoJi.getText().toString());
        } else {
            Utils.showToast(mContext, "国籍必填！");
            return;
        }
        if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
            shenFenJieDingBean.setBirthday(tv_birthDay.getText().toString());
        } else {
            Utils.showToast(mContext, "出生日期必填！");
            return;
        }
        if (!Utils.isEmpty(et_chuShenAddr.getText().toString())) {
            shenFenJieDingBean.setChuShenAddr(et_chuShenAddr.getText().toString());
        } else {
            Utils.showToast(mContext, "出生地必填！");
            return;
        }
        if (!Utils.isEmpty(et_yuanXiao.getText().toString())) {
            shenFenJieDingBean.setYuanXiao(et_yuanXiao.getText().toString());
        } else {
            Utils.showToast(mContext, "院校必填！");
            return;
        }
        if (!Utils.isEmpty(et_xueWei.getText().toString())) {
            shenFenJieDingBean.setXueWei(et_xueWei.getText().toString());
        } else {
            Utils.showToast(mContext, "学历学位必填！");
            return;
        }
        if (!Utils.isEmpty(et_ruJiShiJian.getText().toString())) {
            shenFenJieDingBean.setRuJiShiJian(et_ruJiShiJian.getText().toString());
        } else {
            Utils.showToast(mContext, "入籍时间必填！");
            return;
        }
        if (!Utils.isEmpty(et_zuJiAddr.getText().toString())) {
            shenFenJieDingBean.setZuJiAddr(et_zuJiAddr.getText().toString());
        } else {
            Utils.showToast(mContext, "祖籍地必填！");
            return;
        }
        if (!Utils.isEmpty(et_zhiYe.getText().toString())) {
            shenFenJieDingBean.setZhiYe(et_zhiYe.getText().toString());
        } else {
            Utils.showToast(mContext, "从事职业必填！");
            return;
        }
        if (!Utils.isEmpty(et_zhiWu.getText().toString())) {
            shenFenJieDingBean.setZhiWu(et_zhiWu.getText().toString());
        } else {
            Utils.showToast(mContext, "职称职务必填！");
            return;
        }
        if (!Utils.isEmpty(et_email.getText().toString())) {
            shenFenJieDingBean.setEmail(et_email.getText().toString());
        } else {
            Utils.showToast(mContext, "邮箱地址必填！");
            return;
        }
        if (!Utils.isEmpty(et_phone.getText().toString())) {
            shenFenJieDingBean.setPhone(et_phone.getText().toString());
        } else {
            Utils.showToast(mContext, "联系电话必填！");
            return;
        }
        if (!Utils.isEmpty(et_jiNengMiaoSu.getText().toString())) {
            shenFenJieDingBean.setJiNengMiaoSu(et_jiNengMiaoSu.getText().toString());
        } else {
            Utils.showToast(mContext, "技术专业及其奖项描述必填！");
            return;
        }
        // Remark is not required, so an empty remark keeps whatever value the bean already had,
        // for example from a reload.
        if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
            shenFenJieDingBean.setBeiZhu(et_beiZhu.getText().toString());
        }

        if (!Utils.isEmpty(et_huZhaoCode.getText().toString())) {
            shenFenJieDingBean.setHuZhaoCode(et_huZhaoCode.getText().toString());
        }

        // Result code 2012 marks a completed full save, while the temporary-save path uses 2013,
        // so the caller can tell the two apart.
        Intent intent = new Intent();
        intent.putExtra("shenFenJieDingBean",shenFenJieDingBean);
        setResult(2012, intent);

        // The mode string "2" is what shenBaoSendResult later matches to show 保存成功.
        new ShenBaoSendAPI_zhongGuanCun(userInfo.getAccess_token(), sxId, businessId, formId, "2", null, null, null,
                shenFenJieDingBean, shenBaoCaiLiaoBeans, this, tag).request();// 保存
        finish();
    }
    /**
     * Same copying as save, but with no required checks and no request. An empty view never clears
     * a bean value, so content loaded by data() survives when the user leaves a field blank.
     */
    private void save2() {
        if (!Utils.isEmpty(et_ename.getText().toString())) {
            shenFenJieDingBean.seteName(et_ename.getText().toString());
        }
        if (!Utils.isEmpty(et_name.getText().toString())) {
            shenFenJieDingBean.setName(et_name.getText().toString());
        }
        if (!Utils.isEmpty(et_huZhaoCode.getText().toString())) {
            shenFenJieDingBean.setHuZhaoCode(et_huZhaoCode.getText().toString());
        }
        if (!Utils.isEmpty(et_guoJi.getText().toString())) {
            shenFenJieDingBean.setGuoJi(et_guoJi.getText().toString());
        }
        if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
            shenFenJieDingBean.setBirthday(tv_birthDay.getText().toString());
        }
        if (!Utils.isEmpty(et_chuShenAddr.getText().toString())) {
            shenFenJieDingBean.setChuShenAddr(et_chuShenAddr.getText().toString());
        }
        if (!Utils.isEmpty(et_yuanXiao.getText().toString())) {
            shenFenJieDingBean.setYuanXiao(et_yuanXiao.getText().toString());
        }
        if (!Utils.isEmpty(et_xueWei.getText().toString())) {
            shenFenJieDingBean.setXueWei(et_xueWei.getText().toString());
        }
        if (!Utils.isEmpty(et_ruJiShiJian.getText().toString())) {
            shenFenJieDingBean.setRuJiShiJian(et_ruJiShiJian.getText().toString());
        }
        if (!Utils.isEmpty(et_zuJiAddr.getText().toString())) {
            shenFenJieDingBean.setZuJiAddr(et_zuJiAddr.getText().toString());
        }
        if (!Utils.isEmpty(et_zhiYe.getText().toString())) {
            shenFenJieDingBean.setZhiYe(et_zhiYe.getText().toString());
        }
        if (!Utils.isEmpty(et_zhiWu.getText().toString())) {
            shenFenJieDingBean.setZhiWu(et_zhiWu.getText().toString());
        }
        if (!Utils.isEmpty(et_email.getText().toString())) {
            shenFenJieDingBean.setEmail(et_email.getText().toString());
        }
        if (!Utils.isEmpty(et_phone.getText().toString())) {
            shenFenJieDingBean.setPhone(et_phone.getText().toString());
        }
        if (!Utils.isEmpty(et_jiNengMiaoSu.getText().toString())) {
            shenFenJieDingBean.setJiNengMiaoSu(et_jiNengMiaoSu.getText().toString());
        }
        if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
            shenFenJieDingBean.setBeiZhu(et_beiZhu.getText().toString());
        }

        if (!Utils.isEmpty(et_huZhaoCode.getText().toString())) {
            shenFenJieDingBean.setHuZhaoCode(et_huZhaoCode.getText().toString());
        }
        // Sets the 2013 result carrying the updated bean; onClick sets the same code and bean
        // again after this returns.
        Intent intent = new Intent();
        intent.putExtra("shenFenJieDingBean",shenFenJieDingBean);
        setResult(2013, intent);
    }

    @Override
    public void positiveListener() {
        date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
        tv_birthDay.setText(date);
    }

    @Override
    public void negativeListener() {

    }


    /**
     * 判读是否登录
     */
    public boolean isLogin() {
        if (userInfo == null) {
            ACache mCache = ACache.get(getApplicationContext(), "user");
            Object user = mCache.getAsObject("userInfo");
            if (user != null) {
                userInfo = (UserInfo) user;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void shenBaoSendResult(String state) {
        if (state=="1"){
            Utils.showToast(mContext, "暂存成功");
        }
        if (state=="2"){
            Utils.showToast(mContext, "保存成功");
        }

    }
}
