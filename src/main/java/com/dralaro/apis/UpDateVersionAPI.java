/*
 * Asks the server for the latest app version and tells an UpdateVersionIF listener when that
 * version is newer than the installed one. request() sends versionCode as a GET parameter to
 * api/version/getLatest. The reply's data object supplies the download URL, the version name and
 * an optional remark, which go to getUpdateVersion.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class UpDateVersionAPI implements INetModel {

    /**
     * The installed version; a reply must carry a strictly greater versionCode to be reported.
     */
    private int versionCode;
    private UpdateVersionIF updateVersionIF;

    public UpDateVersionAPI(int versionCode, UpdateVersionIF updateVersionIF) {
        this.versionCode = versionCode;
        this.updateVersionIF = updateVersionIF;
    }

    /**
     * The listener hears only of a version newer than the one given; nothing is reported
     * otherwise, nor on errors.
     */
    @Override
    public void request() {
        String url = Values.ServiceURL + "api/version/getLatest";
        OkHttpUtils.get().url(url)
                .addParams("versionCode", versionCode + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("版本更新result = " + response);
                // Every empty string "" in the raw text becomes null before parsing.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or null status counts as failure, as does any status other than
                    // 200; neither reaches the listener.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        // For example, installed 5 and server 6 is reported, while server 5 or
                        // lower stays silent.
                        if (data.getInt("versionCode") > versionCode) {
                            updateVersionIF.getUpdateVersion(data.getString("downLoadURL"),
                                    data.getString("versionName"), data.optString("remark", ""));
                        }
                    }
                } catch (JSONException e) {
                    // A missing data field ends here, logged but not reported.
                    e.printStackTrace();
                }
            }
        });
    }

    public interface UpdateVersionIF {
        void getUpdateVersion(String downLoadURL, String versionName, String remark);
    }
}
