/*
 * Renders a list of BiaoGeBean form fields as RecyclerView rows and writes what the user enters
 * back into those same beans, so the caller reads results from the list it passed in. The
 * constructor runs trimData once. It marks the first row of each parent-title run, removes beans
 * whose code contains "_ext", and parses child-list JSON, all in place on the caller's list.
 * getItemViewType picks one of nine layouts from the bean's isAdd flag, property type, expression
 * and parent name. onBindViewHolder then hands each holder to a helper that fills the views and
 * attaches watchers, date-picker callbacks, radio callbacks or child-row editors. An enable value
 * of 2 disables the input widgets and hides the add and delete buttons of child lists.
 */
package com.dralaro.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.dialog.TimePickerDialog;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.BiaoGeBean;
import com.dralaro.values.UserInfo;
import com.dralaro.values.ZiDianBean;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;
import com.dralaro.views.linearlayoutforlistview.MyLinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表格
 *
 */
public class BiaoGeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the inflater, the date picker, the child-list and radio adapters, and the
     * application context that isLogin uses to reach ACache.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This is the caller's list, not a copy. trimData removes entries from it and sets flags and
     * child data on its beans. Every watcher and callback stores values into its beans.
     */
    private List<BiaoGeBean> biaoGeBeanList;
    /**
     * Only the value 2 is tested. It disables the edit and date fields and hides the child-list
     * add and delete buttons. Any other value leaves the widgets as the layout defines them.
     */
    private int enable;
    //日期选择器
    private TimePickerDialog timePickerDialog;

    /**
     * Built in trimData and used there to turn a child-list property value into a list of string
     * maps. The date format only affects Date-typed targets, which that parse does not use.
     */
    private Gson mGson;

    /**
     * 用户信息
     */
    private UserInfo userInfo;

    /**
     * 单行文本
     */
    private static int VIEWTYPE_DANHANG = 0;

    /**
     * 单行父标题
     */
    private static int VIEWTYPE_DANHANG_P = 1;

    /**
     * 单行选择
     */
    private static int VIEWTYPE_DANHANG_X = 2;

    /**
     * 单行选择带父标题
     */
    private static int VIEWTYPE_DANHANG_X_P = 3;

    /**
     * 多行文本
     */
    private static int VIEWTYPE_DUOHANG = 4;

    /**
     * 子列表
     */
    private static int VIEWTYPE_CHILD_LIST = 5;

    /**
     * 子典
     */
    private static int VIEWTYPE_ZIDIAN = 6;

    /**
     * 子典带父类
     */
    private static int VIEWTYPE_ZIDIAN_P = 7;

    /**
     * 标题提示
     */
    private static int VIEWTYPE_TITLE_TISHI = -2;

    /**
     * trimData runs here, before RecyclerView asks for a count or a view type. Everything the
     * adapter reports already reflects the "_ext" removal and the parent flags.
     */
    public BiaoGeRecyclerAdapter(Context context, List<BiaoGeBean> biaoGeBeanList, int enable) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.biaoGeBeanList = biaoGeBeanList;
        this.enable = enable;

        trimData();
        initRadioData();
    }

    //trim数据
    private void trimData() {
        // Marks the first bean of each run of consecutive beans sharing a non-empty parent name,
        // drops beans whose code contains "_ext", and parses child-list values. Example: parent
        // names A, A, B, A give parentFlag true, false, true, true. An empty name or a dropped bean
        // leaves parentTag unchanged, so A, empty, A flags only the first A.
        String parentTag = "";
        // Created before the loop because the type-3 branch below needs it on the first child-list
        // bean it meets.
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
        BiaoGeBean bean;
        String parentName;
        List<HashMap<String, String>> childListData;
        // The loop bound is re-read on every pass because the list shrinks when an "_ext" bean is
        // removed.
        for (int i = 0; i < biaoGeBeanList.size(); i++) {
            bean = biaoGeBeanList.get(i);
            parentName = bean.getParentName();
            // The "_ext" test here keeps a bean that is about to be removed from becoming the
            // first row of a parent run.
            if (!Utils.isEmpty(parentName) && !parentName.equals(parentTag) && !bean.getPropertyCode().contains("_ext")) {
                bean.setParentFlag(true);

                parentTag = parentName;
            }

            // Every type-2 bean gets its own fresh three-option list from initRadioData, replacing
            // whatever option list it held before.
            if (bean.getPropertyType() == 2) {
                //单选的初始化数据
                bean.setZiDianBeanList(initRadioData());
            }
            if (bean.getPropertyCode().contains("_ext")) {
                // The list is changed in place, so getItemCount and every position used later see
                // the shorter list.
                biaoGeBeanList.remove(bean);
                // Stepping back one keeps the element that slid into this slot from being skipped.
                // With [a, b_ext, c], i is 1 when b_ext is removed, drops to 0, and the loop's
                // increment lands on 1, which now holds c.
                i--;
            }
            // A type-3 value is expected to be JSON text of an array of objects with string
            // values, such as [{"k":"v"},{"k":"w"}]. That example parses into two maps. ziBiaoDan
            // later shows one child row per map.
            if(bean.getPropertyType() == 3){
                Mlog.d("data = " + bean.getPropertyValue().toString());
                childListData = mGson.fromJson(bean.getPropertyValue().toString(), new TypeToken<List<HashMap<String, String>>>() {
                }.getType());
                bean.setChildListData(childListData);
            }
        }
    }

    //单选的固定数据
    private List<ZiDianBean> initRadioData() {
        // Returns three options with code values "1", "2" and "3", labelled unmarried, married and
        // widowed. The code value of the option chosen is what the radio callbacks store as the
        // bean's property value.
        List<ZiDianBean> ziDianBeanList = new ArrayList<>();
        ZiDianBean ziDianBean = new ZiDianBean();
        ziDianBean.setCodeName("未婚");
        ziDianBean.setCodeValue("1");
        ziDianBeanList.add(ziDianBean);

        ZiDianBean ziDianBean1 = new ZiDianBean();
        ziDianBean1.setCodeName("已婚");
        ziDianBean1.setCodeValue("2");
        ziDianBeanList.add(ziDianBean1);

        ZiDianBean ziDianBean2 = new ZiDianBean();
        ziDianBean2.setCodeName("丧偶");
        ziDianBean2.setCodeValue("3");
        ziDianBeanList.add(ziDianBean2);

        return ziDianBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 stays when no branch matches, for example property type 4. onCreateViewHolder then
        // falls through to the null layout.
        int viewType = -1;
        BiaoGeBean bean = this.biaoGeBeanList.get(position);
        int propertyType = bean.getPropertyType();
        String expression = bean.getExpression();
        String parentName = bean.getParentName();

        // isAdd is tested first, so a bean flagged this way gets the title-hint layout whatever
        // its property type.
        if (bean.isAdd()) {
            //有标题提示的布局。
            viewType = VIEWTYPE_TITLE_TISHI;
        } else if (propertyType == 0) {
            //单行文本
            if (expression.equals("date")) {
                //日期时间类型
                viewType = Utils.isEmpty(parentName) ? VIEWTYPE_DANHANG_X : VIEWTYPE_DANHANG_X_P;
            } else {
                // A non-empty parent name alone picks the parent layout. Whether the title inside
                // it is shown is decided later by parentFlag. Example: type 0, expression "text",
                // parent name "X" gives VIEWTYPE_DANHANG_P (1).
                viewType = Utils.isEmpty(parentName) ? VIEWTYPE_DANHANG : VIEWTYPE_DANHANG_P;
            }
        } else if (propertyType == 1) {
            //多行文本
            viewType = VIEWTYPE_DUOHANG;
        } else if (propertyType == 2) {
            //子典(单选)
            viewType = Utils.isEmpty(parentName) ? VIEWTYPE_ZIDIAN : VIEWTYPE_ZIDIAN_P;
        } else if (propertyType == 3) {
            //子列表
            viewType = VIEWTYPE_CHILD_LIST;
        }
        // Multi-line and child-list rows ignore the parent name, so they never get a parent title.
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to its own holder class and layout. Any other value, including the
        // -1 default, gets NullViewHolder. onBindViewHolder tells the types apart by holder class,
        // so a new type needs both a branch here and one there.
        return viewType == VIEWTYPE_DANHANG ? new DanhangViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang, parent, false))
                : viewType == VIEWTYPE_DANHANG_P ? new DanhangParentViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang_parent, parent, false))
                : viewType == VIEWTYPE_DANHANG_X ? new DanhangXuanZeViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang_xuanze, parent, false))
                : viewType == VIEWTYPE_DANHANG_X_P ? new DanhangXuanZeParentViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang_xuanze_parent, parent, false))
                : viewType == VIEWTYPE_DUOHANG ? new DuohangViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_duohang, parent, false))
                : viewType == VIEWTYPE_CHILD_LIST? new ZiBiaodanViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_zibiao, parent, false))
                : viewType == VIEWTYPE_ZIDIAN ? new ZiDianViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_radio, parent, false))
                : viewType == VIEWTYPE_ZIDIAN_P ? new ZiDianParentViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_radio_parent, parent, false))
                : viewType == VIEWTYPE_TITLE_TISHI ? new TitleTiShiViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_title_tishi, parent, false))
                : new NullViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_null, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TitleTiShiViewHolder and NullViewHolder match no branch below, so their views keep
        // whatever the layout defines.
        BiaoGeBean bean = this.biaoGeBeanList.get(position);
        if (holder instanceof DanhangViewHolder) {
            //单行文本
            danhang((DanhangViewHolder) holder, bean);
        } else if (holder instanceof DanhangParentViewHolder) {
            //单行文本有父级标题
            danhangParent((DanhangParentViewHolder) holder, bean);
        } else if (holder instanceof DanhangXuanZeViewHolder) {
            //单行文本日期类型
            danhangXuanze((DanhangXuanZeViewHolder) holder, bean);
        } else if (holder instanceof DanhangXuanZeParentViewHolder) {
            //单行文本日期类型有父级标题
            danhangXuanzeParent((DanhangXuanZeParentViewHolder) holder, bean);
        } else if (holder instanceof DuohangViewHolder) {
            duohang((DuohangViewHolder) holder, bean);

        } else if (holder instanceof ZiBiaodanViewHolder) {
            //子表单
            ziBiaoDan((ZiBiaodanViewHolder) holder, bean);
        } else if (holder instanceof ZiDianViewHolder) {
            //单选的子典
            ziDian((ZiDianViewHolder) holder, bean);
        } else if (holder instanceof ZiDianParentViewHolder) {
            //单选的子典
            ziDianParent((ZiDianParentViewHolder) holder, bean);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list after trimData's removals, so "_ext" beans are never shown.
        return biaoGeBeanList.size();
    }

    /**
     * 单行文本
     */
    private class DanhangViewHolder extends RecyclerView.ViewHolder {

        //输入内容写回当前位置的数据
        private TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached once, in the holder's constructor, and looks up the bean
                // by the holder's current layout position, so it follows the holder when it is
                // recycled. Calling setText during binding fires it too, which writes the bean's
                // own value back as a String.
                biaoGeBeanList.get(getLayoutPosition()).setPropertyValue(s.toString());
            }
        };
        private TextView tv_bitian;
        private TextView tv_name;
        private EditText et_value;
        private TextView tv_tishi;

        public DanhangViewHolder(View itemView) {
            super(itemView);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_value = (EditText) itemView.findViewById(R.id.et_value);
            tv_tishi = (TextView) itemView.findViewById(R.id.tv_tishi);
            et_value.addTextChangedListener(tw);
        }
    }

    /**
     * Fills a plain single-line row. It restores the required marker and the validation hint from
     * the bean, so a hint set on focus loss survives scrolling away and back.
     */
    private void danhang(final DanhangViewHolder holder, final BiaoGeBean bean) {
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);

        }
        if (bean.isTishiFlag()) {
            //如果有提示，显示提示
            holder.tv_tishi.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tishi.setVisibility(View.GONE);
        }

        // Without resetting the text to empty, a recycled holder would keep the hint text of the
        // row it showed before.
        if (!Utils.isEmpty(bean.getTiShiNeiRong())) {
            holder.tv_tishi.setText(bean.getTiShiNeiRong());
        } else {
            holder.tv_tishi.setText("");
        }
        holder.tv_name.setText(bean.getPropertyName());
        // A null value shows as empty text. The watcher then stores "" into the bean.
        if (bean.getPropertyValue() != null) {
            holder.et_value.setText(bean.getPropertyValue().toString());
            // Both branches disable the field only when enable is 2.
            if (2 == enable) {
                holder.et_value.setEnabled(false);
            }
        } else {
            holder.et_value.setText("");
            if (2 == enable) {
                holder.et_value.setEnabled(false);
            }
        }
        // email, url, idcard (its last character may be X) and unknown expressions get plain text
        // input; num and zipcode get number input; mobile gets phone input.
        if ("email".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("mobile".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("num".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("zipcode".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("idcard".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("url".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The listener is replaced on every bind, so it always checks the bean currently bound.
        // Validation runs only when focus leaves the field. "num", "url" and other expressions are
        // never checked.
        holder.et_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Mlog.d("hasFocus = " + hasFocus);
                if (!hasFocus) {
                    if ("email".equals(bean.getExpression())) {
                        // Reads the bean rather than the view. That works because the watcher has
                        // already copied the text into the bean.
                        if (!Utils.isEmail(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("邮箱格式不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                            // The flag and the text are stored so that danhang shows the same hint
                            // when this row is bound again. Example: a "mobile" value that
                            // checkMobilePhone rejects sets the flag to true and stores the
                            // phone-number message.
                            bean.setTishiFlag(true);
                            bean.setTiShiNeiRong(holder.tv_tishi.getText().toString());
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                            // A valid value clears both the flag and the stored text, so the next
                            // bind hides the hint and blanks it.
                            bean.setTishiFlag(false);
                            bean.setTiShiNeiRong("");
                        }
                    } else if ("mobile".equals(bean.getExpression())) {
                        if (!Utils.checkMobilePhone(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("手机号不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                            bean.setTishiFlag(true);
                            bean.setTiShiNeiRong(holder.tv_tishi.getText().toString());
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                            bean.setTishiFlag(false);
                            bean.setTiShiNeiRong("");
                        }
                    } else if ("zipcode".equals(bean.getExpression())) {
                        if (!Utils.isPostCode(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("邮编不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                            bean.setTishiFlag(true);
                            bean.setTiShiNeiRong(holder.tv_tishi.getText().toString());
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                            bean.setTishiFlag(false);
                            bean.setTiShiNeiRong("");
                        }
                    } else if ("idcard".equals(bean.getExpression())) {
                        if (!Utils.checkIDCard(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("身份证不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                            bean.setTishiFlag(true);
                            bean.setTiShiNeiRong(holder.tv_tishi.getText().toString());
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                            bean.setTishiFlag(false);
                            bean.setTiShiNeiRong("");
                        }
                    }
                }
            }
        });

    }

    /**
     * 单行文本有父标题
     */
    private class DanhangParentViewHolder extends RecyclerView.ViewHolder {

        //输入内容写回当前位置的数据
        private TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same write-back as the plain row: the bean is found by the holder's current
                // layout position, so the value follows recycling.
                biaoGeBeanList.get(getLayoutPosition()).setPropertyValue(s.toString());
            }
        };
        private TextView tv_pTitle;
        private TextView tv_bitian;
        private TextView tv_name;
        private EditText et_value;
        private TextView tv_tishi;

        public DanhangParentViewHolder(View itemView) {
            super(itemView);
            tv_pTitle = (TextView) itemView.findViewById(R.id.tv_pTitle);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_value = (EditText) itemView.findViewById(R.id.et_value);
            tv_tishi = (TextView) itemView.findViewById(R.id.tv_tishi);
            et_value.addTextChangedListener(tw);

        }


    }

    /**
     * Like danhang, plus a parent title that is shown only on the first row of a run, as marked by
     * trimData.
     */
    private void danhangParent(final DanhangParentViewHolder holder, final BiaoGeBean bean) {
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);
        }
        if (bean.isTishiFlag()) {
            //如果有提示，显示提示
            holder.tv_tishi.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tishi.setVisibility(View.GONE);
        }

        // Example: parent names A, A give a visible title on the first row and a hidden one on the
        // second.
        if (bean.isParentFlag()) {
            holder.tv_pTitle.setVisibility(View.VISIBLE);
            holder.tv_pTitle.setText(bean.getParentName());
        } else {
            holder.tv_pTitle.setVisibility(View.GONE);
        }
        holder.tv_pTitle.setText(bean.getParentName());
        holder.tv_name.setText(bean.getPropertyName());
        if (bean.getPropertyValue() != null) {
            holder.et_value.setText(bean.getPropertyValue().toString());
            if (2 == enable) {
                holder.et_value.setEnabled(false);
            }
        } else {
            holder.et_value.setText("");
            if (2 == enable) {
                holder.et_value.setEnabled(false);
            }
        }
        if ("email".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("mobile".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("num".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("zipcode".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("idcard".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("url".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Unlike danhang, this listener only toggles the hint view and stores nothing in the bean.
        // A hint shown here disappears on rebind unless the bean's tishiFlag was already true.
        holder.et_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Mlog.d("hasFocus = " + hasFocus);
                if (!hasFocus) {

                    if ("email".equals(bean.getExpression())) {
                        if (!Utils.isEmail(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("邮箱格式不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                        }
                    } else if ("mobile".equals(bean.getExpression())) {
                        if (!Utils.checkMobilePhone(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("手机号不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                        }
                    } else if ("zipcode".equals(bean.getExpression())) {
                        if (!Utils.isPostCode(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("邮编不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                        }
                    } else if ("idcard".equals(bean.getExpression())) {
                        if (!Utils.checkIDCard(bean.getPropertyValue().toString())) {
                            holder.tv_tishi.setText("身份证不正确，请检查");
                            holder.tv_tishi.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_tishi.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

    }

    /**
     * 单行选择
     */
    private class DanhangXuanZeViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_bitian;
        private TextView tv_name;
        private TextView tv_value;

        public DanhangXuanZeViewHolder(View itemView) {
            super(itemView);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * Fills a date row. The value is a TextView, not an edit field, so it changes only through the
     * picker's positive callback, which updates both the view and the bean.
     */
    private void danhangXuanze(final DanhangXuanZeViewHolder holder, final BiaoGeBean bean) {
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);
        }
        holder.tv_name.setText(bean.getPropertyName());
        holder.tv_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click and stored in the shared field. The callback
                // reads that field back, so it sees the dialog it belongs to.
                timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        // Joins year, month and day with "-" exactly as the dialog's getters
                        // return them. No padding or reformatting is done here.
                        String date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
                        holder.tv_value.setText(date);
                        bean.setPropertyValue(date);
                    }

                    @Override
                    public void negativeListener() {

                    }

                });
                timePickerDialog.showDatePickerDialog();
            }
        });
        // A stored value is shown as is. A value picked earlier survives rebinds because the
        // callback also wrote it into the bean.
        if (!Utils.isEmpty(bean.getPropertyValue().toString())) {
            holder.tv_value.setText(bean.getPropertyValue().toString());
            if (2 == enable) {
                holder.tv_value.setEnabled(false);
            }
        } else {
            holder.tv_value.setText("");
            if (2 == enable) {
                holder.tv_value.setEnabled(false);
            }
        }

    }

    /**
     * 单行选择带父级
     */
    private class DanhangXuanZeParentViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_pTitle;
        private TextView tv_bitian;
        private TextView tv_name;
        private TextView tv_value;

        public DanhangXuanZeParentViewHolder(View itemView) {
            super(itemView);
            tv_pTitle = (TextView) itemView.findViewById(R.id.tv_pTitle);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        }


    }

    /**
     * Same picker behaviour as danhangXuanze. The parent title appears only when trimData set
     * parentFlag on this bean.
     */
    private void danhangXuanzeParent(final DanhangXuanZeParentViewHolder holder, final BiaoGeBean bean) {
        if (bean.isParentFlag()) {
            holder.tv_pTitle.setVisibility(View.VISIBLE);
            holder.tv_pTitle.setText(bean.getParentName());
        } else {
            holder.tv_pTitle.setVisibility(View.GONE);
        }
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);
        }
        holder.tv_pTitle.setText(bean.getParentName());
        holder.tv_name.setText(bean.getPropertyName());
        holder.tv_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        String date = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
                        holder.tv_value.setText(date);
                        bean.setPropertyValue(date);
                    }

                    @Override
                    public void negativeListener() {

                    }

                });
                timePickerDialog.showDatePickerDialog();
            }
        });
        if (!Utils.isEmpty(bean.getPropertyValue().toString())) {
            holder.tv_value.setText(bean.getPropertyValue().toString());
            if (2 == enable) {
                holder.tv_value.setEnabled(false);
            }
        } else {
            holder.tv_value.setText("");
            if (2 == enable) {
                holder.tv_value.setEnabled(false);
            }
        }

    }

    /**
     * 多行文本
     */
    private class DuohangViewHolder extends RecyclerView.ViewHolder {

        //输入内容写回当前位置的数据
        private TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Multi-line rows write back the same way: through the holder's current layout
                // position on every edit.
                biaoGeBeanList.get(getLayoutPosition()).setPropertyValue(s.toString());
            }
        };
        private TextView tv_bitian;
        private TextView tv_name;
        private EditText et_value;

        public DuohangViewHolder(View itemView) {
            super(itemView);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_value = (EditText) itemView.findViewById(R.id.et_value);
            et_value.addTextChangedListener(tw);
        }


    }

    /**
     * Binds a multi-line row. It has no hint view and no focus validation. Its input type follows
     * the same expression mapping as the single-line rows.
     */
    private void duohang(final DuohangViewHolder holder, final BiaoGeBean bean) {
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);
        }
        holder.tv_name.setText(bean.getPropertyName());
        if (bean.getPropertyValue() != null) {
            holder.et_value.setText(bean.getPropertyValue().toString());
            if (2 == enable) {
                holder.et_value.setEnabled(false);
            }
        } else {
            holder.et_value.setText("");
            if (2 == enable) {
                holder.et_value.setEnabled(false);
            }
        }
        if ("email".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("mobile".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("num".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("zipcode".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("idcard".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("url".equals(bean.getExpression())) {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            holder.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }

    }

    /**
     * 子表单
     */
    private class ZiBiaodanViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private MyLinearLayoutForListView lv_item;
        private Button bn_add;

        public ZiBiaodanViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            lv_item = (MyLinearLayoutForListView) itemView.findViewById(R.id.lv_item);
            bn_add = (Button) itemView.findViewById(R.id.bn_add);
        }

    }

    /**
     * A new ZiBiaoAdapter is built over the bean on every bind, so a list replaced or created
     * since the last bind is picked up.
     */
    private void ziBiaoDan(final ZiBiaodanViewHolder holder, final BiaoGeBean bean) {
        holder.tv_title.setText(bean.getPropertyName());
        ZiBiaoAdapter ziBiaoAdapter = new ZiBiaoAdapter(mContext, bean);
        // Clears the rows left by an earlier bind or by the bean this recycled holder showed
        // before, before new ones are attached.
        holder.lv_item.removeAllViews();
        holder.lv_item.setAdapter(ziBiaoAdapter);
        holder.bn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list can be null when the bean never had parsed child data, so it is created
                // on the first add.
                if (bean.getChildListData() == null) {
                    bean.setChildListData(new ArrayList<HashMap<String, String>>());
                }
                bean.getChildListData().add(new HashMap<String, String>());
                Mlog.d("点击了添加");
                // Refreshes the whole outer adapter. The rebind builds a new ZiBiaoAdapter that
                // includes the blank map just appended, even when the list was only created by
                // this click.
                notifyDataSetChanged();
            }
        });
        if (2 == enable) {
            holder.bn_add.setVisibility(View.GONE);
        }
    }

    /**
     * 子表单的adapter
     */
    private class ZiBiaoAdapter extends LinearLayoutBaseAdapter {

        private BiaoGeBean bean;

        /**
         * Hands the bean's child-row maps to the base adapter as its items. Each map is one
         * filled-in copy of the child form.
         */
        public ZiBiaoAdapter(Context context, BiaoGeBean bean) {
            super(context, bean.getChildListData());
            this.bean = bean;
        }

        @Override
        public View getView(final int position) {
            View view = mLayoutInflater.inflate(R.layout.dialog_item_zibiao, null);
            MyLinearLayoutForListView ll = (MyLinearLayoutForListView) view.findViewById(R.id.ll_zibiao);
            TextView tv_del = (TextView) view.findViewById(R.id.tv_del);
            // The field definitions come from bean.getChildList(). The values live in this row's
            // map, so edits in the inner list land in that map.
            ll.setAdapter(new DialogAdapter(mContext, bean.getChildList(), bean.getChildListData().get(position)));
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row view was built. It removes that
                    // map, then notifyDataSetChanged refreshes the view.
                    bean.getChildListData().remove(position);
                    notifyDataSetChanged();
                }
            });
            if (2 == enable) {
                tv_del.setVisibility(View.GONE);
            }
            return view;
        }


    }

    /**
     * 子表单dialog的list展示的adapter
     */
    private class DialogAdapter extends LinearLayoutBaseAdapter {

        private HashMap<String, String> data;

        /**
         * list holds the field definitions, and getView casts each item to BiaoGeBean. data is one
         * child row's map, keyed by each field's property code.
         */
        public DialogAdapter(Context context, List<? extends Object> list, HashMap<String, String> data) {
            super(context, list);
            this.data = data;
        }

        @Override
        public View getView(int position) {
            View view = mLayoutInflater.inflate(R.layout.dialog_item_ed, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            EditText ed_value = (EditText) view.findViewById(R.id.ed_value);
            final BiaoGeBean bean = (BiaoGeBean) getItem(position);
            tv_name.setText(bean.getPropertyName() + ":");
            // The watcher is added before the prefill below, so the prefill writes the same value
            // back into the map.
            ed_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored under the field's property code, so a field typed into
                    // gets a key even when it is later cleared to "".
                    data.put(bean.getPropertyCode(), s.toString());
                }
            });
            // Only a non-empty stored value is prefilled. Otherwise the field keeps the layout's
            // default text.
            if (!Utils.isEmpty(data.get(bean.getPropertyCode()))) {
                ed_value.setText(data.get(bean.getPropertyCode()));
            }
            if (2 == enable) {
                ed_value.setEnabled(false);
            }
            return view;
        }
    }

    /**
     * 单选子典
     */
    private class ZiDianViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_bitian;
        private TextView tv_name;
        private MyLinearLayoutForListView ll_list;

        public ZiDianViewHolder(View itemView) {
            super(itemView);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_list = (MyLinearLayoutForListView) itemView.findViewById(R.id.ll_list);
        }


    }

    /**
     * Binds a radio row. The options are the three fixed entries that trimData set for type-2
     * beans.
     */
    private void ziDian(final ZiDianViewHolder holder, final BiaoGeBean bean) {
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);
        }
        holder.tv_name.setText(bean.getPropertyName());
        holder.ll_list.removeAllViews();
        // The callback stores the chosen option's code value as the property value. Picking the
        // second option stores "2".
        holder.ll_list.setAdapter(new ZiDianAdapter(mContext, bean.getZiDianBeanList(), mLayoutInflater, new ZiDianAdapter.ZiDianIF() {
            @Override
            public void getZiDianResult(String codeValue) {

                bean.setPropertyValue(codeValue);
            }
        }));
    }

    /**
     * 单选子典有父标题
     */
    private class ZiDianParentViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_pTitle;
        private TextView tv_bitian;
        private TextView tv_name;
        private MyLinearLayoutForListView ll_list;

        public ZiDianParentViewHolder(View itemView) {
            super(itemView);
            tv_pTitle = (TextView) itemView.findViewById(R.id.tv_pTitle);
            tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_list = (MyLinearLayoutForListView) itemView.findViewById(R.id.ll_list);
        }


    }

    /**
     * Same as ziDian, plus the parent title shown only on the first row of a parent run.
     */
    private void ziDianParent(final ZiDianParentViewHolder holder, final BiaoGeBean bean) {
        if (bean.getRequired() == 1) {
            //如果必填
            holder.tv_bitian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bitian.setVisibility(View.GONE);
        }
        if (bean.isParentFlag()) {
            holder.tv_pTitle.setVisibility(View.VISIBLE);
            holder.tv_pTitle.setText(bean.getParentName());
        } else {
            holder.tv_pTitle.setVisibility(View.GONE);
        }
        holder.tv_pTitle.setText(bean.getParentName());
        holder.tv_name.setText(bean.getPropertyName());
        // Writes the chosen code value into the bean, the same way as ziDian.
        holder.ll_list.setAdapter(new ZiDianAdapter(mContext, bean.getZiDianBeanList(), mLayoutInflater, new ZiDianAdapter.ZiDianIF() {
            @Override
            public void getZiDianResult(String codeValue) {
                bean.setPropertyValue(codeValue);
            }
        }));
    }

    /**
     * Holder for isAdd rows. onBindViewHolder never binds it, so its text comes from the layout.
     */
    private class TitleTiShiViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public TitleTiShiViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }


    }

    /**
     * Holder for view types that onCreateViewHolder does not recognise. It is never bound either.
     */
    private class NullViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public NullViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }


    }

    /**
     * Reads UserInfo from the ACache store "user" under the key "userInfo" only while the field is
     * still null. After one successful read the field is kept, and later calls return true without
     * looking at the cache again. It returns false while nothing is stored there.
     */
    public boolean isLogin() {
        if (userInfo == null) {
            ACache mCache = ACache.get(mContext.getApplicationContext(), "user");
            Object obj = mCache.getAsObject("userInfo");
            if (obj != null) {
                userInfo = (UserInfo) obj;
            } else {
                return false;
            }
        }
        return true;
    }
}
