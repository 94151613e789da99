/*
 * Splash screen that shows a full-screen image and asks for READ_EXTERNAL_STORAGE if it is not
 * granted. Once the permission is granted, either already or through onRequestPermissionsResult,
 * it creates the app directories. A background thread then waits 3 seconds and posts to handler.
 * The handler checks the network and either opens Cai_MainActivity and finishes, or shows a toast
 * and stays. handler must be assigned before myPermission runs, because the timer thread uses it.
 */
package com.dralaro.smart_zhengwu;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralaro.utils.NetworkDetector;
import com.dralaro.utils.Utils;
import com.dralaro.values.Values;

import java.io.File;

public class ScreenActivity extends Activity {
    /**
     * Request code that onRequestPermissionsResult matches on.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        iv.setBackgroundResource(R.mipmap.screen);
        setContentView(iv);
        this.context = this;
        // Created on the UI thread in onCreate, so the timer threads' messages are handled on the
        // main thread, where startActivity and toasts belong.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //如果网络状态不好的话为提示信息，否则直接跳转到主界面
                if (!NetworkDetector.detect(ScreenActivity.this)) {
                    // No further message is sent after this, so the app stays on the splash
                    // screen.
                    Utils.showToast(ScreenActivity.this, "请打开数据网络使用");
                } else {
                    Intent i = new Intent(getApplicationContext(), Cai_MainActivity.class);
                    startActivity(i);
                    finish();
                }
                return false;
            }
        });
        myPermission();
        // Runs whatever the permission state is.
        CreateDir();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void myPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请存储权限
            ActivityCompat.requestPermissions(ScreenActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            CreateDir();
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The sleep runs on a worker thread so the splash image stays responsive
                        // during the 3000 ms wait.
                        sleep(3000);
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CreateDir();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(3000);
                                handler.sendEmptyMessage(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                } else {
                    // When the permission is denied or the request is cancelled, no timer starts
                    // and the splash screen stays.
                    Utils.showToast(context ,"请在权限管理中设置存储权限，不然会影响正常使用");
                }
            }
            break;
        }
    }

    private Handler handler;

    /**
     * Creates the base directory and its pic, .diskCache and pic/wode subdirectories.
     */
    private void CreateDir() {
        CreateDir(Values.SDCARD_DIR);
        CreateDir(Values.SDCARD_FILE("pic"));
        CreateDir(Values.SDCARD_FILE(".diskCache"));
        CreateDir(Values.SDCARD_FILE("pic/wode"));
    }

    private File CreateDir(String dirName) {
        File destDir = new File(dirName);
        // mkdirs also creates missing parent directories; its boolean result is ignored, so
        // directories that already exist cause no error.
        destDir.mkdirs();
        return destDir;
    }
}
