/*
 * Uploads one local image as multipart form data and passes the server's stored path to an
 * UpLoadPicIF listener. The constructor stores its arguments and derives the upload file name from
 * the local path. request() posts the file together with the businessId and fileId fields. The
 * callback then routes the reply to getPicPath on status 200 and to error() otherwise.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片
 */

public class UploadPicAPI implements INetModel {

    private String token; //身份标识
    private String businessId;
    private String fileId;
    private String picPath;
    /**
     * Not passed in; derived from picPath in the constructor.
     */
    private String picName;
    private UpLoadPicIF upLoadPicIF;


    public UploadPicAPI(String token, String businessId, String fileId, String picPath, UpLoadPicIF upLoadPicIF) {
        this.token = token;
        this.picPath = picPath;
        this.businessId = businessId;
        this.fileId = fileId;
        this.upLoadPicIF = upLoadPicIF;
        // The name is the last piece after a slash: /sdcard/DCIM/a.jpg gives a.jpg, and a path
        // with no slash is used whole. split drops trailing empty pieces, so dir/b/ gives b. A
        // null picPath throws NullPointerException here.
        String pathParts[] = picPath.split("/");
        picName = pathParts[pathParts.length-1];
    }

    /**
     * Uploads the file at picPath as multipart form data. getPicPath is called only on status 200,
     * error on any other status. A JSONException produces no callback.
     */
    @Override
    public void request() {
        String url = Values.ServiceURL + "api/business/upload";
        // Logs the local path, not the endpoint.
        Mlog.d("图片上传地址 = " + picPath);
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", token)
                .addParams("businessId", businessId)
                .addParams("fileId", fileId)
                .addFile(fileId,picName,new File(picPath))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.fillInStackTrace();
                // error() takes no arguments, so the exception's detail does not reach the
                // listener.
                upLoadPicIF.error();
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("图片上传 = " + response);
                // Unlike the other requests in this package, the raw reply is parsed with no
                // empty-string replacement.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Takes data.save_path as a string and passes it on unchanged.
                        upLoadPicIF.getPicPath(data.getString("save_path"));
                    } else {
                        upLoadPicIF.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * error() is called on network failure and on a reply whose status is not 200.
     */
    public interface UpLoadPicIF{
        /**
         * Receives the server's save_path on success.
         */
        void getPicPath(String save_path);
        void error();
    }

}
