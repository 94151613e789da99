/*
 * A complaint form screen collects a visit date, floor, area, window and department picks, the
 * staff member's name and number, checked complaint categories, a title, a description, contact
 * details and an SMS verification code, then submits them all in one TouSuSendAPI request.
 * findView binds the views and click listeners, and init fills defaults, builds the category lists
 * and creates the dialogs. onClick routes each tap, and the dialog and API callbacks
 * (positiveListener, onBsSelect, vCodeResult, touSuSend) write their results into shared fields.
 * tiJiao reads those fields in a fixed validation order. A verification code has to be requested
 * successfully before submission, because tiJiao refuses to send until expired has been set.
 */
package com.dralaro.smart_zhengwu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.apis.TouSuSendAPI;
import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.CCM_DateTime;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;
import com.dralaro.values.ShaiXuanBean;
import com.dralaro.values.UserInfo;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;
import com.dralaro.views.linearlayoutforlistview.MyLinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public class Cai_TouSuActivity extends StyleAnimActivity implements TimePickerDialog.TimePickerDialogInterface,
        UserVCodeAPI.VCodeIF, TouSuSendAPI.TouSuSendIF, BsSelectDialog.BsSelectIF {
    /**
     * Created once by setLpd during init; shown right before the submit request and cancelled in
     * touSuSend.
     */
    private LoadingProgressDialog lpd;
    /**
     * Bound to the verification-code TextView in init and started after each code request is sent.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Reply preference sent with the complaint. It holds "1" or "2", starts at "1", and only the
     * two reply rows in onClick change it.
     */
    private String reply = "1";
    /**
     * Every field stays null until its picker, the code callback or the submit pass fills it, and
     * tiJiao rejects the form while any required one is still empty.
     */
    private String date, expired, token,
            layerId, areaId, windowId, organization_id,//层数 区域 窗口号 部门
            complaintTypes;
    //三组投诉类型的list
    private List<ShaiXuanBean> zwgkList, zwgfList, fwtdList;
    private TypeAdatper typeAdatper1, typeAdatper2, typeAdatper3;
    /**
     * Checked by yanzhengma to block repeat code requests; it starts false.
     */
    private boolean isVcode = false;

    @Override
    public int layoutResID() {
        return R.layout.activity_tousu;
    }

    @Override
    public void findView() {
        // Each clickable row registers this activity as its listener, so every tap ends up in the
        // single onClick switch below.
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ll_huifu).setOnClickListener(this);
        findViewById(R.id.ll_huifu_no).setOnClickListener(this);
        iv_huifu = (ImageView) findViewById(R.id.iv_huifu);
        iv_huifu_no = (ImageView) findViewById(R.id.iv_huifu_no);
        findViewById(R.id.rl_date).setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.tv_date);
        findViewById(R.id.rl_ceng).setOnClickListener(this);
        tv_ceng = (TextView) findViewById(R.id.tv_ceng);
        findViewById(R.id.rl_qu).setOnClickListener(this);
        tv_qu = (TextView) findViewById(R.id.tv_qu);
        findViewById(R.id.rl_chuangkou).setOnClickListener(this);
        tv_chuangkou = (TextView) findViewById(R.id.tv_chuangkou);
        findViewById(R.id.rl_bumen).setOnClickListener(this);
        tv_bumen = (TextView) findViewById(R.id.tv_bumen);
        ed_xingming = (EditText) findViewById(R.id.ed_xingming);
        ed_bianhao = (EditText) findViewById(R.id.ed_bianhao);
        ll_type1 = (MyLinearLayoutForListView) findViewById(R.id.ll_type1);
        ll_type2 = (MyLinearLayoutForListView) findViewById(R.id.ll_type2);
        ll_type3 = (MyLinearLayoutForListView) findViewById(R.id.ll_type3);
        ed_biaoti = (EditText) findViewById(R.id.ed_biaoti);
        ed_miaosu = (EditText) findViewById(R.id.ed_miaosu);
        ed_username = (EditText) findViewById(R.id.ed_username);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
        ed_yanzhengma = (EditText) findViewById(R.id.ed_yanzhengma);
        tv_yanzhengma.setOnClickListener(this);
        findViewById(R.id.bn_send).setOnClickListener(this);
        findViewById(R.id.bn_close).setOnClickListener(this);
    }

    @Override
    public void init() {
        // Runs after findView, since it dereferences tv_title, the edit texts and the category
        // containers that findView binds.
        tv_title.setText("我要投诉");
        // For a logged-in user the cached username and phone prefill the contact fields, and the
        // user can still edit both.
        if (isLogin()) {
            ed_username.setText(userInfo.getUsername());
            ed_phone.setText(userInfo.getPhone());
        }
        // The visit date defaults to today's date as formatted by CCM_DateTime until the date
        // picker replaces it.
        date = new CCM_DateTime().Date();
        tv_date.setText(date);
        // 60000 ms total with a 1000 ms tick gives a 60-tick countdown on the code button.
        countDownTimerUtils = new CountDownTimerUtils(tv_yanzhengma, 60000, 1000);
        setLpd();
        // Must run after findView, because it attaches the category adapters to ll_type1..3.
        complaintTypes();
        cengPP = new BsSelectDialog(this);
        quPP = new BsSelectDialog(this);
        chuangkouPP = new BsSelectDialog(this);
        bumenPP = new BsSelectDialog(this);
        timePickerDialog = new TimePickerDialog(this);
    }

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在提交中，请稍等...");
        // Building the dialog up front lets tiJiao call show() on an already created instance.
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
            case R.id.ll_huifu:
                // Tapping the option that is already selected does nothing. Otherwise the two
                // icons swap and reply changes, so exactly one option looks selected at a time.
                if (!reply.equals("1")) {
                    iv_huifu.setImageResource(R.mipmap.huifu_yes);
                    iv_huifu_no.setImageResource(R.mipmap.huifu_no);
                    reply = "1";
                }
                break;
            case R.id.ll_huifu_no:
                if (!reply.equals("2")) {
                    iv_huifu_no.setImageResource(R.mipmap.huifu_yes);
                    iv_huifu.setImageResource(R.mipmap.huifu_no);
                    reply = "2";
                }
                break;
            case R.id.rl_date:
                timePickerDialog.showDatePickerDialog();
                break;
            case R.id.rl_ceng:
                // The int argument is the type code that comes back in onBsSelect, and 1 to 4 map
                // to floor, area, window and department.
                cengPP.showPopuWindow_shaiXuan(this, 1, "请选择层", cengPP.ceng());
                        break;
            case R.id.rl_qu:
                quPP.showPopuWindow_shaiXuan(this, 2, "请选择区", quPP.qu());
                break;
            case R.id.rl_chuangkou:
                quPP.showPopuWindow_shaiXuan(this, 3, "请选择窗口", quPP.chuangkou());
                break;
            case R.id.rl_bumen:
                quPP.showPopuWindow_shaiXuan(this, 4, "请选择部门", quPP.bumen());
                break;
            case R.id.bn_send:
                tiJiao();
                break;
            case R.id.bn_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void yanzhengma() {
        // Any request while isVcode is true is refused with a retry message.
        if (isVcode) {
            Utils.showToast(mContext, "请在一分钟后重试");
        } else {
            String phone = ed_phone.getText().toString();
            if (Utils.isEmpty(phone)) {
                Utils.showToast(this, R.string.str_tishi_phone);
            } else {
                // A number that fails the format check is rejected and the phone field is cleared
                // so the user retypes it.
                if (!Utils.checkMobilePhone(phone)) {
                    Utils.showToast(this, "手机号输入不正确");
                    ed_phone.setText("");
                } else {
                    // The request and the countdown start together, so the button starts counting
                    // down even before the server replies.
                    new UserVCodeAPI(phone, this).request();
                    countDownTimerUtils.start();
                }
            }
        }
    }

    @Override
    public void vCodeResult(boolean isOK, String info, String expired, String token) {
        // On success the expiry and token are kept for the submit request. On failure only the
        // server message is shown, and values from an earlier successful request stay in place.
        if (isOK) {
            this.expired = expired;
            this.token = token;
        } else {
            Utils.showToast(mContext, info);
        }
    }

    /**
     * 提交投诉内容
     */
    private void tiJiao() {
        // Checks run top to bottom and stop at the first failure: the four selections, staff name,
        // staff number, categories, title, description, contact name, phone, a received code, then
        // the typed code. Each failure shows its own toast.
        if (Utils.isEmpty(layerId)) {//层
            Utils.showToast(mContext, "请选择层数");
        } else if (Utils.isEmpty(areaId)) {
            Utils.showToast(mContext, "请选择区域");
        } else if (Utils.isEmpty(windowId)) {
            Utils.showToast(mContext, "请选择窗口号");
        } else if (Utils.isEmpty(organization_id)) {
            Utils.showToast(mContext, "请选择部门");
        } else {
            String xingming = ed_xingming.getText().toString();
            if (Utils.isEmpty(xingming)) {
                Utils.showToast(mContext, "请填写工作人员姓名");
            } else {
                String bianhao = ed_bianhao.getText().toString();
                if (Utils.isEmpty(bianhao)) {
                    Utils.showToast(mContext, "请填写工作人员编号");
                } else {
                    // complaintTypes is reset before every pass so that ticks from an earlier
                    // failed attempt are not appended twice.
                    complaintTypes = null;
                    // The three lists are walked in order and joined with commas. For example,
                    // ticking category 2 in the first group and 9 and 12 in the others gives
                    // "2,9,12".
                    for (ShaiXuanBean bean : zwgkList) {
                        if (bean.isTag()) {
                            if (Utils.isEmpty(complaintTypes)) {
                                complaintTypes = bean.getValue();
                            } else {
                                complaintTypes += "," + bean.getValue();
                            }
                        }
                    }

                    for (ShaiXuanBean bean : zwgfList) {
                        if (bean.isTag()) {
                            if (Utils.isEmpty(complaintTypes)) {
                                complaintTypes = bean.getValue();
                            } else {
                                complaintTypes += "," + bean.getValue();
                            }
                        }
                    }

                    for (ShaiXuanBean bean : fwtdList) {
                        if (bean.isTag()) {
                            if (Utils.isEmpty(complaintTypes)) {
                                complaintTypes = bean.getValue();
                            } else {
                                complaintTypes += "," + bean.getValue();
                            }
                        }
                    }

                    // An empty result after all three loops means nothing is ticked in any group.
                    if (Utils.isEmpty(complaintTypes)) {
                        Utils.showToast(mContext, "请勾选投诉类型");
                    } else {
                        String title = ed_biaoti.getText().toString();
                        if (Utils.isEmpty(title)) {
                            Utils.showToast(mContext, "请填写投诉标题");
                        } else {
                            String content = ed_miaosu.getText().toString();
                            if (Utils.isEmpty(content)) {
                                Utils.showToast(mContext, "请填写问题描述");
                            } else {
                                String userName = ed_username.getText().toString();
                                if (Utils.isEmpty(userName)) {
                                    Utils.showToast(mContext, "请输入用户名");
                                } else {
                                    String phone = ed_phone.getText().toString();
                                    if (Utils.isEmpty(phone)) {
                                        Utils.showToast(mContext, "请填写电话号码");
                                    } else {
                                        // An empty expired shows that no code request has
                                        // succeeded yet, because only vCodeResult sets it.
                                        if (Utils.isEmpty(expired)) {
                                            Utils.showToast(mContext, "请先获取验证码");
                                        } else {
                                            String yanzhengma = ed_yanzhengma.getText().toString();
                                            if (Utils.isEmpty(yanzhengma)) {
                                                Utils.showToast(this, R.string.str_tishi_yanzhengma);
                                            } else {
                                                // The loading dialog is shown before the request and
                                                // stays up until touSuSend cancels it.
                                                lpd.show();
                                                // The access token comes from userInfo, which
                                                // isLogin loads from the cache in init.
                                                new TouSuSendAPI(userInfo.getAccess_token(), date, layerId,
                                                        areaId, windowId, organization_id, xingming, bianhao,
                                                        complaintTypes, title, content, userName, phone, yanzhengma,
                                                        expired, token, reply, this).request();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void positiveListener() {
        // Year, month and day are joined with hyphens exactly as the picker returns them, with no
        // padding or formatting added here.
        date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
        tv_date.setText(date);
    }

    /**
     * A cancelled picker leaves the previous date untouched.
     */
    @Override
    public void negativeListener() {

    }

    @Override
    public void touSuSend(boolean isOK, String info) {
        // The server message is shown in both cases. Only a success closes the screen, so after a
        // failure the form stays filled in for another try.
        lpd.cancel();
        Utils.showToast(mContext, info);
        if (isOK) {
            finish();
        }
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        boolean isLogin = true;
        // userInfo is read from the cache only while still null. Once loaded, later calls return
        // true without touching the cache.
        if (userInfo == null) {
            // The object is stored under key "userInfo" in the "user" cache and is cast to
            // UserInfo when found.
            ACache aCache = ACache.get(getApplicationContext(), "user");
            Object user = aCache.getAsObject("userInfo");
            if (user != null) {
                userInfo = (UserInfo) user;
            } else {
                isLogin = false;
            }
        }
        return isLogin;
    }

    /**
     * 投诉类型
     */
    private void complaintTypes() {
        // Values "1" to "15" run on across the three groups, so each category id is unique in the
        // joined submit string. Every bean starts unticked.
        zwgkList = new ArrayList<>();
        zwgkList.add(new ShaiXuanBean("1", "审批事项属于国家已取消的事项", false));
        zwgkList.add(new ShaiXuanBean("2", "审批事项未纳入本市行政审批目录", false));
        zwgkList.add(new ShaiXuanBean("3", "擅自增加审批子项或环节", false));
        zwgkList.add(new ShaiXuanBean("4", "未将办理主体、申请条件、申请材料、基本流程、审批时限、审批决定等要素内容通过新闻媒体、政府网站等规定形式向社会公开", false));
        zwgfList = new ArrayList<>();
        zwgfList.add(new ShaiXuanBean("5", "在受理、审批、发文过程中未向申请人履行法定告知义务", false));
        zwgfList.add(new ShaiXuanBean("6", "办事人提交的申请材料不齐全、不符合法定形式，没有一次告知办事人必须补正的全部内容", false));
        zwgfList.add(new ShaiXuanBean("7", "未依法说明不受理行政许可申请或者不予行政许可的理由", false));
        zwgfList.add(new ShaiXuanBean("8", "不按规定程序和标准开展审批工作", false));
        zwgfList.add(new ShaiXuanBean("9", "超规定时限审批", false));
        fwtdList = new ArrayList<>();
        fwtdList.add(new ShaiXuanBean("10", "工作时间窗口内无工作人员办公", false));
        fwtdList.add(new ShaiXuanBean("11", "工作时间窗口工作人员做与工作无关的事", false));
        fwtdList.add(new ShaiXuanBean("12", "工作人员作风粗暴、态度恶劣", false));
        fwtdList.add(new ShaiXuanBean("13", "工作人员主动索要或接受办事人行贿财务的行为", false));
        fwtdList.add(new ShaiXuanBean("14", "工作人员故意刁难办事人", false));
        fwtdList.add(new ShaiXuanBean("15", "工作人员着装不整、工作台面不整", false));
        // Each group gets its own adapter over its own list, and tiJiao later reads the same list
        // objects.
        typeAdatper1 = new TypeAdatper(mContext, zwgkList);
        ll_type1.setAdapter(typeAdatper1);
        typeAdatper2 = new TypeAdatper(mContext, zwgfList);
        ll_type2.setAdapter(typeAdatper2);
        typeAdatper3 = new TypeAdatper(mContext, fwtdList);
        ll_type3.setAdapter(typeAdatper3);
    }


    @Override
    public void onBsSelect(int type, int index) {
        // type matches the code passed with showPopuWindow_shaiXuan in onClick, and index is the
        // picked row in the list that the matching dialog returns.
        switch (type) {
            case 1:
                // A row with an empty name is ignored, so the earlier choice and its id are kept.
                if (!Utils.isEmpty(cengPP.ceng().get(index).getName())) {
                    tv_ceng.setText(cengPP.ceng().get(index).getName());
                    // The displayed name and the submitted id come from the same row, which keeps
                    // the label and layerId in step.
                    layerId = cengPP.ceng().get(index).getValue();
                }
                break;
            case 2:
                if (!Utils.isEmpty(quPP.qu().get(index).getName())) {
                    tv_qu.setText(quPP.qu().get(index).getName());
                    areaId = quPP.qu().get(index).getValue();
                }
                break;
            case 3:
                if (!Utils.isEmpty(chuangkouPP.chuangkou().get(index).getName())) {
                    tv_chuangkou.setText(chuangkouPP.chuangkou().get(index).getName());
                    windowId = chuangkouPP.chuangkou().get(index).getValue();
                }
                break;
            case 4:
                if (!Utils.isEmpty(bumenPP.bumen().get(index).getName())) {
                    tv_bumen.setText(bumenPP.bumen().get(index).getName());
                    organization_id = bumenPP.bumen().get(index).getValue();
                }
                break;
        }
    }

    /*--------各个控件-------*/
    private TextView tv_title, tv_date, tv_ceng, tv_qu, tv_chuangkou, tv_bumen,
            tv_yanzhengma;
    private EditText ed_xingming, ed_bianhao, ed_biaoti, ed_miaosu, ed_username,
            ed_phone, ed_yanzhengma;
    private MyLinearLayoutForListView ll_type1, ll_type2, ll_type3;

    private ImageView iv_huifu, iv_huifu_no;

    /*---------dialog----------*/
    private TimePickerDialog timePickerDialog;
    private BsSelectDialog cengPP, quPP, chuangkouPP, bumenPP;

    private UserInfo userInfo;

    /**
     * 投诉类型的adapter
     */
    private class TypeAdatper extends LinearLayoutBaseAdapter {
        /**
         * Stores the context and list through the LinearLayoutBaseAdapter constructor, and getView
         * reads items back with getItem.
         */
        public TypeAdatper(Context mContext, List<? extends Object> list) {
            super(mContext, list);
        }

        @Override
        public View getView(int position) {
            // A new row is inflated for every position with no view reuse, and inflating with a
            // null parent attaches nothing yet.
            View view = LayoutInflater.from(Cai_TouSuActivity.this.mContext).inflate(R.layout.item_tousu_type, null);
            final ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            // The bean is the same object held in the activity's category list, so toggling it
            // here changes what tiJiao collects.
            final ShaiXuanBean bean = (ShaiXuanBean) getItem(position);
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the bean's tag and sets the matching icon, which keeps the
                    // icon and the stored selection in step.
                    if (bean.isTag()) {
                        bean.setTag(false);
                        iv_select.setImageResource(R.mipmap.huifu_no);
                    } else {
                        bean.setTag(true);
                        iv_select.setImageResource(R.mipmap.huifu_yes);
                    }
                }
            });
            // Only the category's name is shown. Its value is what tiJiao sends.
            tv_text.setText(bean.getName());
            return view;
        }

    }
}
