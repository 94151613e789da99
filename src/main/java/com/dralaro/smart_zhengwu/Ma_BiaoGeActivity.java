/*
 * Shows a fillable form built from a JSON array passed in the "form" intent extra. findView sets
 * up the vertical RecyclerView and the back button. init then parses the JSON with Gson into a
 * list of BiaoGeBean and hands it to FormAdapter, which picks a row layout for each bean from its
 * property type, expression and parent name. Text rows and child-table rows write what the user
 * types back into the beans or into per-row HashMaps, so the parsed list holds the entered values.
 * Beans that share a parent name form a group, and trimData flags the first bean of each run so
 * the group title shows once.
 */
package com.dralaro.smart_zhengwu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.BiaoGeBean;
import com.dralaro.values.UserInfo;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;
import com.dralaro.views.linearlayoutforlistview.MyLinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表格填写
 */
public class Ma_BiaoGeActivity extends StyleAnimActivity {

    /**
     * Raw JSON text taken from the "form" intent extra in findView and parsed in init.
     */
    private String formJson;
    private UserInfo userInfo;
    private RecyclerView recycle_view;
    /**
     * Parsed form fields. FormAdapter keeps this same list rather than a copy of it, and its row
     * watchers change these beans in place, so the list is where the user's input ends up.
     */
    private List<BiaoGeBean> beanList;
    private FormAdapter formAdapter;

    @Override
    public int layoutResID() {
        return R.layout.activity_ma__biao_ge;
    }

    /**
     * Reads the intent extra and wires the views; init depends on both fields set here.
     */
    @Override
    public void findView() {
        formJson = getIntent().getStringExtra("form");
        recycle_view = (RecyclerView) findViewById(R.id.recycle_view);
        // A vertical, non-reversed linear layout, so form rows stack top to bottom in list order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle_view.setLayoutManager(mLayoutManager);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
    }

    /**
     * Must run after findView, because it reads formJson and attaches the adapter to recycle_view,
     * which are both set there.
     */
    @Override
    public void init() {
        // The pattern only matters when Gson maps a JSON string onto a Date field of BiaoGeBean;
        // such strings must follow year-month-day hour:minute.
        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds BiaoGeBean objects instead of generic maps; the JSON must
        // therefore be an array.
        beanList = mGson.fromJson(formJson, new TypeToken<List<BiaoGeBean>>() {
        }.getType());
        // The adapter receives the same list reference, so edits made through it are visible
        // through beanList.
        formAdapter = new FormAdapter(Ma_BiaoGeActivity.this, beanList);
        recycle_view.setAdapter(formAdapter);
    }

    /**
     * Only the back icon is registered with this listener; tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
        }
    }

    private boolean isLogin() {
        boolean isLogin = true;
        if (userInfo == null) {
            ACache mACache = ACache.get(getApplicationContext(), "user");
            Object object = mACache.getAsObject("userInfo");
            if (object != null) {
                userInfo = (UserInfo) object;
            } else {
                isLogin = false;
            }
        }
        return isLogin;
    }

    /**
     * Renders one row per bean, in list order. The view type from getItemViewType selects a holder
     * class in onCreateViewHolder, and onBindViewHolder dispatches on that class to the matching
     * bind method.
     */
    public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private List<BiaoGeBean> biaoGeBeanList;
        /**
         * Holds only the adapter built by the most recent child-table binding, because each call
         * to ziBiaoDan replaces it.
         */
        private ZiBiaoAdapter ziBiaoAdapter;

        /**
         * View type codes returned by getItemViewType and decoded in onCreateViewHolder. Names
         * ending in P are the variants for beans with a parent name, whose layouts add a group
         * title view.
         */
        private int VIEWTYPE_DANHANG = 0;
        private int VIEWTYPE_DANHANG_P = 1;
        private int VIEWTYPE_DANHANG_X = 2;
        private int VIEWTYPE_DANHANG_X_P = 3;
        private int VIEWTYPE_DUOHANG = 4;
        private int VIEWTYPE_CHILD_LIST = 5;
        private int VIEWTYPE_ZIDIAN = 6;
        private int VIEWTYPE_ZIDIAN_P = 7;

        /**
         * trimData runs inside the constructor, so the parent flags are set before the first bind
         * reads them.
         */
        public FormAdapter(Context mContext, List<BiaoGeBean> beanList) {
            this.mContext = mContext;
            mLayoutInflater = LayoutInflater.from(mContext);
            this.biaoGeBeanList = beanList;
            trimData();
        }

        /**
         * Walks the list once and sets parentFlag on the first bean of each run of consecutive
         * equal parent names. For parent names A, A, B, A it flags positions 0, 2 and 3. Beans
         * with an empty name are skipped without resetting the run, so A, empty, A flags only
         * position 0. Flags are only ever set to true here, never cleared.
         */
        private void trimData() {
            String parentTag = "";
            for (BiaoGeBean bean : biaoGeBeanList) {
                String parentName = bean.getParentName();
                if (Utils.isEmpty(parentName)) {
                    continue;
                }
                // A bean matching the previous non-empty parent name belongs to the group already
                // titled, so its flag is left as it is.
                if (parentName.equals(parentTag)) {
                    continue;
                } else {
                    bean.setParentFlag(true);
                    parentTag = parentName;
                }

            }
        }

        /**
         * Maps each bean to a layout code. Property type 0 gives a single-line row: the picker
         * variant when expression is "date", otherwise the text variant, each with a P form when
         * the bean has a parent name. Type 1 gives a multi-line row and type 3 a child table, and
         * neither depends on the parent name. Type 2 gives the ZiDian row or its P form. Any other
         * type stays -1. Example: type 2 with parent name "A" returns 7.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = -1;
            BiaoGeBean bean = biaoGeBeanList.get(position);
            int propertyType = bean.getPropertyType();
            String expression = bean.getExpression();
            String parentName = bean.getParentName();
            if (propertyType == 0) {
                if (expression.equals("date")) {
                    viewType = Utils.isEmpty(parentName) ? VIEWTYPE_DANHANG_X : VIEWTYPE_DANHANG_X_P;
                } else {
                    viewType = Utils.isEmpty(parentName) ? VIEWTYPE_DANHANG : VIEWTYPE_DANHANG_P;
                }
            } else if (propertyType == 1) {
                viewType = VIEWTYPE_DUOHANG;
            } else if (propertyType == 2) {
                viewType = Utils.isEmpty(parentName) ? VIEWTYPE_ZIDIAN : VIEWTYPE_ZIDIAN_P;
            } else if (propertyType == 3) {
                viewType = VIEWTYPE_CHILD_LIST;
            }
            return viewType;
        }

        /**
         * Each code from getItemViewType picks one layout and holder; any unmatched code,
         * including -1, falls through to NullViewHolder with the null item layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == VIEWTYPE_DANHANG ?
                    new DanhangViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang, parent, false)) :
                    viewType == VIEWTYPE_DANHANG_P ?
                            new DanhangParentViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang_parent, parent, false)) :
                            viewType == VIEWTYPE_DANHANG_X ?
                                    new DanhangXuanZeViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang_xuanze, parent, false)) :
                                    viewType == VIEWTYPE_DANHANG_X_P ?
                                            new DanhangXuanZeParentViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_danhang_xuanze_parent, parent, false)) :
                                            viewType == VIEWTYPE_DUOHANG ?
                                                    new DuohangViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_duohang, parent, false)) :
                                                    viewType == VIEWTYPE_CHILD_LIST ?
                                                            new ZiBiaodanViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_zibiao, parent, false)) :
                                                            viewType == VIEWTYPE_ZIDIAN ?
                                                                    new ZiDianViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_radio, parent, false)) :
                                                                    viewType == VIEWTYPE_ZIDIAN_P ?
                                                                            new ZiDianParentViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_radio_parent, parent, false)) :
                                                                            new NullViewHolder(mLayoutInflater.inflate(R.layout.item_biaoge_null, parent, false));
        }

        /**
         * Dispatches on the holder's class instead of the view type. NullViewHolder matches no
         * branch, so such rows keep their inflated layout unchanged.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            BiaoGeBean bean = biaoGeBeanList.get(position);
            if (holder instanceof DanhangViewHolder) {
                danhang((DanhangViewHolder) holder, bean);
            } else if (holder instanceof DanhangParentViewHolder) {
                danhangParent((DanhangParentViewHolder) holder, bean);
            } else if (holder instanceof DanhangXuanZeViewHolder) {
                danhangXuanze((DanhangXuanZeViewHolder) holder, bean);
            } else if (holder instanceof DanhangXuanZeParentViewHolder) {
                danhangXuanzeParent((DanhangXuanZeParentViewHolder) holder, bean);
            } else if (holder instanceof DuohangViewHolder) {
                duohang((DuohangViewHolder) holder, bean);
            } else if (holder instanceof ZiBiaodanViewHolder) {
                ziBiaoDan((ZiBiaodanViewHolder) holder, bean);
            } else if (holder instanceof ZiDianViewHolder) {
                ziDian((ZiDianViewHolder) holder, bean);
            } else if (holder instanceof ZiDianParentViewHolder) {
                ziDianParent((ZiDianParentViewHolder) holder, bean);
            }

        }

        @Override
        public int getItemCount() {
            return biaoGeBeanList.size();
        }

        /**
         * Renders one labelled input per child field definition and stores each typed value in the
         * HashMap it was given, keyed by the field's property code. That map is one row's entry in
         * the parent bean's child data.
         */
        private class DialogAdapter extends LinearLayoutBaseAdapter {

            private HashMap<String, String> data;

            public DialogAdapter(Context context, List<? extends Object> list, HashMap<String, String> data) {
                super(context, list);
                this.data = data;
            }

            @Override
            public View getView(int position) {
                // Inflated with a null parent, so this row view is attached to nothing when it is
                // returned.
                View view = mLayoutInflater.inflate(R.layout.dialog_item_ed, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                EditText ed_value = (EditText) view.findViewById(R.id.ed_value);
                final BiaoGeBean bean = (BiaoGeBean) getItem(position);
                tv_name.setText(bean.getPropertyName() + ":");
                // Every edit replaces the map entry for this field with the field's full current
                // text, so the map always reflects what is shown.
                ed_value.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.put(bean.getPropertyCode(), s.toString());
                    }
                });
                // The listener is attached before this restore, so setting the stored text fires
                // afterTextChanged and writes the same value back into the map. Absent or empty
                // values leave the field blank.
                if (!Utils.isEmpty(data.get(bean.getPropertyCode()))) {
                    ed_value.setText(data.get(bean.getPropertyCode()));
                }
                return view;
            }
        }

        /**
         * Lists the rows of one child table. Each row is a nested list of inputs built by
         * DialogAdapter, plus a delete control for that row.
         */
        private class ZiBiaoAdapter extends LinearLayoutBaseAdapter {

            private BiaoGeBean bean;

            public ZiBiaoAdapter(Context context, BiaoGeBean bean) {
                // The base adapter receives the bean's child data list itself, so changes made to
                // that list through the bean change what this adapter holds.
                super(context, bean.getChildListData());
                this.bean = bean;
            }

            @Override
            public View getView(final int position) {
                View view = mLayoutInflater.inflate(R.layout.dialog_item_zibiao, null);
                MyLinearLayoutForListView ll = (MyLinearLayoutForListView) view.findViewById(R.id.ll_zibiao);
                TextView tv_del = (TextView) view.findViewById(R.id.tv_del);
                // The nested adapter shares the field definitions from getChildList across all
                // rows, but each row gets its own HashMap from the child data, so rows never share
                // values.
                ll.setAdapter(new DialogAdapter(mContext, bean.getChildList(), bean.getChildListData().get(position)));
                // The captured position is the one the view was built with. Removing that map
                // drops the row's entered values, and notifying the base adapter rebuilds the rows
                // from the shortened list.
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.getChildListData().remove(position);
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        }

        private class DanhangViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_bitian;
            private TextView tv_name;
            private EditText et_value;
            private TextView tv_tishi;
            /**
             * Attached once in the constructor and kept while the holder is recycled. It looks up
             * the bean by the holder's current layout position, so each edit goes to whichever
             * bean the row is showing at that time.
             */
            private TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the text as the bean's property value, which the binding later reads
                    // back through toString.
                    biaoGeBeanList.get(getLayoutPosition()).setPropertyValue(s.toString());
                }
            };

            public DanhangViewHolder(View itemView) {
                super(itemView);
                tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                et_value = (EditText) itemView.findViewById(R.id.et_value);
                tv_tishi = (TextView) itemView.findViewById(R.id.tv_tishi);
                // The watcher also fires when binding calls setText, which writes the bound value
                // back into the same bean.
                et_value.addTextChangedListener(tw);
            }

        }

        /**
         * Same as DanhangViewHolder, plus the group title view for beans that have a parent name.
         */
        private class DanhangParentViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_pTitle;
            private TextView tv_bitian;
            private TextView tv_name;
            private EditText et_value;
            private TextView tv_tishi;
            private TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    biaoGeBeanList.get(getLayoutPosition()).setPropertyValue(s.toString());
                }
            };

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
         * Holder for single-line "date" rows. It has no text watcher, so nothing in this holder
         * writes values back into the bean.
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
         * Multi-line text row. Its watcher follows the same position-based write-back as the
         * single-line holders.
         */
        private class DuohangViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_bitian;
            private TextView tv_name;
            private EditText et_value;
            private TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    biaoGeBeanList.get(getLayoutPosition()).setPropertyValue(s.toString());
                }
            };

            public DuohangViewHolder(View itemView) {
                super(itemView);
                tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                et_value = (EditText) itemView.findViewById(R.id.et_value);
                et_value.addTextChangedListener(tw);
            }
        }

        /**
         * Child-table row: a title, a vertical list of child rows filled by ZiBiaoAdapter, and an
         * add button.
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
         * Holder for property type 2 rows without a parent name.
         */
        private class ZiDianViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_bitian;
            private TextView tv_name;
            private LinearLayout ll_radio_one, ll_radio_two;
            private TextView tv_radio_one, tv_radio_two;
            private ImageView iv_radio_one, iv_radio_two;

            public ZiDianViewHolder(View itemView) {
                super(itemView);
                tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                ll_radio_one = (LinearLayout) itemView.findViewById(R.id.ll_radio_one);
                ll_radio_one = (LinearLayout) itemView.findViewById(R.id.ll_radio_two);
                tv_radio_one = (TextView) itemView.findViewById(R.id.tv_radio_one);
                tv_radio_two = (TextView) itemView.findViewById(R.id.tv_radio_two);
                iv_radio_one = (ImageView) itemView.findViewById(R.id.iv_radio_one);
                iv_radio_two = (ImageView) itemView.findViewById(R.id.iv_radio_two);
            }
        }

        /**
         * Holder for property type 2 rows that carry a parent name; it adds the group title view.
         */
        private class ZiDianParentViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_pTitle;
            private TextView tv_bitian;
            private TextView tv_name;
            private LinearLayout ll_radio_one, ll_radio_two;
            private TextView tv_radio_one, tv_radio_two;
            private ImageView iv_radio_one, iv_radio_two;

            public ZiDianParentViewHolder(View itemView) {
                super(itemView);
                tv_pTitle = (TextView) itemView.findViewById(R.id.tv_pTitle);
                tv_bitian = (TextView) itemView.findViewById(R.id.tv_bitian);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                ll_radio_one = (LinearLayout) itemView.findViewById(R.id.ll_radio_one);
                ll_radio_one = (LinearLayout) itemView.findViewById(R.id.ll_radio_two);
                tv_radio_one = (TextView) itemView.findViewById(R.id.tv_radio_one);
                tv_radio_two = (TextView) itemView.findViewById(R.id.tv_radio_two);
                iv_radio_one = (ImageView) itemView.findViewById(R.id.iv_radio_one);
                iv_radio_two = (ImageView) itemView.findViewById(R.id.iv_radio_two);
            }
        }

        /**
         * Fallback holder for unknown view types; onBindViewHolder never binds data into it.
         */
        private class NullViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name;

            public NullViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

        /**
         * Binds a plain single-line text row. Every visible state is set explicitly in both
         * branches because holders are reused, and a value left from an earlier row would
         * otherwise stay on screen.
         */
        private void danhang(DanhangViewHolder holder, BiaoGeBean bean) {
            // Only a value of exactly 1 counts as required; any other number hides the marker.
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            if (bean.isTishiFlag()) {
                holder.tv_tishi.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tishi.setVisibility(View.GONE);
            }
            holder.tv_name.setText(bean.getPropertyName());
            // A null value shows an empty field, so a recycled holder does not keep the previous
            // row's text.
            if (bean.getPropertyValue() != null)
                holder.et_value.setText(bean.getPropertyValue().toString());
            else {
                holder.et_value.setText("");
            }
            // Chooses the keyboard from the expression: "mobile" gets the phone pad, "num" and
            // "zipcode" get the number pad, and every other expression, including none, gets plain
            // text.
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
         * Same binding as danhang, plus the group title, which is shown only on the bean that
         * trimData flagged as first in its group.
         */
        private void danhangParent(DanhangParentViewHolder holder, BiaoGeBean bean) {
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            if (bean.isTishiFlag()) {
                holder.tv_tishi.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tishi.setVisibility(View.GONE);
            }
            // Within a group, only the first bean shows the title; later beans hide it even though
            // they have the same parent name.
            if (bean.isParentFlag()) {
                holder.tv_pTitle.setVisibility(View.VISIBLE);
                holder.tv_pTitle.setText(bean.getParentName());
            } else {
                holder.tv_pTitle.setVisibility(View.GONE);
            }
            holder.tv_pTitle.setText(bean.getParentName());
            holder.tv_name.setText(bean.getPropertyName());
            if (bean.getPropertyValue() != null)
                holder.et_value.setText(bean.getPropertyValue().toString());
            else {
                holder.et_value.setText("");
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
         * Binds the required marker and the label of a "date" row without a parent name.
         */
        private void danhangXuanze(DanhangXuanZeViewHolder holder, BiaoGeBean bean) {
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            holder.tv_name.setText(bean.getPropertyName());
        }

        /**
         * Binds a "date" row that has a parent name; the title shows only when trimData flagged
         * the bean as first in its run.
         */
        private void danhangXuanzeParent(DanhangXuanZeParentViewHolder holder, BiaoGeBean bean) {
            if (bean.isParentFlag()) {
                holder.tv_pTitle.setVisibility(View.VISIBLE);
                holder.tv_pTitle.setText(bean.getParentName());
            } else {
                holder.tv_pTitle.setVisibility(View.GONE);
            }
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            holder.tv_pTitle.setText(bean.getParentName());
            holder.tv_name.setText(bean.getPropertyName());
        }

        /**
         * Binds a multi-line row with the same required-marker, value-reset and keyboard rules as
         * danhang, but it has no tip or title views.
         */
        private void duohang(DuohangViewHolder holder, BiaoGeBean bean) {
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            holder.tv_name.setText(bean.getPropertyName());
            if (bean.getPropertyValue() != null)
                holder.et_value.setText(bean.getPropertyValue().toString());
            else {
                holder.et_value.setText("");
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
         * Binds a child-table row. The bean itself is shared with the click listener, so rows
         * added later go into the same bean the adapter reads.
         */
        private void ziBiaoDan(ZiBiaodanViewHolder holder, final BiaoGeBean bean) {
            holder.tv_title.setText(bean.getPropertyName());
            // A fresh adapter is built on every bind, so the list always reflects the bean's
            // current child data after any notifyDataSetChanged.
            ziBiaoAdapter = new ZiBiaoAdapter(mContext, bean);
            // Clears child views left by an earlier binding of this recycled holder before the new
            // adapter is attached.
            holder.lv_item.removeAllViews();
            holder.lv_item.setAdapter(ziBiaoAdapter);
            // The listener is replaced on each bind, so it always refers to the bean this holder
            // is currently showing.
            holder.bn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child data may be absent in the parsed JSON, so the list is created on the
                    // first add.
                    if (bean.getChildListData() == null) {
                        bean.setChildListData(new ArrayList<HashMap<String, String>>());
                    }
                    // Each new row starts as an empty map; DialogAdapter fills it with values
                    // keyed by property code as the user types.
                    HashMap<String, String> hashMap = new HashMap<>();
                    bean.getChildListData().add(hashMap);
                    Mlog.d("点击了添加");
                    // Rebinds the whole form, so ziBiaoDan runs again and builds an adapter that
                    // includes the new empty row.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Binds only the required marker and the label of a type 2 row without a parent name.
         */
        private void ziDian(ZiDianViewHolder holder, BiaoGeBean bean) {
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            holder.tv_name.setText(bean.getPropertyName());
        }

        /**
         * Like ziDian, plus the group title, which shows only on the first bean of a run of beans
         * with the same parent name.
         */
        private void ziDianParent(ZiDianParentViewHolder holder, BiaoGeBean bean) {
            if (bean.getRequired() == 1) {
                holder.tv_bitian.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bitian.setVisibility(View.GONE);
            }
            // The flag comes from trimData, so the title appears once per run of consecutive beans
            // with that parent name.
            if (bean.isParentFlag()) {
                holder.tv_pTitle.setVisibility(View.VISIBLE);
                holder.tv_pTitle.setText(bean.getParentName());
            } else {
                holder.tv_pTitle.setVisibility(View.GONE);
            }
            holder.tv_pTitle.setText(bean.getParentName());
            holder.tv_name.setText(bean.getPropertyName());
        }
    }
}
