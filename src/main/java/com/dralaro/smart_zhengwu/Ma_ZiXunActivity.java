/*
 * Lets a user send a consultation to a chosen department, verified by an SMS code. Name and phone
 * are prefilled from a cached UserInfo when one exists. Picking a department goes through
 * BsSelectDialog and comes back in onBsSelect, which sets organization_id. Requesting a code goes
 * through UserVCodeAPI and comes back in vCodeResult, which stores expired and token. tiJiao needs
 * both of these before it sends ZiXunSendAPI, and ziXunSend closes the screen on success.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.apis.ZiXunSendAPI;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Ma_ZiXunActivity extends StyleAnimActivity implements UserVCodeAPI.VCodeIF,ZiXunSendAPI.ZiXunSendIF,BsSelectDialog.BsSelectIF {

    /**
     * Row for choosing the suggestion type; findView hides it on this screen.
     */
    private RelativeLayout rl_jianYiFangShi;//建议方式

    private TextView tv_title,tv_danwei,tv_yanzhengma;
    private EditText et_biaoTi,et_neiRong,ed_yongHuMing,ed_phone,et_yanZhengMa;

    private BsSelectDialog bsSelectDialog;//筛选
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Gates yanzhengma: while true, a new code request is refused with a toast.
     */
    private boolean isVcode=false;
    /**
     * Filled only by a successful vCodeResult and sent along with the submission; tiJiao will not
     * submit while expired is empty.
     */
    private String expired,token;
    private UserInfo userInfo;//用户信息
    /**
     * Set only by onBsSelect; tiJiao checks it first.
     */
    private String organization_id;//咨询部门id
    private LoadingProgressDialog lpd;
    @Override
    public int layoutResID() {
        return R.layout.activity_zixun;
    }

    @Override
    public void findView() {
        rl_jianYiFangShi= (RelativeLayout) findViewById(R.id.rl_jianYiFangShi);
        rl_jianYiFangShi.setVisibility(View.GONE);
        tv_title= (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        tv_title.setText("我要咨询");

        findViewById(R.id.rl_danwei).setOnClickListener(this);
        tv_danwei= (TextView) findViewById(R.id.tv_danwei);

        et_biaoTi= (EditText) findViewById(R.id.et_biaoTi);
        et_neiRong= (EditText) findViewById(R.id.et_neiRong);
        ed_yongHuMing= (EditText) findViewById(R.id.ed_yongHuMing);
        ed_phone= (EditText) findViewById(R.id.ed_phone);
        et_yanZhengMa= (EditText) findViewById(R.id.et_yanZhengMa);

        tv_yanzhengma= (TextView) findViewById(R.id.tv_yanzhengma);
        tv_yanzhengma.setOnClickListener(this);
        findViewById(R.id.btn_tiJiao).setOnClickListener(this);
        findViewById(R.id.btn_guanBi).setOnClickListener(this);
    }

    @Override
    public void init() {
        bsSelectDialog=new BsSelectDialog(this);
        // isLogin loads userInfo from the cache, so the prefill only happens when a saved user
        // exists.
        if(isLogin()){
            ed_yongHuMing.setText(userInfo.getUsername());
            ed_phone.setText(userInfo.getPhone());
        }
        // 1 * 60 * 1000 = 60000 ms in total, ticking every 1000 ms, which gives 60 ticks on
        // tv_yanzhengma; findView must already have assigned that view.
        countDownTimerUtils = new CountDownTimerUtils(tv_yanzhengma, 1 * 60 *
                1000, 1000);//第一个参数是上限时间 第二个参数是间隔时间
        setLpd();
    }

    /**
     * Built once and reused: tiJiao shows it and ziXunSend cancels it.
     */
    private void setLpd(){
        lpd =new LoadingProgressDialog();
        lpd.setMessage("正在提交中，请稍等...");
        lpd.create(Ma_ZiXunActivity.this,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
                // Popup type 1 marks the department list; onBsSelect receives the same type along
                // with the tapped index.
                bsSelectDialog.showPopuWindow_shaiXuan(mContext,1,"请选择部门",bsSelectDialog.bumen());
                break;
            case R.id.btn_guanBi:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void yanzhengma(){
        // isVcode blocks a repeat request inside the countdown window.
        if(isVcode){
            Utils.showToast(mContext,"请在一分钟后重试");
        }else{
            String smobile=ed_phone.getText().toString();
            if(Utils.isEmpty(smobile)){
                Utils.showToast(this,R.string.str_tishi_phone);
            }else if(Utils.checkMobilePhone(smobile)==false){
                Utils.showToast(this,"手机号输入不正确");
                ed_phone.setText("");
            }else{
                // The countdown starts as soon as the request is sent, before vCodeResult reports
                // whether it worked.
                new UserVCodeAPI(smobile,this).request();
                countDownTimerUtils.start();
            }
        }
    }

    @Override
    public void vCodeResult(boolean isOk, String msg, String expired, String token) {
        // On failure only the message is shown; expired and token keep any earlier values.
        if(isOk){
            this.expired=expired;
            this.token=token;
        }else{
            Utils.showToast(mContext,msg);
        }
    }

    /**
     * 提交
     */
    private void tiJiao(){
        // Checks run in a fixed order, and the first failure shows its toast and sends nothing.
        // For example, with a department and title set but empty content, only "请填写咨询内容" appears.
        if(Utils.isEmpty(organization_id)){
            Utils.showToast(mContext,"请选择咨询部门");
        }else{
           String biaoti= et_biaoTi.getText().toString();
            if(Utils.isEmpty(biaoti)){
                Utils.showToast(mContext,"请填写咨询标题");
            }else{
                String neirong=et_neiRong.getText().toString();
                if(Utils.isEmpty(neirong)){
                    Utils.showToast(mContext,"请填写咨询内容");
                }else{

                    String name=ed_yongHuMing.getText().toString();
                    if(Utils.isEmpty(name)){
                        Utils.showToast(mContext,"请输入用户名");
                    }else{
                        String phone=ed_phone.getText().toString();
                        if(Utils.isEmpty(phone)){
                            Utils.showToast(mContext,"请填写电话号码");
                        }else{
                            // An empty expired means no code request has succeeded yet.
                            if(Utils.isEmpty(expired)){
                                Utils.showToast(mContext,"请先获取验证码");
                            }else{
                                String yanzhengma=et_yanZhengMa.getText().toString();
                                if(Utils.isEmpty(yanzhengma)){
                                    Utils.showToast(this,R.string.str_tishi_yanzhengma);
                                }else{
                                    // The dialog is shown before the request, and ziXunSend
                                    // cancels it whatever the outcome.
                                    lpd.show();
                                    new ZiXunSendAPI(userInfo.getAccess_token(),this.organization_id,biaoti,neirong,name,phone,yanzhengma,expired,token,this).request();
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void ziXunSend(boolean isOK, String msg) {
        // The dialog is cancelled and the server message shown on both outcomes; the screen
        // finishes only on success, so the user can correct the form and resubmit.
        lpd.cancel();
        Utils.showToast(mContext,msg);
        if(isOK){
            finish();
        }
    }
    /**
     * 检查是否登陆
     */
    public boolean isLogin(){
        // The first successful load from ACache "user" under key "userInfo" is kept in userInfo,
        // and later calls return true without reading the cache. With nothing cached it returns
        // false and userInfo stays null.
        if(userInfo==null){
            ACache ac=ACache.get(getApplicationContext(),"user");
            Object user=ac.getAsObject("userInfo");
            if (user!=null){
                this.userInfo= (UserInfo) user;
                return true;
            }else{
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBsSelect(int popuType, int index) {
        // Only popup type 1, the department list, is handled.
        switch (popuType){
            case 1:
                // Entries with an empty name are ignored, so the previous selection stays. index
                // must point into the list returned by bumen(), the same call used to fill the
                // popup.
                if(!Utils.isEmpty(bsSelectDialog.bumen().get(index).getName())){
                    tv_danwei.setText(bsSelectDialog.bumen().get(index).getName());
                    organization_id=bsSelectDialog.bumen().get(index).getValue();
                }
                break;
        }
    }
}
