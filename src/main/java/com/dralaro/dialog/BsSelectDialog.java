/*
 * Builds Android AlertDialog pickers over lists of beans and reports the user's choice through one
 * of two callback interfaces. It also supplies fixed filter lists. The single-choice methods copy
 * each bean's name into a string array, show it with setItems, and pass the request type plus the
 * tapped index to BsSelectIF. The multi-choice method keeps tick state on the beans themselves; on
 * confirm it joins the codes of ticked beans with commas and passes them to BsSelectIF2. Each
 * instance holds only the listener given to its constructor, so it must be built with the
 * interface that matches the dialog it will open. The bumen, ceng, qu and chuangkou methods build
 * a new list on every call.
 */
package com.dralaro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dralaro.utils.Utils;
import com.dralaro.values.AreaBean;
import com.dralaro.values.BsSelectBean;
import com.dralaro.values.CardTypeBean;
import com.dralaro.values.QingKuangBean;
import com.dralaro.values.ShaiXuanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用来通用PopuWindow选择框
 */
public class BsSelectDialog {

    /**
     * Listener for every single-choice dialog; it stays null when the instance was built with the
     * BsSelectIF2 constructor, so those dialogs need the first constructor.
     */
    private BsSelectIF bsSelectIF;
    /**
     * Listener for the multi-choice dialog; it is null unless the second constructor was used.
     */
    private BsSelectIF2 bsSelectIF2;

    /**
     * Use this constructor for every showPopuWindow variant except showPopuWindow_QingKuang.
     */
    public BsSelectDialog(BsSelectIF bsSelectIF) {
        this.bsSelectIF = bsSelectIF;
    }

    /**
     * Use this constructor for showPopuWindow_QingKuang, whose confirm button calls bsSelectIF2
     * and never bsSelectIF.
     */
    public BsSelectDialog(BsSelectIF2 bsSelectIF2) {
        this.bsSelectIF2 = bsSelectIF2;
    }

    /**
     * Receives the caller's type value unchanged, so one listener can tell several dialogs apart,
     * plus a zero-based position. The caller maps that position back into its own list, so that
     * list must keep its order while the dialog is open.
     */
    public interface BsSelectIF {
        /**
         * @param id    请求类型
         * @param which 点击序号
         */
        void onBsSelect(int id, int which);
    }

    /**
     * Receives the type value and a comma-joined string of tag codes. For example, if three beans
     * have codes a, b and c and the first and third are ticked, ids is "a,c".
     */
    public interface BsSelectIF2 {
        /**
         * @param id  请求类型
         * @param ids id集合
         */
        void onBsSelect(int id, String ids);
    }

    /**
     * PopuWindow选择框
     *
     * @param mContext
     * @param title    标题
     * @param beanList 标题选择集合
     * @param type     请求类型
     */
    public void showPopuWindow(final Context mContext, final int type, String title, final List<BsSelectBean> beanList) {
        // Labels are copied in list order, so the which index sent to the callback is the same
        // index into beanList; an empty list gives a dialog with a title and no rows.
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            strs[i] = beanList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        // setItems closes the dialog after a tap. The builder stays cancelable here, so closing it
        // with the back key or by tapping outside sends no callback at all.
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // type is captured from the method argument, so each dialog reports the type it
                // was opened with, even when several share this instance.
                bsSelectIF.onBsSelect(type, which);
            }
        }).show();
    }

    /**
     * PopuWindow选择框
     *
     * @param mContext
     * @param title    标题
     * @param beanList 标题选择集合
     * @param type     请求类型
     */
    public void showPopuWindow_shaiXuan(final Context mContext, final int type, String title, final List<ShaiXuanBean> beanList) {
        // Same flow as showPopuWindow, but over ShaiXuanBean. The lists from bumen, ceng, qu and
        // chuangkou can be shown here, and the returned index matches their build order.
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            strs[i] = beanList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                bsSelectIF.onBsSelect(type, which);
            }
        }).show();
    }

    /**
     * PopuWindow选择框
     *
     * @param mContext
     * @param title    标题
     * @param beanList 标题选择集合
     * @param type     请求类型
     */
    public void showPopuWindow_Area(final Context mContext, final int type, String title, final List<AreaBean> beanList) {
        // Same flow as showPopuWindow, reading names from AreaBean.
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            strs[i] = beanList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                bsSelectIF.onBsSelect(type, which);
            }
        }).show();
    }

    /**
     * PopuWindow选择框
     *
     * @param mContext
     * @param title    标题
     * @param beanList 标题选择集合
     * @param type     请求类型
     */
    public void showPopuWindow_CardType(final Context mContext, final int type, String title, final List<CardTypeBean> beanList) {
        // Same flow for CardTypeBean. showPopuWindow_WenHua and showPopuWindow_JiGuan below take
        // the same bean type and run the same steps.
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            strs[i] = beanList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                bsSelectIF.onBsSelect(type, which);
            }
        }).show();
    }

    /**
     * PopuWindow选择框
     *
     * @param mContext
     * @param title    标题
     * @param beanList 标题选择集合
     * @param type     请求类型
     */
    public void showPopuWindow_WenHua(final Context mContext, final int type, String title, final List<CardTypeBean> beanList) {
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            strs[i] = beanList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                bsSelectIF.onBsSelect(type, which);
            }
        }).show();
    }

    /**
     * PopuWindow选择框
     *
     * @param mContext
     * @param title    标题
     * @param beanList 标题选择集合
     * @param type     请求类型
     */
    public void showPopuWindow_JiGuan(final Context mContext, final int type, String title, final List<CardTypeBean> beanList) {
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            strs[i] = beanList.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                bsSelectIF.onBsSelect(type, which);
            }
        }).show();
    }

    /**
     * PopuWindow选择框(多选框)
     *
     * @param mContext
     * @param title      标题
     * @param beanList   标题选择集合
     * @param type       请求类型
     * @param intentType 操作请求类型
     */
    public void showPopuWindow_QingKuang(final Context mContext, final int type, String title, final List<QingKuangBean> beanList, final int intentType) {
        // A new buffer is made each time the dialog is shown. It is filled only inside the confirm
        // handler, which runs once because the positive button closes the dialog.
        final StringBuffer sb = new StringBuffer();
        String[] strs = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            // The shown labels come from getTagName while the result uses getTagCode, so the text
            // the user sees and the codes returned can differ.
            strs[i] = beanList.get(i).getTagName();
            // The boxes open unticked, so the beans start unticked too.
            beanList.get(i).setCheck(false);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        // A null checked array opens every row unticked, which matches the reset above. Index i in
        // the listener is the bean's own index because strs was filled in list order.
        builder.setMultiChoiceItems(strs, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                // Tick state is written onto the caller's beans, so after confirm the caller's
                // list also shows the final choices.
                if (isChecked)
                    beanList.get(i).setCheck(true);
                else
                    beanList.get(i).setCheck(false);
            }
        });
        // Tapping this button runs the join below and then closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Beans are walked in list order, so codes come out in display order whatever
                // order they were tapped in. With x and z ticked, the buffer goes from "" to "x"
                // to "x,z".
                for (QingKuangBean bean : beanList) {
                    if (bean.isCheck()) {
                        // This empty check acts as a first-item test: only the first code is
                        // appended without a leading comma.
                        if (Utils.isEmpty(sb.toString()))
                            sb.append(bean.getTagCode());
                        else
                            sb.append("," + bean.getTagCode());
                    }
                }

                // If any bean is ticked, the joined codes go to bsSelectIF2.
                if (!Utils.isEmpty(sb.toString()))
                    bsSelectIF2.onBsSelect(type, sb.toString());
                else {
                    // With nothing ticked, the user sees a toast. The callback then fires with the
                    // empty buffer only when intentType is 2; for any other intentType the dialog
                    // closes without a callback.
                    Utils.showToast(mContext, "您未选择情况");
                    if (2 == intentType)
                        bsSelectIF2.onBsSelect(type, sb.toString());
                }
            }
        });
        // setCancelable(false) also blocks the back key. With no negative button, the confirm
        // button is the only way to close this dialog.
        builder.setCancelable(false);       //点击框外不消失
        builder.show();
    }

    /**
     * 部门筛选
     */
    public List<ShaiXuanBean> bumen() {
        // Returns a new list of 40 department entries, each built from a fixed id string, a
        // display name and false as the third argument. Because the list is new on each call,
        // changes made to these beans never carry over into a later call.
        List<ShaiXuanBean> bumenList = new ArrayList<ShaiXuanBean>();

        // Entries are added in display order, so an index picked from showPopuWindow_shaiXuan is
        // the position of the entry here.
        ShaiXuanBean shaiXuanBean = new ShaiXuanBean("HZ28810342933aa90142a700d1a324fc", "市发改委", false);
        bumenList.add(shaiXuanBean);

        ShaiXuanBean shaiXuanBean1 = new ShaiXuanBean("HZ28810342933aa9014298e2d1530ba9", "市规划委", false);
        bumenList.add(shaiXuanBean1);

        ShaiXuanBean shaiXuanBean2 = new ShaiXuanBean("HZ28810342b82a7b0142bde71c352000", "市国土局", false);
        bumenList.add(shaiXuanBean2);

        ShaiXuanBean shaiXuanBean3 = new ShaiXuanBean("HZ28810342c2034e0142cadc88b93c52", "市编办", false);
        bumenList.add(shaiXuanBean3);

        ShaiXuanBean shaiXuanBean4 = new ShaiXuanBean("HZ28810342933aa90142a84ed0b730a6", "市经信委", false);
        bumenList.add(shaiXuanBean4);

        ShaiXuanBean shaiXuanBean5 = new ShaiXuanBean("HZ28810342adda630142b22b22330b26", "市文化局", false);
        bumenList.add(shaiXuanBean5);

        ShaiXuanBean shaiXuanBean6 = new ShaiXuanBean("HZ28810342c2034e0142cadcf92f3c59", "市民防局", false);
        bumenList.add(shaiXuanBean6);

        ShaiXuanBean shaiXuanBean7 = new ShaiXuanBean("HZ28810342933aa9014298d218710b6a", "市住建委", false);
        bumenList.add(shaiXuanBean7);

        ShaiXuanBean shaiXuanBean8 = new ShaiXuanBean("HZ288103428fce4c0142932211c10249", "市环保局", false);
        bumenList.add(shaiXuanBean8);

        ShaiXuanBean shaiXuanBean9 = new ShaiXuanBean("HZ28810342c2034e0142cadc09dd3c4b", "市交通委", false);
        bumenList.add(shaiXuanBean9);

        ShaiXuanBean shaiXuanBean10 = new ShaiXuanBean("HZ28810342b82a7b0142bc42fd650741", "市水务局", false);
        bumenList.add(shaiXuanBean10);

        ShaiXuanBean shaiXuanBean11 = new ShaiXuanBean("HZ2881f4424539dd01424542bb810041", "市文物局", false);
        bumenList.add(shaiXuanBean11);

        ShaiXuanBean shaiXuanBean12 = new ShaiXuanBean("7ac3b36c35db459b9b6e51289b27c853", "市安全局", false);
        bumenList.add(shaiXuanBean12);

        ShaiXuanBean shaiXuanBean13 = new ShaiXuanBean("HZ28810342b82a7b0142c06a56922360", "市质监局", false);
        bumenList.add(shaiXuanBean13);

        ShaiXuanBean shaiXuanBean14 = new ShaiXuanBean("HZ28810342b82a7b0142bddda9851f48", "市民委", false);
        bumenList.add(shaiXuanBean14);

        ShaiXuanBean shaiXuanBean15 = new ShaiXuanBean("HZ288103428fce4c01429275e05d0182", "市商务委", false);
        bumenList.add(shaiXuanBean15);

        ShaiXuanBean shaiXuanBean16 = new ShaiXuanBean("HZ28810342b82a7b0142bd8b55c818f9", "市旅游委", false);
        bumenList.add(shaiXuanBean16);

        ShaiXuanBean shaiXuanBean17 = new ShaiXuanBean("HZ28810342b82a7b0142b85d02120117", "市安监局", false);
        bumenList.add(shaiXuanBean17);

        ShaiXuanBean shaiXuanBean18 = new ShaiXuanBean("HZ5454e64379a4f7014385385d7428b6", "市新闻出版广电局", false);
        bumenList.add(shaiXuanBean18);

        ShaiXuanBean shaiXuanBean19 = new ShaiXuanBean("HZ5454e64336a14b014337aad1522528", "市金融局", false);
        bumenList.add(shaiXuanBean19);

        ShaiXuanBean shaiXuanBean20 = new ShaiXuanBean("HZ28810342b82a7b0142bb5952c6029d", "市园林绿化局", false);
        bumenList.add(shaiXuanBean20);

        ShaiXuanBean shaiXuanBean21 = new ShaiXuanBean("HZ5454e64336a14b014337e7db3c59e1", "市地震局", false);
        bumenList.add(shaiXuanBean21);

        ShaiXuanBean shaiXuanBean22 = new ShaiXuanBean("HZ28810342933aa90142989a15e80a34", "市工商局", false);
        bumenList.add(shaiXuanBean22);

        ShaiXuanBean shaiXuanBean23 = new ShaiXuanBean("HZ28810342b82a7b0142bd9cbd7519bb", "市地税局", false);
        bumenList.add(shaiXuanBean23);

        ShaiXuanBean shaiXuanBean24 = new ShaiXuanBean("HZ28810342c2034e0142cade00313c68", "市统计局", false);
        bumenList.add(shaiXuanBean24);

        ShaiXuanBean shaiXuanBean25 = new ShaiXuanBean("HZ28810342933aa90142ad354e263614", "市教委", false);
        bumenList.add(shaiXuanBean25);

        ShaiXuanBean shaiXuanBean26 = new ShaiXuanBean("HZ28810342933aa90142a279547b1d2d", "市科委", false);
        bumenList.add(shaiXuanBean26);

        ShaiXuanBean shaiXuanBean27 = new ShaiXuanBean("HZ28810342b82a7b0142bccc6d5312cf", "市民政局", false);
        bumenList.add(shaiXuanBean27);

        ShaiXuanBean shaiXuanBean28 = new ShaiXuanBean("HZ28810342b82a7b0142bb687dd302e2", "市司法局", false);
        bumenList.add(shaiXuanBean28);

        ShaiXuanBean shaiXuanBean29 = new ShaiXuanBean("HZ5454e64336a14b014337aa2c732521", "市财政局", false);
        bumenList.add(shaiXuanBean29);

        ShaiXuanBean shaiXuanBean30 = new ShaiXuanBean("HZ28810342933aa90142a86e7a8b3124", "市卫生计生委", false);
        bumenList.add(shaiXuanBean30);

        ShaiXuanBean shaiXuanBean31 = new ShaiXuanBean("HZ28810342c2034e0142cb22084b3e13", "市知识产权局", false);
        bumenList.add(shaiXuanBean31);

        ShaiXuanBean shaiXuanBean32 = new ShaiXuanBean("HZ28810342c2034e0142cadb64653c44", "市侨办", false);
        bumenList.add(shaiXuanBean32);

        ShaiXuanBean shaiXuanBean33 = new ShaiXuanBean("HZ28810342c2034e0142cadd65c03c60", "市农业局", false);
        bumenList.add(shaiXuanBean33);

        ShaiXuanBean shaiXuanBean34 = new ShaiXuanBean("80bffd23a2134a5f9e71c6ed052fe409", "市公安局", false);
        bumenList.add(shaiXuanBean34);

        ShaiXuanBean shaiXuanBean35 = new ShaiXuanBean("7cf83808adde45ed835da59790a635d9", "市市政市容委", false);
        bumenList.add(shaiXuanBean35);

        ShaiXuanBean shaiXuanBean36 = new ShaiXuanBean("1f6aea4db3c84e7b9bf8131eaab8296a", "市档案局", false);
        bumenList.add(shaiXuanBean36);

        ShaiXuanBean shaiXuanBean37 = new ShaiXuanBean("8089b31cc0074fb8b97525783bb88a27", "市保密局", false);
        bumenList.add(shaiXuanBean37);

        ShaiXuanBean shaiXuanBean38 = new ShaiXuanBean("HZ5454e64336a14b014337ac936531e2", "市中医管理局", false);
        bumenList.add(shaiXuanBean38);

        ShaiXuanBean shaiXuanBean39 = new ShaiXuanBean("HZ28810342b82a7b0142bb67898502d9", "市食品药品监督局", false);
        bumenList.add(shaiXuanBean39);

        // The caller owns the returned list and may change it freely.
        return bumenList;
    }

    /**
     * 层级筛选
     */
    public List<ShaiXuanBean> ceng() {
        // Four entries whose id and label are both the digits 1 to 4. Picker index n gives the
        // entry with id n+1; for example, index 2 gives "3".
        List<ShaiXuanBean> cengList = new ArrayList<ShaiXuanBean>();

        ShaiXuanBean shaiXuanBean = new ShaiXuanBean("1", "1", false);
        cengList.add(shaiXuanBean);

        ShaiXuanBean shaiXuanBean1 = new ShaiXuanBean("2", "2", false);
        cengList.add(shaiXuanBean1);

        ShaiXuanBean shaiXuanBean2 = new ShaiXuanBean("3", "3", false);
        cengList.add(shaiXuanBean2);

        ShaiXuanBean shaiXuanBean3 = new ShaiXuanBean("4", "4", false);
        cengList.add(shaiXuanBean3);

        return cengList;
    }

    /**
     * 区筛选
     */
    public List<ShaiXuanBean> qu() {
        // Three entries A, B and C, each with id equal to label; index 0 is A and index 2 is C.
        List<ShaiXuanBean> quList = new ArrayList<ShaiXuanBean>();

        ShaiXuanBean shaiXuanBean = new ShaiXuanBean("A", "A", false);
        quList.add(shaiXuanBean);

        ShaiXuanBean shaiXuanBean1 = new ShaiXuanBean("B", "B", false);
        quList.add(shaiXuanBean1);

        ShaiXuanBean shaiXuanBean2 = new ShaiXuanBean("C", "C", false);
        quList.add(shaiXuanBean2);

        return quList;
    }

    /**
     * 窗口筛选
     */
    public List<ShaiXuanBean> chuangkou() {
        // Twenty-two entries numbered 1 to 22, each with id equal to label. The id is always one
        // more than the picker index; for example, index 9 gives "10".
        List<ShaiXuanBean> chuangkouList = new ArrayList<ShaiXuanBean>();

        ShaiXuanBean shaiXuanBean = new ShaiXuanBean("1", "1", false);
        chuangkouList.add(shaiXuanBean);

        ShaiXuanBean shaiXuanBean1 = new ShaiXuanBean("2", "2", false);
        chuangkouList.add(shaiXuanBean1);

        ShaiXuanBean shaiXuanBean2 = new ShaiXuanBean("3", "3", false);
        chuangkouList.add(shaiXuanBean2);

        ShaiXuanBean shaiXuanBean3 = new ShaiXuanBean("4", "4", false);
        chuangkouList.add(shaiXuanBean3);

        ShaiXuanBean shaiXuanBean4 = new ShaiXuanBean("5", "5", false);
        chuangkouList.add(shaiXuanBean4);

        ShaiXuanBean shaiXuanBean5 = new ShaiXuanBean("6", "6", false);
        chuangkouList.add(shaiXuanBean5);

        ShaiXuanBean shaiXuanBean6 = new ShaiXuanBean("7", "7", false);
        chuangkouList.add(shaiXuanBean6);

        ShaiXuanBean shaiXuanBean7 = new ShaiXuanBean("8", "8", false);
        chuangkouList.add(shaiXuanBean7);

        ShaiXuanBean shaiXuanBean8 = new ShaiXuanBean("9", "9", false);
        chuangkouList.add(shaiXuanBean8);

        ShaiXuanBean shaiXuanBean9 = new ShaiXuanBean("10", "10", false);
        chuangkouList.add(shaiXuanBean9);

        ShaiXuanBean shaiXuanBean10 = new ShaiXuanBean("11", "11", false);
        chuangkouList.add(shaiXuanBean10);

        ShaiXuanBean shaiXuanBean11 = new ShaiXuanBean("12", "12", false);
        chuangkouList.add(shaiXuanBean11);

        ShaiXuanBean shaiXuanBean12 = new ShaiXuanBean("13", "13", false);
        chuangkouList.add(shaiXuanBean12);

        ShaiXuanBean shaiXuanBean13 = new ShaiXuanBean("14", "14", false);
        chuangkouList.add(shaiXuanBean13);

        ShaiXuanBean shaiXuanBean14 = new ShaiXuanBean("15", "15", false);
        chuangkouList.add(shaiXuanBean14);

        ShaiXuanBean shaiXuanBean15 = new ShaiXuanBean("16", "16", false);
        chuangkouList.add(shaiXuanBean15);

        ShaiXuanBean shaiXuanBean16 = new ShaiXuanBean("17", "17", false);
        chuangkouList.add(shaiXuanBean16);

        ShaiXuanBean shaiXuanBean17 = new ShaiXuanBean("18", "18", false);
        chuangkouList.add(shaiXuanBean17);

        ShaiXuanBean shaiXuanBean18 = new ShaiXuanBean("19", "19", false);
        chuangkouList.add(shaiXuanBean18);

        ShaiXuanBean shaiXuanBean19 = new ShaiXuanBean("20", "20", false);
        chuangkouList.add(shaiXuanBean19);

        ShaiXuanBean shaiXuanBean20 = new ShaiXuanBean("21", "21", false);
        chuangkouList.add(shaiXuanBean20);

        ShaiXuanBean shaiXuanBean21 = new ShaiXuanBean("22", "22", false);
        chuangkouList.add(shaiXuanBean21);

        // As with the other filter lists, each call returns a fresh list, so selections on one
        // copy do not affect another.
        return chuangkouList;
    }

}
