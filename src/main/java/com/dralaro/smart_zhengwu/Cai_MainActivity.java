/*
 * Hosts four tab screens in one container and switches between them by hiding and showing
 * fragments rather than replacing them, so each keeps its state once created. homeFragment is
 * added in findView and the other three on their first visit. nowTab records the visible tab:
 * onClick, onBackPressed, initFragment and switchTab all read it, and only switchTab writes it.
 * init uses the iv_yindao overlay set up in findView, starts LunBoService and registers the
 * area_update receiver, both undone in onDestroy. It also asks UpDateVersionAPI whether a newer
 * version exists and offers to open its download link.
 */
package com.dralaro.smart_zhengwu;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.apis.UpDateVersionAPI;
import com.dralaro.fragments.BanShiFragment;
import com.dralaro.fragments.Cai_HomeFragment;
import com.dralaro.fragments.Cai_WoDeFragment;
import com.dralaro.fragments.HuDongFragment;
import com.dralaro.services.AreaUpdateReceiver;
import com.dralaro.services.LunBoService;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;

/**
 * 首页
 */
public class Cai_MainActivity extends StyleAnimActivity implements AreaUpdateReceiver.IAreaUpdate, UpDateVersionAPI.UpdateVersionIF {
    /**
     * iv_yindao is an overlay that is visible on the first launch only; it is hidden when tapped,
     * or in init on every later launch.
     */
    private ImageView iv_tabOne,iv_tabTwo,iv_tabThree,iv_tabFour, iv_yindao;
    private TextView tv_tabOne, tv_tabTwo, tv_tabThree, tv_tabFour;
    private FragmentManager mFragmentManager;
    /**
     * Only homeFragment is set from the start; the other three stay null until initFragment first
     * opens their tab, and areaUpdate relies on that null to skip banShiFragment.
     */
    private BanShiFragment banShiFragment;
    private HuDongFragment huDongFragment;
    private Cai_HomeFragment homeFragment;
    private Cai_WoDeFragment woDeFragment;
    /**
     * Starts at 0 because findView shows homeFragment first; switchTab must always update this to
     * match the visible tab.
     */
    private int nowTab = 0;

    /**
     * Held so unRegister can unregister the same instance; it is set back to null afterwards, so a
     * repeat call does nothing.
     */
    private AreaUpdateReceiver areaUpdateReceiver;

    @Override
    public int layoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void findView() {
        iv_tabOne = (ImageView) findViewById(R.id.iv_tabOne);
        iv_tabTwo = (ImageView) findViewById(R.id.iv_tabTwo);
        iv_tabThree = (ImageView) findViewById(R.id.iv_tabThree);
        iv_tabFour = (ImageView) findViewById(R.id.iv_tabFour);
        tv_tabOne = (TextView) findViewById(R.id.tv_tabOne);
        tv_tabTwo = (TextView) findViewById(R.id.tv_tabTwo);
        tv_tabThree = (TextView) findViewById(R.id.tv_tabThree);
        tv_tabFour = (TextView) findViewById(R.id.tv_tabFour);

        // All four tab containers and the overlay route to this activity's onClick, which tells
        // them apart by view id.
        findViewById(R.id.ll_tabOne).setOnClickListener(this);
        findViewById(R.id.ll_tabTwo).setOnClickListener(this);
        findViewById(R.id.ll_tabThree).setOnClickListener(this);
        findViewById(R.id.ll_tabFour).setOnClickListener(this);

        iv_yindao=(ImageView)findViewById(R.id.iv_yindao);
        iv_yindao.setOnClickListener(this);

        // homeFragment is created here rather than lazily, so switchTab can hide or show tab 0
        // without a null check. commitAllowingStateLoss does not throw after the state is saved, but that
        // change may be lost.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        homeFragment = new Cai_HomeFragment();
        fragmentTransaction.add(R.id.fragment, homeFragment);
        fragmentTransaction.show(homeFragment).commitAllowingStateLoss();
    }

    @Override
    public void init() {
        // register runs on every creation and is paired with unRegister in onDestroy.
        register();

        // A stored flag means the activity has been launched before, and when Utils.isEmpty
        // reports it as not empty the overlay is hidden at once. On the first launch nothing is
        // stored, the overlay stays and the put below stores OK, so the second launch finds the
        // flag and hides the overlay.
        String isFrist=ACache.get(getApplicationContext(),"Frist").getAsString("isFrist");
        if(!Utils.isEmpty(isFrist)){
            iv_yindao.setVisibility(View.GONE);
        }
        // Written on every launch, not only the first; the value is always the same OK.
        ACache.get(getApplicationContext(),"Frist").put("isFrist","OK");


        //获取当前的版本号
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            int versionCode = pi.versionCode;
            checkUpdata(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void checkUpdata(int versionCode) {
        // This activity is passed as the UpdateVersionIF, and its getUpdateVersion below turns the
        // reply into the update dialog.
        new UpDateVersionAPI(versionCode,this).request();
    }

    /**
     * Either button dismisses the dialog. The positive one hands updataUrl to whichever app
     * handles ACTION_VIEW for that URI, so the download itself happens outside this activity.
     */
    private void updataDialog(final String updataUrl, String versionName, String remark) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("发现新版本"+versionName);
        builder.setMessage(remark);
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse(updataUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already shown is ignored, so switchTab never hides and reshows the same
        // fragment. Example: with nowTab 2, tapping ll_tabThree does nothing, while tapping
        // ll_tabOne calls initFragment(0, 2).
        switch (v.getId()) {
            case R.id.ll_tabOne:
                if (nowTab != 0)
                    initFragment(0, nowTab);
                break;
            case R.id.ll_tabTwo:
                if (nowTab != 1)
                    initFragment(1, nowTab);
                break;
            case R.id.ll_tabThree:
                if (nowTab != 2)
                    initFragment(2, nowTab);
                break;
            case R.id.ll_tabFour:
                if (nowTab != 3)
                    initFragment(3, nowTab);
                break;
            case R.id.iv_yindao:
                // Hiding is enough here, since init has already stored the flag that keeps the
                // overlay hidden on later launches.
                iv_yindao.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Tabs 1 to 3 get their fragment on first visit only. Its add transaction is committed before
     * switchTab's hide/show ones, so show never targets a fragment that has not been added.
     */
    private void initFragment(int now, int old) {
        // Tab 0 has no case because homeFragment already exists from findView, so it goes straight
        // to switchTab.
        switch (now) {
            case 1:
                // Example of a first visit: initFragment(1, 0) adds banShiFragment here, then
                // switchTab hides homeFragment, shows banShiFragment and sets nowTab to 1. A later
                // visit to tab 1 skips the add.
                if (banShiFragment == null) {
                    banShiFragment = new BanShiFragment();
                    mFragmentManager.beginTransaction().add(R.id.fragment, banShiFragment).commitAllowingStateLoss();
                }
                break;
            case 2:
                if (huDongFragment == null) {
                    huDongFragment = new HuDongFragment();
                    mFragmentManager.beginTransaction().add(R.id.fragment, huDongFragment).commitAllowingStateLoss();
                }
                break;
            case 3:
                if (woDeFragment == null) {
                    woDeFragment = new Cai_WoDeFragment();
                    mFragmentManager.beginTransaction().add(R.id.fragment, woDeFragment).commitAllowingStateLoss();
                }
                break;
        }
        switchTab(now, old);
    }

    /**
     * The old tab turns grey and is hidden, then the new one turns blue and is shown. Fragments
     * for tabs 1 to 3 are non-null here, because nowTab only reaches those values after
     * initFragment has created them.
     */
    private void switchTab(int now, int old) {
        // The tab being left gets the text_hei colour and its _hui icon. An old value outside 0 to
        // 3 matches no case, and nothing is hidden.
        switch (old) {
            case 0:
                tv_tabOne.setTextColor(getResources().getColor(R.color.text_hei));
                iv_tabOne.setImageResource(R.mipmap.shouye_hui);
                mFragmentManager.beginTransaction().hide(homeFragment).commitAllowingStateLoss();
                break;
            case 1:
                tv_tabTwo.setTextColor(getResources().getColor(R.color.text_hei));
                iv_tabTwo.setImageResource(R.mipmap.banshi_hui);
                mFragmentManager.beginTransaction().hide(banShiFragment).commitAllowingStateLoss();
                break;
            case 2:
                tv_tabThree.setTextColor(getResources().getColor(R.color.text_hei));
                iv_tabThree.setImageResource(R.mipmap.hudong_hui);
                mFragmentManager.beginTransaction().hide(huDongFragment).commitAllowingStateLoss();
                break;
            case 3:
                tv_tabFour.setTextColor(getResources().getColor(R.color.text_hei));
                iv_tabFour.setImageResource(R.mipmap.wode_hui);
                mFragmentManager.beginTransaction().hide(woDeFragment).commitAllowingStateLoss();
                break;
        }

        // The new tab gets text_lan and its _lan icon, and its fragment is shown; each hide and
        // show is a separate transaction.
        switch (now) {
            case 0:
                tv_tabOne.setTextColor(getResources().getColor(R.color.text_lan));
                iv_tabOne.setImageResource(R.mipmap.shouye_lan);
                mFragmentManager.beginTransaction().show(homeFragment).commitAllowingStateLoss();
                break;
            case 1:
                tv_tabTwo.setTextColor(getResources().getColor(R.color.text_lan));
                iv_tabTwo.setImageResource(R.mipmap.banshi_lan);
                mFragmentManager.beginTransaction().show(banShiFragment).commitAllowingStateLoss();
                break;
            case 2:
                tv_tabThree.setTextColor(getResources().getColor(R.color.text_lan));
                iv_tabThree.setImageResource(R.mipmap.hudong_lan);
                mFragmentManager.beginTransaction().show(huDongFragment).commitAllowingStateLoss();
                break;
            case 3:
                tv_tabFour.setTextColor(getResources().getColor(R.color.text_lan));
                iv_tabFour.setImageResource(R.mipmap.wode_lan);
                mFragmentManager.beginTransaction().show(woDeFragment).commitAllowingStateLoss();
                break;
        }
        // Set only after both switches, so the next onClick or onBackPressed sees the tab now on
        // screen.
        nowTab = now;
    }

    private void register() {
        // LunBoService keeps running until unRegister stops it in onDestroy.
        startService(new Intent(mContext, LunBoService.class));

        areaUpdateReceiver = new AreaUpdateReceiver(this);
        // AreaUpdateReceiver is given this activity as its IAreaUpdate, so an area_update
        // broadcast reaches areaUpdate below.
        registerReceiver(areaUpdateReceiver, new IntentFilter("area_update"));
    }

    private void unRegister() {
        stopService(new Intent(mContext, LunBoService.class));
        if (areaUpdateReceiver != null) {
            unregisterReceiver(areaUpdateReceiver);
            areaUpdateReceiver = null;
        }
    }

    @Override
    public void areaUpdate() {
        if (homeFragment != null)
            homeFragment.areaUpdate();
        if (banShiFragment != null)
            banShiFragment.areaUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes register from init, so the receiver and LunBoService do not outlive the activity.
        unRegister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; this activity handles no request codes itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to home through the same initFragment path as a tap.
        // Only on home does it ask before exiting, and finish runs only after the positive button.
        if (nowTab != 0)
            initFragment(0, nowTab);
        else {
            new android.support.v7.app.AlertDialog.Builder(this).setTitle("确认退出吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    @Override
    public void getUpdateVersion(String downLoadURL, String versionName, String remark) {
        // The download URL, version name and remark from the update reply go straight into
        // updataDialog.
        updataDialog(downLoadURL, versionName, remark);
    }


    //使用系统自带的下载器 下载
    private void download(String url) {

        // The file name, notification title and description all come from the app_name string, so
        // the saved file is that name plus .apk in the public download folder.
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        Mlog.d("download url = " + url);

        String name=getResources().getString(R.string.app_name);

        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // 设置下载文件的保存位置
        request.setDestinationInExternalPublicDir("download", name+".apk");
        // 设置通知栏的标题
        request.setTitle(name);
        // 设置通知栏的简介
        request.setDescription(name+"正在下载");
        // 下载中和下载完成都在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        /**
         * 设置允许的mime类型
         */
        request.setMimeType("application/vnd.android.package-archive");
        /**
         * 设置可以被media scanner发现
         */
        request.allowScanningByMediaScanner();
        /**
         * 设置是否显示下载界面
         */
        request.setVisibleInDownloadsUi(true);

        // 允许移动网络和WIFI下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        // With roaming disallowed, the queued request does not run while the device is roaming,
        // even on an allowed mobile network.
        request.setAllowedOverRoaming(false);

        /**
         * 将这个下载请求放入队列, 返回一个下载ID，用于后续的查询操作
         */
        long refernece = downloadManager.enqueue(request);

        /**
         * 将下载请求的ID保存到文件中，用作后续查询
         */
        SharedPreferences sPreferences = getSharedPreferences("downloadcomplete", MODE_PRIVATE);
        // The enqueue id is stored under the key refernece in the downloadcomplete preferences;
        // commit writes synchronously, and its boolean result is not checked.
        sPreferences.edit().putLong("refernece", refernece).commit();

    }


}
