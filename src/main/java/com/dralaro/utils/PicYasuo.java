/*
 * Shrinks a picture off the main thread with CCM_Bitmap, saves it in the picture folder under its
 * own file name, repoints the bean at the copy, then hands the bean to the callback on the UI
 * thread.
 */
package com.dralaro.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dralaro.values.CaiLiaofileBean;
import com.dralaro.values.Values;

public class PicYasuo extends AsyncTask<Void, Void, Boolean> {

    private String filePath;
    private CaiLiaofileBean info;
    private YaSuoIF yaSuoIF;

    public PicYasuo(CaiLiaofileBean info, YaSuoIF yaSuoIF) {
        this.info = info;
        this.yaSuoIF = yaSuoIF;

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            String path = info.getPicPath();
            // The text after the last slash is the name, so /a/b/x.jpg gives x.jpg.
            String[] parts = path.split("/");
            String fileName = parts[parts.length - 1];
            Bitmap bitmap = CCM_Bitmap.ratio(info.getPicPath(), 600.0f, 600.0f);
            CCM_Bitmap.getBitmapToFile(bitmap, Values.SDCARD_FILE(Values.SDCARD_PIC) + fileName);
            filePath = Values.SDCARD_FILE(Values.SDCARD_PIC) + fileName;
            info.setPicPath(filePath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // The callback runs only on success; after an exception the bean keeps its old path and no
        // call is made.
        if (success) {
            yaSuoIF.YaSuo(info);
        }
    }

    public interface YaSuoIF {
        public void YaSuo(CaiLiaofileBean info);
    }
}
