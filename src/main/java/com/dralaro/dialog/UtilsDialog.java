/*
 * Shows single-choice dialogs for picking a county, a township or a village from area data loaded
 * through AreaAPI. Each picker sends an AreaAPI request with the given parent id and area type.
 * When the result arrives, it turns the AreaBean list into row labels with listToStrings, shows
 * them in an AlertDialog, and passes the tapped bean to that picker's own callback interface. The
 * three pickers differ only in dialog title and callback type, and the class keeps no state
 * besides its shared instance.
 */
package com.dralaro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dralaro.apis.AreaAPI;
import com.dralaro.values.AreaBean;

import java.util.List;

/**
 * Title: UtilsDialog
 * <p/>
 * Description:弹窗控件类
 */
public class UtilsDialog {

    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static UtilsDialog instance = null;

    public static UtilsDialog getInstance() {
        // Both the null check and the creation run under a lock on the class, so concurrent first
        // calls still produce just one instance.
        synchronized (UtilsDialog.class) {
            if (instance == null) {
                instance = new UtilsDialog();
            }
        }
        return instance;
    }

    /**
     * Receives the county tapped in the dialog shown by quXianXuanZhe.
     */
    public interface quXianCallBack {
        void callBack(AreaBean areaBean);
    }

    /**
     * 区县选择
     */
    public void quXianXuanZhe(final Context mContext, String parentId, String areaType,
                              final quXianCallBack callBack) {
        // The dialog is built only inside the result callback, so nothing appears until AreaAPI
        // hands back the list, and the caller learns the choice only through callBack.
        new AreaAPI(parentId, areaType, null,
                new AreaAPI.AreaAPIIF() {
                    @Override
                    public void getAreaResult(boolean flag, final List<AreaBean> beans) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);// 创建对话框的构建器
                        builder.setTitle("请选择区县");// 完成标题设定
                        builder.setItems(listToStrings(beans),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the tapped row index. Rows come from
                                        // listToStrings in list order, so it maps directly to
                                        // beans.get(which).
                                        AreaBean areaBean = beans.get(which);
                                        callBack.callBack(areaBean);
                                        // The tapped bean is passed to the callback before the
                                        // result list is emptied, so the callback already holds
                                        // its own reference to that bean.
                                        beans.clear();
                                    }
                                });
                        // 实例化对话框并将其显示出来
                        builder.create().show();
                    }
                }).request();

    }

    /**
     * Maps each bean to its name in list order, so a dialog row index equals the bean's list
     * index; an empty list gives an empty array, and a null list throws NullPointerException at
     * beans.size().
     */
    private String[] listToStrings(List<AreaBean> beans) {


        String[] names = new String[beans.size()];

        for (int i = 0; i < beans.size(); i++) {
            names[i] = beans.get(i).getName();

        }

        return names;
    }

    public interface chengZhenCallBack {
        void callBack(AreaBean areaBean);
    }

    /**
     * 乡镇选择
     */
    public void chengZhenXuanZhe(final Context mContext, String parentId, String areaType,
                                 final chengZhenCallBack callBack) {
        new AreaAPI(parentId, areaType, null,
                new AreaAPI.AreaAPIIF() {
                    @Override
                    public void getAreaResult(boolean flag, final List<AreaBean> beans) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);// 创建对话框的构建器
                        builder.setTitle("请选择乡镇");// 完成标题设定
                        builder.setItems(listToStrings(beans),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same row-to-bean lookup as the county picker; the
                                        // callback again runs before beans.clear() empties the
                                        // result list.
                                        AreaBean areaBean = beans.get(which);
                                        callBack.callBack(areaBean);
                                        beans.clear();
                                    }
                                });
                        // 实例化对话框并将其显示出来
                        builder.create().show();
                    }
                }).request();

    }

    public interface cunCallBack {
        void callBack(AreaBean areaBean);
    }

    /**
     * 村选择
     */
    public void cunXuanZhe(final Context mContext, String parentId, String areaType,
                           final cunCallBack callBack) {
        // Village picker with the same request, dialog and callback flow as the other two; only
        // the title and callback type differ.
        new AreaAPI(parentId, areaType, null,
                new AreaAPI.AreaAPIIF() {
                    @Override
                    public void getAreaResult(boolean flag, final List<AreaBean> beans) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);// 创建对话框的构建器
                        builder.setTitle("请选择村");// 完成标题设定
                        builder.setItems(listToStrings(beans),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AreaBean areaBean = beans.get(which);
                                        callBack.callBack(areaBean);
                                        beans.clear();
                                    }
                                });
                        // 实例化对话框并将其显示出来
                        builder.create().show();
                    }
                }).request();

    }
}
