/*
 * Screen for renaming the logged-in user. Save trims the input, rejects an empty name, then sends
 * it with the cached access token through UserUpdateInfoAPI while a loading dialog shows. The
 * isDone callback closes the dialog, shows the server message and, on success, writes the new name
 * into the cached user record and returns result 1.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralaro.apis.UserUpdateInfoAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Ma_ChangeUserNameActivity extends StyleAnimActivity implements UserUpdateInfoAPI.UserUpdateIF{

    private TextView tv_title;
    private EditText et_xiuGaiResult;
    private UserInfo userInfo;
    /**
     * Holds the submitted name so isDone stores the same value that was sent, not whatever is
     * typed afterwards.
     */
    private String username;

    private LoadingProgressDialog lpd;

    @Override
    public int layoutResID() {
        return R.layout.activity_username;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_xiuGaiResult = (EditText) findViewById(R.id.et_xiuGaiResult);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.bn_save).setOnClickListener(this);
    }

    @Override
    public void init() {
        // Read once here; isDone writes the modified object back under the same key.
        userInfo = (UserInfo) ACache.get(getApplicationContext(), "user").getAsObject("userInfo");
        tv_title.setText("修改用户名");

        setLpd();
    }

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在修改中，请稍等...");
        lpd.create(this, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.bn_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Every non-empty save starts a request; the shown dialog is the only thing between taps.
     */
    private void save() {
        username = et_xiuGaiResult.getText().toString().trim();

        if (Utils.isEmpty(username)) {
            Utils.showToast(this, "用户名不能为空");
        } else {
            lpd.show();
            new UserUpdateInfoAPI(userInfo.getAccess_token(), username, this).request();
        }
    }

    /**
     * The message is toasted on both outcomes; on failure the screen stays open for another try.
     */
    @Override
    public void isDone(boolean isDone, String msg) {
        lpd.cancel();
        Utils.showToast(mContext, msg);
        if (isDone) {
            userInfo.setUsername(username);
            ACache.get(getApplicationContext(), "user").put("userInfo", userInfo);
            setResult(1);
            finish();
        }
    }
}
