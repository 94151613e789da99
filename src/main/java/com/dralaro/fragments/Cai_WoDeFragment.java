/*
 * Shows the signed-in user's name and avatar, and routes taps on its rows to other screens,
 * sending the user to Cai_LoginActivity whenever no user is cached. Login state is not held
 * between calls: isLogin reads the "userInfo" object from the "user" ACache each time and stores
 * it in userInfo, so every branch that needs the name calls isLogin first. onCreateView binds the
 * views, then init registers three broadcast receivers on the host activity and fills the header
 * if a user exists. Later broadcasts for login success, logout and updates redraw the header, and
 * onDestroy unregisters the receivers.
 */
package com.dralaro.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dralaro.services.ExitLoginReceiver;
import com.dralaro.services.IRegistSuccess;
import com.dralaro.services.RegistSuccessReceiver;
import com.dralaro.smart_zhengwu.Cai_GeRenActivity;
import com.dralaro.smart_zhengwu.Cai_LoginActivity;
import com.dralaro.smart_zhengwu.Cai_MyShenQingActivity;
import com.dralaro.smart_zhengwu.Cai_MyShouCangActivity;
import com.dralaro.smart_zhengwu.Cai_MyYuYueActivity;
import com.dralaro.smart_zhengwu.Cai_SettingActivity;
import com.dralaro.smart_zhengwu.Ma_MyApplyActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.dralaro.views.glide.GlideCircleTransform;

public class Cai_WoDeFragment extends Fragment implements View.OnClickListener, IRegistSuccess, ExitLoginReceiver.IExitLogin {

    /**
     * Refreshed on every isLogin call; it is null after a check that found no cached user.
     */
    private UserInfo userInfo;

    private TextView tv_name;
    private ImageView iv_touxiang;

    private RegistSuccessReceiver successReceiver;

    private ExitLoginReceiver exitLoginReceiver;

    IntentFilter filter;

    /**
     * Handles "com.dralaro.update.zhengwu". Every sender must put a "name" extra on the intent,
     * because equals is called on it directly.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Two names are handled. "ma" reloads only the avatar from the fixed file path, and
        // "userName" re-reads the cached user and shows its name. Any other name is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");

            if (name.equals("ma")) {
                // The time-based signature gives Glide a new cache key on every load, so a
                // replaced wodeIcon.jpg at the same path is read again rather than served from
                // cache. If loading fails, def_touxiang is shown.
                Glide.with(Cai_WoDeFragment.this).load(Values.SDCARD_FILE("pic/wode") + "wodeIcon.jpg").centerCrop().signature(new StringSignature("" + System.currentTimeMillis())).error(R.mipmap.def_touxiang).transform(new GlideCircleTransform(Cai_WoDeFragment.this.getActivity())).into(iv_touxiang);
            }

            if (name.equals("userName")) {
                // Called for its side effect of refreshing userInfo from the cache before the name
                // is read.
                isLogin();
                tv_name.setText(userInfo.getUsername());
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        findView(view);
        // Must run after findView, because init may write to tv_name and iv_touxiang.
        init();
        return view;
    }

    private void findView(View v) {

        v.findViewById(R.id.iv_setting).setOnClickListener(this);

        iv_touxiang = (ImageView) v.findViewById(R.id.iv_touxiang);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        v.findViewById(R.id.rl_1).setOnClickListener(this);
        v.findViewById(R.id.rl_2).setOnClickListener(this);
        v.findViewById(R.id.rl_3).setOnClickListener(this);
        v.findViewById(R.id.rl_4).setOnClickListener(this);
        v.findViewById(R.id.rl_5).setOnClickListener(this);
    }

    private void init() {
        // Receivers are registered before the login check, so a logged-out user still gets the
        // header updated by later broadcasts.
        register();
        // When no user is cached, the layout's default name and avatar stay in place.
        if (isLogin()) {
            initView();

        }
    }

    /**
     * Reads userInfo without a null check, so callers run isLogin first and call this only when it
     * returned true.
     */
    private void initView() {

        tv_name.setText(userInfo.getUsername());

        Glide.with(this).load(Values.SDCARD_FILE("pic/wode") + "wodeIcon.jpg").centerCrop().error(R.mipmap.def_touxiang).signature(new StringSignature("" + System.currentTimeMillis())).transform(new GlideCircleTransform(getActivity())).into(iv_touxiang);
    }

    @Override
    public void onClick(View v) {

        // rl_1 and the name text share one branch, and rl_2 to rl_5 each open their own screen.
        // Each of these re-checks the cache at tap time, so a logout since the view was built
        // leads to the login screen. The settings icon opens without any login check.
        switch (v.getId()) {
            case R.id.rl_1:
            case R.id.tv_name:
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), Cai_GeRenActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), Cai_LoginActivity.class));
                }
                break;
            case R.id.rl_2:
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), Cai_MyYuYueActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), Cai_LoginActivity.class));
                }
                break;
            case R.id.rl_3:
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), Cai_MyShenQingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), Cai_LoginActivity.class));
                }

                break;
            case R.id.rl_4:
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), Cai_MyShouCangActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), Cai_LoginActivity.class));
                }

                break;
            case R.id.rl_5:
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), Ma_MyApplyActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), Cai_LoginActivity.class));
                }

                break;
            case R.id.iv_setting:
                Intent intent = new Intent(getContext(), Cai_SettingActivity.class);
                startActivity(intent);
                break;
        }

    }


    /**
     * A cached object being present is the whole test. The value is cast straight to UserInfo, and
     * getActivity() is used, so this must only run while the fragment is attached.
     */
    public boolean isLogin() {
        Object obj = ACache.get(getActivity().getApplicationContext(), "user").getAsObject("userInfo");

        if (obj != null) {
            userInfo = (UserInfo) obj;
            return true;
        } else {
            userInfo = null;
            return false;
        }

    }


    @Override
    public void userInfoChange() {
        if (isLogin()) {
            initView();
        }
    }

    @Override
    public void exitlogin() {
        tv_name.setText("立即登录");
        iv_touxiang.setImageResource(R.mipmap.def_touxiang);
    }

    /**
     * All three receivers are registered on the host activity, so they have to be unregistered
     * from that same activity in unRegister(). A recreated view finds them still registered.
     */
    private void register() {
        // A non-null successReceiver means all three receivers are already registered, so a
        // repeated onCreateView does not register them twice.
        if (successReceiver != null) {
            return;
        }
        successReceiver = new RegistSuccessReceiver(this);
        getActivity().registerReceiver(successReceiver, new IntentFilter("com.dralaro.success.zhengwu"));

        exitLoginReceiver = new ExitLoginReceiver(this);
        getActivity().registerReceiver(exitLoginReceiver, new IntentFilter("com.dralaro.exitLogin.zhengwu"));

        filter = new IntentFilter();
        filter.addAction("com.dralaro.update.zhengwu");
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Nulling the two receiver fields lets a later register call create fresh ones.
     */
    private void unRegister() {

        if (successReceiver != null) {
            getActivity().unregisterReceiver(successReceiver);
            successReceiver = null;
        }

        if (exitLoginReceiver != null) {
            getActivity().unregisterReceiver(exitLoginReceiver);
            exitLoginReceiver = null;
        }

        getActivity().unregisterReceiver(broadcastReceiver);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers belong to the fragment rather than to its view, so they are removed here
        // and not when the view goes away.
        unRegister();
    }



}
