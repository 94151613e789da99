/*
 * Wraps a ProgressDialog whose title and message can be set before or after it exists. setTitle
 * and setMessage store the text and apply it at once to a dialog already built; create builds a
 * new dialog, replacing any earlier one, and applies the stored texts. show and cancel do nothing
 * until create has run.
 */
package com.dralaro.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中弹窗: set the texts, create once per screen, then show and cancel as often as needed.
 */
public class LoadingProgressDialog {

    private ProgressDialog dialog;
    private Context context;
    private String title;
    private String message;

    public void setTitle(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    /** style 0 is the default theme. */
    public void create(Context context, int style) {
        this.context = context;
        dialog = new ProgressDialog(context, style);
        // A tap outside does not close it.
        dialog.setCanceledOnTouchOutside(false);
        if (title != null) {
            dialog.setTitle(title);
        }
        // The message is applied even when null, whereas the title is applied only once set.
        dialog.setMessage(message);
    }

    public void show() {
        // A dialog that is already showing is not shown again.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        // A finishing Activity is skipped, since its window may be going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    /** Safe to call when not showing. */
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            // Any error from dismiss is only logged.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
