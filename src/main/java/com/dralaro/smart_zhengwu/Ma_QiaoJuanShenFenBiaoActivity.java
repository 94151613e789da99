/*
 * Runs a 侨眷身份认定 form screen where the user fills in an applicant's details plus 归侨, 华侨 and 华人
 * sections, then stores them as a draft or submits them. findView binds the widgets and routes
 * their clicks to onClick. init loads the cached user, reads the intent extras and, for intent
 * types "21" and "31", asks FormReloadApi for saved data; that data comes back through data() and
 * setValue writes it into the widgets. The four bean fields are the shared state: option images
 * write codes into them when tapped, and save or save2 copy the text fields into them before
 * ShenBaoSendAPI_qiaoJuan sends the root bean with type "2" or "1". Both request paths read
 * userInfo's access token, so isLogin must fill userInfo before either runs.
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
import com.dralaro.apis.ShenBaoSendAPI_qiaoJuan;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.QiaoJuanShenFenBiaoBean;
import com.dralaro.values.QiaoJuan_GuiQiaoBean;
import com.dralaro.values.QiaoJuan_HuaQiaoBean;
import com.dralaro.values.QiaoJuan_HuaRenBean;
import com.dralaro.values.UserInfo;

import java.util.List;

/**
 * Acts as its own click listener and as the callback target for both the send request
 * (shenBaoSendResult) and the reload request (data).
 */
public class Ma_QiaoJuanShenFenBiaoActivity extends StyleAnimActivity
        implements ShenBaoSendAPI_qiaoJuan.ShenBaoSendIF_qiaojuan,
        FormReloadApi.FormReloadIF {

    // data
    private TimePickerDialog timePickerDialog;
    /**
     * Root bean that goes into the result intent and the send request; init creates an empty one
     * and data() may replace it with the reloaded one.
     */
    private QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean;
    /**
     * Holds the 归侨 section; the 归侨 option images set its role code directly, but it only reaches
     * the root bean when save or save2 call setGuiQiao.
     */
    private QiaoJuan_GuiQiaoBean guiQiaoBean;
    /**
     * The 华侨 and 华人 sections are filled only from text fields and are attached to the root bean by
     * save or save2.
     */
    private QiaoJuan_HuaQiaoBean huaQiaoBean;
    private QiaoJuan_HuaRenBean huaRenBean;
    /**
     * Progress dialog built once by setLpd at the end of init, so it exists before either save
     * button can be pressed.
     */
    private LoadingProgressDialog lpd;

    // views
    private TextView tv_title;
    /**
     * Date fields are set through the date picker rather than typed; save requires tv_birthDay and
     * tv_createDate before it sends anything.
     */
    private TextView tv_birthDay;
    private TextView tv_createDate;
    /**
     * Holds the save buttons; it is hidden for intent type "31" so the read-only view offers no
     * way to send.
     */
    private LinearLayout ll_buttons;

    // bundle
    private String BiaoGe;
    private String sxId;
    private String businessId;
    private String formId;
    private String formCode;
    /**
     * Material list from the "list" extra, passed unchanged to each send request; the cast assumes
     * the extra holds a List of CaiLiaoFormsBean.
     */
    private List<CaiLiaoFormsBean> shenBaoCaiLiaoBeans;
    /**
     * "21" reloads saved data for editing and "31" reloads it read-only; any other value starts
     * from empty beans.
     */
    private String intentType;
    /**
     * Filled from the cache by isLogin; every request reads its access token.
     */
    private UserInfo userInfo;
    /**
     * Passed through to the send request along with the other intent values.
     */
    private String tag;

    /**
     * Pairs of option images that behave like radio buttons: tapping one shows huifu_yes on it and
     * huifu_no on its partner, and stores that option's code.
     */
    private ImageView iv_renMinDaiBiao;
    private ImageView iv_weiYuan;
    private ImageView iv_ziQu;
    private ImageView iv_youDi;
    private ImageView iv_guiQiao_weiYuan;
    private ImageView iv_guiQiao_daiBiao;

    /**
     * Text fields whose non-empty contents save and save2 copy into the beans; setValue fills them
     * back and disables the filled ones in read-only mode.
     */
    private EditText et_name;
    private EditText et_gender;
    private EditText et_minZu;
    private EditText et_addr;
    private EditText et_huKou;
    private EditText et_phone;
    private EditText et_danwei;
    private EditText et_zhiWu;
    private EditText et_beiZhu;
    private EditText et_quZheng;
    private EditText et_guiQiao_name;
    private EditText et_guiQiao_gender;
    private EditText et_guiQiao_guanXi;
    private EditText et_guiQiao_dingJuGuo;
    /**
     * The user fills this through the date picker, not by typing; it is the third date save
     * requires before sending.
     */
    private TextView et_guiQiao_guiGuoDate;
    private EditText et_guiQiao_guiQiaoZhengHao;
    private EditText et_guiQiao_phone;
    private EditText et_guiQiao_sheHuiZhiWu;
    private EditText et_huaQiao_name;
    private EditText et_huaQiao_gender;
    private EditText et_huaQiao_guanXi;
    private EditText et_huaQiao_zhiYe;
    private EditText et_huaQiao_dingJuGuo;
    private EditText et_huaQiao_phone;
    private EditText et_huaRen_name;
    private EditText et_huaRen_gender;
    private EditText et_huaRen_guanXi;
    private EditText et_huaRen_zhiYe;
    private EditText et_huaRen_dingJuGuo;
    private EditText et_huaRen_phone;

    /**
     * Layout resource whose views findView then binds.
     */
    @Override
    public int layoutResID() {
        return R.layout.activity_ma_qiao_juan_shen_fen_biao;
    }

    /**
     * Binds the widgets and registers this activity as click listener for back, both save buttons,
     * the three date fields and the six option images; a view that onClick switches on must also
     * be registered here, or its case never runs.
     */
    @Override
    public void findView() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_birthDay = (TextView) findViewById(R.id.tv_birthDay);

        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.btn_zanCun).setOnClickListener(this);
        findViewById(R.id.btn_baoCun).setOnClickListener(this);

        et_name = (EditText) findViewById(R.id.et_name);
        et_gender = (EditText) findViewById(R.id.et_gender);
        et_minZu = (EditText) findViewById(R.id.et_minZu);
        et_huKou = (EditText) findViewById(R.id.et_huKou);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_danwei = (EditText) findViewById(R.id.et_danwei);
        et_zhiWu = (EditText) findViewById(R.id.et_zhiWu);
        et_addr = (EditText) findViewById(R.id.et_addr);
        et_beiZhu = (EditText) findViewById(R.id.et_beiZhu);

        et_guiQiao_name = (EditText) findViewById(R.id.et_guiQiao_name);
        et_guiQiao_gender = (EditText) findViewById(R.id.et_guiQiao_gender);
        et_guiQiao_guanXi = (EditText) findViewById(R.id.et_guiQiao_guanXi);
        et_guiQiao_dingJuGuo = (EditText) findViewById(R.id.et_guiQiao_dingJuGuo);
        et_guiQiao_guiGuoDate = (TextView) findViewById(R.id.et_guiQiao_guiGuoDate);
        et_guiQiao_guiQiaoZhengHao = (EditText) findViewById(R.id.et_guiQiao_guiQiaoZhengHao);
        et_guiQiao_phone = (EditText) findViewById(R.id.et_guiQiao_phone);

        et_huaQiao_name = (EditText) findViewById(R.id.et_huaQiao_name);
        et_huaQiao_gender = (EditText) findViewById(R.id.et_huaQiao_gender);
        et_huaQiao_guanXi = (EditText) findViewById(R.id.et_huaQiao_guanXi);
        et_huaQiao_zhiYe = (EditText) findViewById(R.id.et_huaQiao_zhiYe);
        et_huaQiao_dingJuGuo = (EditText) findViewById(R.id.et_huaQiao_dingJuGuo);
        et_huaQiao_phone = (EditText) findViewById(R.id.et_huaQiao_phone);

        et_huaRen_name = (EditText) findViewById(R.id.et_huaRen_name);
        et_huaRen_gender = (EditText) findViewById(R.id.et_huaRen_gender);
        et_huaRen_guanXi = (EditText) findViewById(R.id.et_huaRen_guanXi);
        et_huaRen_zhiYe = (EditText) findViewById(R.id.et_huaRen_zhiYe);
        et_huaRen_dingJuGuo = (EditText) findViewById(R.id.et_huaRen_dingJuGuo);
        et_huaRen_phone = (EditText) findViewById(R.id.et_huaRen_phone);

        tv_createDate = (TextView) findViewById(R.id.tv_createDate);

        ll_buttons = (LinearLayout) findViewById(R.id.ll_buttons);

        // Each date field opens a picker on tap; once setValue disables a field in read-only mode,
        // it no longer delivers clicks.
        tv_birthDay.setOnClickListener(this);
        et_guiQiao_guiGuoDate.setOnClickListener(this);
        tv_createDate.setOnClickListener(this);

        iv_renMinDaiBiao = (ImageView) findViewById(R.id.iv_renMinDaiBiao);
        iv_weiYuan = (ImageView) findViewById(R.id.iv_weiYuan);
        iv_ziQu = (ImageView) findViewById(R.id.iv_ziQu);
        iv_youDi = (ImageView) findViewById(R.id.iv_youDi);

        iv_guiQiao_weiYuan = (ImageView) findViewById(R.id.iv_guiQiao_weiYuan);
        iv_guiQiao_daiBiao = (ImageView) findViewById(R.id.iv_guiQiao_daiBiao);

        iv_guiQiao_weiYuan.setOnClickListener(this);
        iv_guiQiao_daiBiao.setOnClickListener(this);

        iv_ziQu.setOnClickListener(this);
        iv_youDi.setOnClickListener(this);

        iv_renMinDaiBiao.setOnClickListener(this);
        iv_weiYuan.setOnClickListener(this);
    }

    /**
     * Sets up the screen. isLogin runs first because the reload requests below read userInfo's
     * access token, and the beans are created before any request so data() has defaults to
     * replace.
     */
    @Override
    public void init() {

        isLogin();
        tv_title.setText("侨眷身份认定");

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("温馨提示:");
        spannableString.append("申请人须保证所填写内容均属实，所提供的证明材料均真实有效，如有虚假或隐瞒，将由申请人承担由此带来的一切法律责任。");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.1f);

        // The prefix "温馨提示:" is five characters (four characters plus the colon), so spans from 0
        // to 5 cover exactly that prefix: it is coloured red and enlarged 1.1 times, and the rest
        // of the notice keeps the default style.
        spannableString.setSpan(relativeSizeSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ((TextView) findViewById(R.id.tv_tongyi)).setText(spannableString);

        // Empty beans used when nothing is reloaded; save and save2 fill them from the widgets.
        qiaoJuanShenFenBiaoBean = new QiaoJuanShenFenBiaoBean();
        guiQiaoBean = new QiaoJuan_GuiQiaoBean();
        huaQiaoBean = new QiaoJuan_HuaQiaoBean();
        huaRenBean = new QiaoJuan_HuaRenBean();

        // Any extra missing from the intent leaves its field null, and that null is passed on to
        // the requests as it is.
        BiaoGe = getIntent().getStringExtra("BiaoGe");
        sxId = getIntent().getStringExtra("sxId");
        businessId = getIntent().getStringExtra("businessId");
        formId = getIntent().getStringExtra("formId");
        formCode = getIntent().getStringExtra("formCode");
        tag = getIntent().getStringExtra("tag");

        shenBaoCaiLiaoBeans = (List<CaiLiaoFormsBean>) getIntent().getSerializableExtra("list");
        intentType = getIntent().getStringExtra("intentType");

        // Type "21" reloads the saved form but leaves the fields editable, since setValue disables
        // them only for "31".
        if ("21".equals(intentType)) {
            new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 3, this).request();
        }
        if ("31".equals(intentType)) {
            // read-only: reload the form and hide the buttons
            new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 3, this).request();
            ll_buttons.setVisibility(View.GONE);
        }

        if (intentType == "31") {
            new FormReloadApi(userInfo.getAccess_token(), businessId, formId, formCode, 3, this).request();
        }

        setLpd();
    }

    /**
     * Builds the submit progress dialog with its waiting message; it is shown and cancelled around
     * the two save paths in onClick.
     */
    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在提交中，请稍等...");
        lpd.create(this, 0);
    }

    /**
     * Writes the reloaded root bean into the widgets. A value is shown only when Utils.isEmpty
     * rejects it, so an empty value leaves its widget as it was; for intent type "31" each filled
     * widget is also disabled, while empty ones stay editable. The 归侨, 华侨 and 华人 parts are
     * dereferenced without checks, so the bean must carry all three.
     */
    private void setValue() {
        if (qiaoJuanShenFenBiaoBean != null){
            /**设置基础数值*/
            //name
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getName())) {
                et_name.setText(qiaoJuanShenFenBiaoBean.getName());
                if ("31".equals(intentType)) {
                    et_name.setEnabled(false);
                }
            }
            //gender
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGender())) {
                et_gender.setText(qiaoJuanShenFenBiaoBean.getGender());
                if ("31".equals(intentType)) {
                    et_gender.setEnabled(false);
                }
            }
            //minzu
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getMinZu())) {
                et_minZu.setText(qiaoJuanShenFenBiaoBean.getMinZu());
                if ("31".equals(intentType)) {
                    et_minZu.setEnabled(false);
                }
            }
            //hukou
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuKou())) {
                et_huKou.setText(qiaoJuanShenFenBiaoBean.getHuKou());
                if ("31".equals(intentType)) {
                    et_huKou.setEnabled(false);
                }
            }
            //phone
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getPhone())) {
                et_phone.setText(qiaoJuanShenFenBiaoBean.getPhone());
                if ("31".equals(intentType)) {
                    et_phone.setEnabled(false);
                }
            }
            //danwei
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getDanwei())) {
                et_danwei.setText(qiaoJuanShenFenBiaoBean.getDanwei());
                if ("31".equals(intentType)) {
                    et_danwei.setEnabled(false);
                }
            }
            //zhiwu
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getZhiWu())) {
                et_zhiWu.setText(qiaoJuanShenFenBiaoBean.getZhiWu());
                if ("31".equals(intentType)) {
                    et_zhiWu.setEnabled(false);
                }
            }
            //beizhu
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getBeiZhu())) {
                et_beiZhu.setText(qiaoJuanShenFenBiaoBean.getBeiZhu());
                if ("31".equals(intentType)) {
                    et_beiZhu.setEnabled(false);
                }
            }
            //birthday
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getBirthday())) {
                tv_birthDay.setText(qiaoJuanShenFenBiaoBean.getBirthday());
                if ("31".equals(intentType)) {
                    tv_birthDay.setEnabled(false);
                }
            }
            //createDate
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getCreateDate())) {
                tv_createDate.setText(qiaoJuanShenFenBiaoBean.getCreateDate());
                if ("31".equals(intentType)) {
                    tv_createDate.setEnabled(false);
                }
            }
            //addr
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getAddr())) {
                et_addr.setText(qiaoJuanShenFenBiaoBean.getAddr());
                if ("31".equals(intentType)) {
                    et_addr.setEnabled(false);
                }
            }
            //shehuizhiwu
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getSheHuiZhiWu())) {
                // For the main role and the pickup method only the matching image is set to
                // huifu_yes; its partner keeps its current image, and a code matching neither
                // option changes nothing. The codes compared are the ones onClick stores, e.g.
                // "3617" from the 人大代表 image.
                if (qiaoJuanShenFenBiaoBean.getSheHuiZhiWu().equals("3617")) {
                    iv_renMinDaiBiao.setImageResource(R.mipmap.huifu_yes);
                }
                if (qiaoJuanShenFenBiaoBean.getSheHuiZhiWu().equals("3618")) {
                    iv_weiYuan.setImageResource(R.mipmap.huifu_yes);
                }
            }
            //quzheng
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getQuZheng())) {
                if (qiaoJuanShenFenBiaoBean.getQuZheng().equals("3615")) {
                    iv_ziQu.setImageResource(R.mipmap.huifu_yes);
                }
                if (qiaoJuanShenFenBiaoBean.getQuZheng().equals("3616")) {
                    iv_youDi.setImageResource(R.mipmap.huifu_yes);
                }
            }
            /**归侨*/
            //getName
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getName())) {
                et_guiQiao_name.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getName());
                if ("31".equals(intentType)) {
                    et_guiQiao_name.setEnabled(false);
                }
            }
            //getGender
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getGender())) {
                et_guiQiao_gender.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getGender());
                if ("31".equals(intentType)) {
                    et_guiQiao_gender.setEnabled(false);
                }
            }
            //getGuanXi
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getGuanXi())) {
                et_guiQiao_guanXi.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getGuanXi());
                if ("31".equals(intentType)) {
                    et_guiQiao_guanXi.setEnabled(false);
                }
            }
            //getDingJuGuo
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getDingJuGuo())) {
                et_guiQiao_dingJuGuo.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getDingJuGuo());
                if ("31".equals(intentType)) {
                    et_guiQiao_dingJuGuo.setEnabled(false);
                }
            }
            //getGuiGuoDate
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiGuoDate())) {
                et_guiQiao_guiGuoDate.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiGuoDate());
                if ("31".equals(intentType)) {
                    et_guiQiao_guiGuoDate.setEnabled(false);
                }
            }
            //getGuiQiaoZhengHao
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiQiaoZhengHao())) {
                et_guiQiao_guiQiaoZhengHao.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiQiaoZhengHao());
                if ("31".equals(intentType)) {
                    et_guiQiao_guiQiaoZhengHao.setEnabled(false);
                }
            }
            //getPhone
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getPhone())) {
                et_guiQiao_phone.setText(qiaoJuanShenFenBiaoBean.getGuiQiao().getPhone());
                if ("31".equals(intentType)) {
                    et_guiQiao_phone.setEnabled(false);
                }
            }
            //getSheHuiZhiWu
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getGuiQiao().getSheHuiZhiWu())) {
                // Unlike the main role above, both 归侨 images are set here, so a reloaded "3623"
                // shows 委员 selected and 代表 cleared; any other code leaves both images untouched.
                switch (qiaoJuanShenFenBiaoBean.getGuiQiao().getSheHuiZhiWu()) {
                    case "3623":
                        iv_guiQiao_weiYuan.setImageResource(R.mipmap.huifu_yes);
                        iv_guiQiao_daiBiao.setImageResource(R.mipmap.huifu_no);
                        break;
                    case "3622":
                        iv_guiQiao_daiBiao.setImageResource(R.mipmap.huifu_yes);
                        iv_guiQiao_weiYuan.setImageResource(R.mipmap.huifu_no);
                        break;
                }
            }

            /**华侨*/
            //getHuaQiao().getName()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaQiao().getName())) {
                et_huaQiao_name.setText(qiaoJuanShenFenBiaoBean.getHuaQiao().getName());
                if ("31".equals(intentType)) {
                    et_huaQiao_name.setEnabled(false);
                }
            }
            //getHuaQiao().getGender()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaQiao().getGender())) {
                et_huaQiao_gender.setText(qiaoJuanShenFenBiaoBean.getHuaQiao().getGender());
                if ("31".equals(intentType)) {
                    et_huaQiao_gender.setEnabled(false);
                }
            }
            //getHuaQiao().getGuanXi()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaQiao().getGuanXi())) {
                et_huaQiao_guanXi.setText(qiaoJuanShenFenBiaoBean.getHuaQiao().getGuanXi());
                if ("31".equals(intentType)) {
                    et_huaQiao_guanXi.setEnabled(false);
                }
            }
            //getHuaQiao().getZhiYe()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaQiao().getZhiYe())) {
                et_huaQiao_zhiYe.setText(qiaoJuanShenFenBiaoBean.getHuaQiao().getZhiYe());
                if ("31".equals(intentType)) {
                    et_huaQiao_zhiYe.setEnabled(false);
                }
            }
            //getHuaQiao().getDingJuGuo()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaQiao().getDingJuGuo())) {
                et_huaQiao_dingJuGuo.setText(qiaoJuanShenFenBiaoBean.getHuaQiao().getDingJuGuo());
                if ("31".equals(intentType)) {
                    et_huaQiao_dingJuGuo.setEnabled(false);
                }
            }
            //getHuaQiao().getPhone()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaQiao().getPhone())) {
                et_huaQiao_phone.setText(qiaoJuanShenFenBiaoBean.getHuaQiao().getPhone());
                if ("31".equals(intentType)) {
                    et_huaQiao_phone.setEnabled(false);
                }
            }

            /**华人*/
            //getHuaRen().getName()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaRen().getName())) {
                et_huaRen_name.setText(qiaoJuanShenFenBiaoBean.getHuaRen().getName());
                if ("31".equals(intentType)) {
                    et_huaRen_name.setEnabled(false);
                }
            }
            //getHuaRen().getGender()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaRen().getGender())) {
                et_huaRen_gender.setText(qiaoJuanShenFenBiaoBean.getHuaRen().getGender());
                if ("31".equals(intentType)) {
                    et_huaRen_gender.setEnabled(false);
                }
            }
            //getHuaRen().getGuanXi()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaRen().getGuanXi())) {
                et_huaRen_guanXi.setText(qiaoJuanShenFenBiaoBean.getHuaRen().getGuanXi());
                if ("31".equals(intentType)) {
                    et_huaRen_guanXi.setEnabled(false);
                }
            }
            //getHuaRen().getZhiYe()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaRen().getZhiYe())) {
                et_huaRen_zhiYe.setText(qiaoJuanShenFenBiaoBean.getHuaRen().getZhiYe());
                if ("31".equals(intentType)) {
                    et_huaRen_zhiYe.setEnabled(false);
                }
            }
            //getHuaRen().getDingJuGuo()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaRen().getDingJuGuo())) {
                et_huaRen_dingJuGuo.setText(qiaoJuanShenFenBiaoBean.getHuaRen().getDingJuGuo());
                if ("31".equals(intentType)) {
                    et_huaRen_dingJuGuo.setEnabled(false);
                }
            }
            //getHuaRen().getPhone()
            if (!Utils.isEmpty(qiaoJuanShenFenBiaoBean.getHuaRen().getPhone())) {
                et_huaRen_phone.setText(qiaoJuanShenFenBiaoBean.getHuaRen().getPhone());
                if ("31".equals(intentType)) {
                    et_huaRen_phone.setEnabled(false);
                }
            }
        }
    }

    /**
     * Dispatches clicks by view id; only the ids registered in findView arrive here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**返回*/
            case R.id.iv_fanhui:
                // Back finishes the screen without copying the widgets into the beans and without
                // setting a result.
                finish();
                break;
            /**生日*/
            case R.id.tv_birthDay:
                // The picker's confirm callback reads year, month and day from the dialog and
                // joins them with hyphens into the field; cancel leaves the field unchanged. The
                // dialog is kept in timePickerDialog so the callback can read it back, and opening
                // another date field replaces it.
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
            /**暂存*/
            case R.id.btn_zanCun:
                // Draft path: save2 copies whatever is filled without checking the required dates,
                // the root bean is attached under result code 2033, and the request goes out with
                // type "1"; the dialog is then cancelled and the activity finishes right after
                // request() is called.
                lpd.show();
                save2();

                Intent intent = new Intent();
                intent.putExtra("qiaoJuanShenFenBiaoBean", qiaoJuanShenFenBiaoBean);
                setResult(2033, intent);

                // Sends only the root bean; the 归侨, 华侨 and 华人 sections travel inside it because
                // save2 has just attached them.
                new ShenBaoSendAPI_qiaoJuan(
                        userInfo.getAccess_token(),
                        sxId, businessId, formId, "1",
                        null, null,
                        qiaoJuanShenFenBiaoBean, null,
                        shenBaoCaiLiaoBeans,
                        this, tag)
                        .request();
                lpd.cancel();
                finish();
                break;
            /**人大代表身份*/
            case R.id.iv_renMinDaiBiao:
                // The main role and pickup codes go straight into the root bean, which is why save
                // and save2 never need to read these images.
                iv_renMinDaiBiao.setImageResource(R.mipmap.huifu_yes);
                iv_weiYuan.setImageResource(R.mipmap.huifu_no);
                qiaoJuanShenFenBiaoBean.setSheHuiZhiWu("3617");
                break;
            /**政协委员身份*/
            case R.id.iv_weiYuan:
                iv_weiYuan.setImageResource(R.mipmap.huifu_yes);
                iv_renMinDaiBiao.setImageResource(R.mipmap.huifu_no);
                qiaoJuanShenFenBiaoBean.setSheHuiZhiWu("3618");
                break;
            /**取证方式 自取*/
            case R.id.iv_ziQu:
                // Pickup method: 自取 and 邮递 exclude each other, and the last image tapped decides
                // the code stored in the root bean.
                iv_ziQu.setImageResource(R.mipmap.huifu_yes);
                iv_youDi.setImageResource(R.mipmap.huifu_no);
                qiaoJuanShenFenBiaoBean.setQuZheng("3615");
                break;
            /**取证方式 邮递*/
            case R.id.iv_youDi:
                iv_youDi.setImageResource(R.mipmap.huifu_yes);
                iv_ziQu.setImageResource(R.mipmap.huifu_no);
                qiaoJuanShenFenBiaoBean.setQuZheng("3616");
                break;
            /**填表日期*/
            case R.id.tv_createDate:
                // Same picker pattern as the birthday field, writing into tv_createDate, the
                // second date save requires.
                timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        String date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
                        tv_createDate.setText(date);
                    }

                    @Override
                    public void negativeListener() {

                    }
                });
                timePickerDialog.showDatePickerDialog();
                break;
            /**保存*/
            case R.id.btn_baoCun:
                // Submit path: save either sends and finishes, or shows a toast for the first
                // missing required date and leaves the screen open; in both cases the dialog is
                // dismissed as soon as save returns.
                lpd.show();
                save();
                lpd.cancel();
                break;
            /**归国日期*/
            case R.id.et_guiQiao_guiGuoDate:
                // Same picker pattern again, filling the 归国日期 field that forms the third check in
                // save.
                timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        String date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
                        et_guiQiao_guiGuoDate.setText(date);
                    }

                    @Override
                    public void negativeListener() {

                    }
                });
                timePickerDialog.showDatePickerDialog();
                break;
            /**归侨社会担任的职务 代表*/
            case R.id.iv_guiQiao_daiBiao:
                // The 归侨 role code goes into guiQiaoBean, not the root bean; it reaches the root
                // bean when save or save2 attaches guiQiaoBean with setGuiQiao.
                iv_guiQiao_daiBiao.setImageResource(R.mipmap.huifu_yes);
                iv_guiQiao_weiYuan.setImageResource(R.mipmap.huifu_no);
                guiQiaoBean.setSheHuiZhiWu("3622");
                break;
            /**归侨社会担任的职务 委员*/
            case R.id.iv_guiQiao_weiYuan:
                iv_guiQiao_weiYuan.setImageResource(R.mipmap.huifu_yes);
                iv_guiQiao_daiBiao.setImageResource(R.mipmap.huifu_no);
                guiQiaoBean.setSheHuiZhiWu("3623");
                break;
        }
    }

    /**
     * Copies the form into the beans and submits it, checking three required dates in nested
     * order: 出生日期, then 填表日期, then 归国日期. Fields above a check are copied even when a later check
     * fails: with a birthday but no 填表日期, name through 职务 reach the bean, the 填表日期 toast shows and
     * nothing is sent. An empty field skips its setter, so the bean keeps any value it already
     * had, such as a reloaded one.
     */
    private void save() {
        //保存
        if (!Utils.isEmpty(et_name.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setName(et_name.getText().toString());
        }
        if (!Utils.isEmpty(et_gender.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setGender(et_gender.getText().toString());
        }
        if (!Utils.isEmpty(et_minZu.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setMinZu(et_minZu.getText().toString());
        }
        if (!Utils.isEmpty(et_addr.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setAddr(et_addr.getText().toString());
        }
        // First check: without a birthday only name, gender, 民族 and address are copied.
        if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setBirthday(tv_birthDay.getText().toString());
            if (!Utils.isEmpty(et_huKou.getText().toString())) {
                qiaoJuanShenFenBiaoBean.setHuKou(et_huKou.getText().toString());
            }
            if (!Utils.isEmpty(et_phone.getText().toString())) {
                qiaoJuanShenFenBiaoBean.setPhone(et_phone.getText().toString());
            }
            if (!Utils.isEmpty(et_danwei.getText().toString())) {
                qiaoJuanShenFenBiaoBean.setDanwei(et_danwei.getText().toString());
            }
            if (!Utils.isEmpty(et_zhiWu.getText().toString())) {
                qiaoJuanShenFenBiaoBean.setZhiWu(et_zhiWu.getText().toString());
            }
            // Second check: 备注 and the 归侨 name, gender, 关系 and 定居国 are copied only once 填表日期 is
            // present.
            if (!Utils.isEmpty(tv_createDate.getText().toString())) {
                qiaoJuanShenFenBiaoBean.setCreateDate(tv_createDate.getText().toString());
                if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
                    qiaoJuanShenFenBiaoBean.setBeiZhu(et_beiZhu.getText().toString());
                }
                if (!Utils.isEmpty(et_guiQiao_name.getText().toString())) {
                    guiQiaoBean.setName(et_guiQiao_name.getText().toString());
                }
                if (!Utils.isEmpty(et_guiQiao_gender.getText().toString())) {
                    guiQiaoBean.setGender(et_guiQiao_gender.getText().toString());
                }
                if (!Utils.isEmpty(et_guiQiao_guanXi.getText().toString())) {
                    guiQiaoBean.setGuanXi(et_guiQiao_guanXi.getText().toString());
                }
                if (!Utils.isEmpty(et_guiQiao_dingJuGuo.getText().toString())) {
                    guiQiaoBean.setDingJuGuo(et_guiQiao_dingJuGuo.getText().toString());
                }
                // Third check: the 归侨证号, the 归侨 phone, every 华侨 and 华人 field and the send itself
                // all depend on 归国日期 being present.
                if (!Utils.isEmpty(et_guiQiao_guiGuoDate.getText().toString())) {
                    guiQiaoBean.setGuiGuoDate(et_guiQiao_guiGuoDate.getText().toString());
                    if (!Utils.isEmpty(et_guiQiao_guiQiaoZhengHao.getText().toString())) {
                        guiQiaoBean.setGuiQiaoZhengHao(et_guiQiao_guiQiaoZhengHao.getText().toString());
                    }
                    if (!Utils.isEmpty(et_guiQiao_guiQiaoZhengHao.getText().toString())) {
                        guiQiaoBean.setGuiQiaoZhengHao(et_guiQiao_guiQiaoZhengHao.getText().toString());
                    }
                    if (!Utils.isEmpty(et_guiQiao_phone.getText().toString())) {
                        guiQiaoBean.setPhone(et_guiQiao_phone.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaQiao_name.getText().toString())) {
                        huaQiaoBean.setName(et_huaQiao_name.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaQiao_gender.getText().toString())) {
                        huaQiaoBean.setGender(et_huaQiao_gender.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaQiao_guanXi.getText().toString())) {
                        huaQiaoBean.setGuanXi(et_huaQiao_guanXi.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaQiao_dingJuGuo.getText().toString())) {
                        huaQiaoBean.setDingJuGuo(et_huaQiao_dingJuGuo.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaQiao_phone.getText().toString())) {
                        huaQiaoBean.setPhone(et_huaQiao_phone.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaQiao_zhiYe.getText().toString())) {
                        huaQiaoBean.setZhiYe(et_huaQiao_zhiYe.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaRen_name.getText().toString())) {
                        huaRenBean.setName(et_huaRen_name.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaRen_gender.getText().toString())) {
                        huaRenBean.setGender(et_huaRen_gender.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaRen_guanXi.getText().toString())) {
                        huaRenBean.setGuanXi(et_huaRen_guanXi.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaRen_zhiYe.getText().toString())) {
                        huaRenBean.setZhiYe(et_huaRen_zhiYe.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaRen_dingJuGuo.getText().toString())) {
                        huaRenBean.setDingJuGuo(et_huaRen_dingJuGuo.getText().toString());
                    }
                    if (!Utils.isEmpty(et_huaRen_phone.getText().toString())) {
                        huaRenBean.setPhone(et_huaRen_phone.getText().toString());
                    }

                    // The three sections are attached only here, just before sending, so a failed
                    // check leaves the root bean's sections as they were.
                    qiaoJuanShenFenBiaoBean.setHuaQiao(huaQiaoBean);
                    qiaoJuanShenFenBiaoBean.setGuiQiao(guiQiaoBean);
                    qiaoJuanShenFenBiaoBean.setHuaRen(huaRenBean);
                    Intent intent = new Intent();
                    intent.putExtra("qiaoJuanShenFenBiaoBean", qiaoJuanShenFenBiaoBean);
                    // Result code 2032 marks a full save to the caller, against 2033 for a draft;
                    // both carry the root bean under the same key.
                    setResult(2032, intent);

                    // Type "2" marks a full submission, matching the 保存成功 branch in
                    // shenBaoSendResult.
                    new ShenBaoSendAPI_qiaoJuan(
                            userInfo.getAccess_token(),
                            sxId, businessId, formId, "2",
                            null, null,
                            qiaoJuanShenFenBiaoBean, null,
                            shenBaoCaiLiaoBeans,
                            this, tag)
                            .request();
                    finish();
                } else {
                    Utils.showToast(mContext, "归国时间必填！");
                }
            } else {
                Utils.showToast(mContext, "填表日期必填！");
            }
        } else {
            // Only the outermost missing date is reported: with both the birthday and 填表日期 empty,
            // the user sees just 出生日期必填！
            Utils.showToast(mContext, "出生日期必填！");
        }
    }

    /**
     * Draft copy used by the 暂存 button. It covers the same fields as save, in flat order with no
     * required checks, so a partly filled form can still be stored. As in save, an empty field
     * keeps the bean's earlier value.
     */
    private void save2() {
        //暂存
        if (!Utils.isEmpty(et_name.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setName(et_name.getText().toString());
        }
        if (!Utils.isEmpty(et_gender.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setGender(et_gender.getText().toString());
        }
        if (!Utils.isEmpty(et_minZu.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setMinZu(et_minZu.getText().toString());
        }
        if (!Utils.isEmpty(tv_birthDay.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setBirthday(tv_birthDay.getText().toString());
        }
        if (!Utils.isEmpty(et_huKou.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setHuKou(et_huKou.getText().toString());
        }
        if (!Utils.isEmpty(et_addr.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setAddr(et_addr.getText().toString());
        }
        if (!Utils.isEmpty(et_phone.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setPhone(et_phone.getText().toString());
        }
        if (!Utils.isEmpty(et_danwei.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setDanwei(et_danwei.getText().toString());
        }
        if (!Utils.isEmpty(et_zhiWu.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setZhiWu(et_zhiWu.getText().toString());
        }
        if (!Utils.isEmpty(et_beiZhu.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setBeiZhu(et_beiZhu.getText().toString());
        }
        if (!Utils.isEmpty(tv_createDate.getText().toString())) {
            qiaoJuanShenFenBiaoBean.setCreateDate(tv_createDate.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_name.getText().toString())) {
            guiQiaoBean.setName(et_guiQiao_name.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_gender.getText().toString())) {
            guiQiaoBean.setGender(et_guiQiao_gender.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_guanXi.getText().toString())) {
            guiQiaoBean.setGuanXi(et_guiQiao_guanXi.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_dingJuGuo.getText().toString())) {
            guiQiaoBean.setDingJuGuo(et_guiQiao_dingJuGuo.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_guiGuoDate.getText().toString())) {
            guiQiaoBean.setGuiGuoDate(et_guiQiao_guiGuoDate.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_guiQiaoZhengHao.getText().toString())) {
            guiQiaoBean.setGuiQiaoZhengHao(et_guiQiao_guiQiaoZhengHao.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_guiQiaoZhengHao.getText().toString())) {
            guiQiaoBean.setGuiQiaoZhengHao(et_guiQiao_guiQiaoZhengHao.getText().toString());
        }
        if (!Utils.isEmpty(et_guiQiao_phone.getText().toString())) {
            guiQiaoBean.setPhone(et_guiQiao_phone.getText().toString());
        }
        if (!Utils.isEmpty(et_huaQiao_name.getText().toString())) {
            huaQiaoBean.setName(et_huaQiao_name.getText().toString());
        }
        if (!Utils.isEmpty(et_huaQiao_gender.getText().toString())) {
            huaQiaoBean.setGender(et_huaQiao_gender.getText().toString());
        }
        if (!Utils.isEmpty(et_huaQiao_guanXi.getText().toString())) {
            huaQiaoBean.setGuanXi(et_huaQiao_guanXi.getText().toString());
        }
        if (!Utils.isEmpty(et_huaQiao_dingJuGuo.getText().toString())) {
            huaQiaoBean.setDingJuGuo(et_huaQiao_dingJuGuo.getText().toString());
        }
        if (!Utils.isEmpty(et_huaQiao_phone.getText().toString())) {
            huaQiaoBean.setPhone(et_huaQiao_phone.getText().toString());
        }
        if (!Utils.isEmpty(et_huaQiao_zhiYe.getText().toString())) {
            huaQiaoBean.setZhiYe(et_huaQiao_zhiYe.getText().toString());
        }
        if (!Utils.isEmpty(et_huaRen_name.getText().toString())) {
            huaRenBean.setName(et_huaRen_name.getText().toString());
        }
        if (!Utils.isEmpty(et_huaRen_gender.getText().toString())) {
            huaRenBean.setGender(et_huaRen_gender.getText().toString());
        }
        if (!Utils.isEmpty(et_huaRen_guanXi.getText().toString())) {
            huaRenBean.setGuanXi(et_huaRen_guanXi.getText().toString());
        }
        if (!Utils.isEmpty(et_huaRen_zhiYe.getText().toString())) {
            huaRenBean.setZhiYe(et_huaRen_zhiYe.getText().toString());
        }
        if (!Utils.isEmpty(et_huaRen_dingJuGuo.getText().toString())) {
            huaRenBean.setDingJuGuo(et_huaRen_dingJuGuo.getText().toString());
        }
        if (!Utils.isEmpty(et_huaRen_phone.getText().toString())) {
            huaRenBean.setPhone(et_huaRen_phone.getText().toString());
        }

        // Attaching the sections after the copy means the draft request sends every section inside
        // the root bean, including the 归侨 role picked in onClick.
        qiaoJuanShenFenBiaoBean.setHuaQiao(huaQiaoBean);
        qiaoJuanShenFenBiaoBean.setGuiQiao(guiQiaoBean);
        qiaoJuanShenFenBiaoBean.setHuaRen(huaRenBean);

    }

    /**
     * Loads the signed-in user once from the ACache store "user" under key "userInfo" and keeps it
     * in userInfo. Returns true when a user was already loaded or is found in the cache, and false
     * when the cache holds nothing, in which case userInfo stays null. The cast expects the cached
     * object to be a UserInfo.
     */
    public boolean isLogin() {
        if (userInfo == null) {
            ACache mCache = ACache.get(getApplicationContext(), "user");
            Object object = mCache.getAsObject("userInfo");
            if (object != null) {
                userInfo = (UserInfo) object;
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Send-request callback: state "1" pairs with the draft request and "2" with the full save,
     * and each shows its toast and closes the screen; any other state does nothing.
     */
    @Override
    public void shenBaoSendResult(String state) {
        if (state == "1") {
            Utils.showToast(mContext, "暂存成功");
            finish();
        }
        if (state == "2") {
            Utils.showToast(mContext, "保存成功");
            finish();
        }
    }

    @Override
    public void data(boolean isOk, Object data) {
        if (isOk) {
            // The reloaded bean replaces the root bean, and its 归侨 part replaces guiQiaoBean, so
            // later saves write into them and keep their values, such as the chosen role, for any
            // fields left empty.
            qiaoJuanShenFenBiaoBean = (QiaoJuanShenFenBiaoBean) data;
            guiQiaoBean = qiaoJuanShenFenBiaoBean.getGuiQiao();
            setValue();
        }
    }
}
