/*
 * Shares a title, a text and a link through the system share chooser. setShareUrl stores the three
 * parts, openShare joins them into one plain-text message, and onActivityResult passes results on
 * to UMShareAPI.
 */
package com.dralaro.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * 分享: hands a link on to the apps that take shared text.
 */
public class UMengShareUtil {

    private Activity activity;
    private String title;
    private String text;
    private String url;

    public UMengShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void setShareUrl(String title, String text, String url) {
        this.title = title;
        this.text = text;
        this.url = url;
    }

    public void openShare() {
        // Puts each part that is present on its own line; for example title "A", no text and url
        // "u" give "A\nu". Parts that are null, empty or "null" are left out.
        StringBuilder sb = new StringBuilder();
        if (!Utils.isEmpty(title)) {
            sb.append(title).append('\n');
        }
        if (!Utils.isEmpty(text)) {
            sb.append(text).append('\n');
        }
        sb.append(Cai_Null.setText(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, Cai_Null.setText(title));
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        // createChooser makes the system list appear every time, even when only one app can take
        // the text.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
