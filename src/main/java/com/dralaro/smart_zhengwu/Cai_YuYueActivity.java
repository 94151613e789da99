/*
 * Lets a logged-in user book one half-day slot for the item whose id arrives as the "id" intent
 * extra. init loads the cached UserInfo, fills the name, ID and phone views, and asks YuYueDateAPI
 * for bookable days. yuYueResult appends those days after a fixed header entry, and they are shown
 * in a single horizontal row. Tapping a morning or afternoon cell keeps at most one slot selected
 * and builds the date string. tijiao sends that string with the user's details through
 * YuYueSendAPI, and yuYueSendResult closes the screen on success.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.apis.YuYueDateAPI;
import com.dralaro.apis.YuYueSendAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Cai_Null;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.DateBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Cai_YuYueActivity extends StyleAnimActivity implements YuYueDateAPI.YuYueDateIF, YuYueSendAPI.YuYueSendIF {

    private TextView tv_name;
    private TextView tv_zhengjianhao;
    private TextView tv_phone;
    private TextView tv_date;
    private RecyclerView rv_date;
    private ImageView iv_yyxz;
    /**
     * Item id read from the launching intent; it is passed to both the date query and the booking
     * request.
     */
    private String id;
    /**
     * Position 0 always holds the header bean built in init and server dates are appended after
     * it, so the adapter reads this list directly by position.
     */
    private List<DateBean> dateBeanList;
    private DateAdapter dateAdapter;
    /**
     * Text of the chosen slot, built by the cell click listeners and shown in tv_date; null until
     * a slot is picked, and set back to null by chongZhi.
     */
    private String date;
    /**
     * Agreement flag; it starts false, each tap on iv_yyxz flips it, and tijiao refuses to send
     * while it is false.
     */
    private boolean isTongYi;

    @Override
    public int layoutResID() {
        return R.layout.activity_yuyue;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.tv_chongzhi).setOnClickListener(this);
        findViewById(R.id.tv_queding).setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_zhengjianhao = (TextView) findViewById(R.id.tv_zhengjianhao);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_date = (TextView) findViewById(R.id.tv_date);
        findViewById(R.id.tv_yyxz).setOnClickListener(this);
        iv_yyxz = (ImageView) findViewById(R.id.iv_yyxz);
        iv_yyxz.setOnClickListener(this);
        rv_date = (RecyclerView) findViewById(R.id.rv_date);
        // One span laid out horizontally gives a single scrolling row with one column per entry.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rv_date.setLayoutManager(layoutManager);
    }

    /**
     * Uses rv_date and the text views, so it relies on findView having run first.
     */
    @Override
    public void init() {
        setLpd();
        id = getIntent().getStringExtra("id");

        dateBeanList = new ArrayList<>();
        // Header entry: isFirst makes the adapter draw it with blank date text and the two labels
        // set here, styled as column headers.
        DateBean headerBean = new DateBean();
        headerBean.setFirst(true);
        headerBean.setAm("上午");
        headerBean.setPm("下午");
        dateBeanList.add(headerBean);
        dateAdapter = new DateAdapter();
        rv_date.setAdapter(dateAdapter);
        // Loads userInfo from the "user" cache so the lines below can read the name, ID card,
        // phone and token.
        isLogin();
        tv_name.setText(Cai_Null.setText(userInfo.getName()));
        tv_zhengjianhao.setText(Cai_Null.setText(userInfo.getIdCard()));
        tv_phone.setText(userInfo.getPhone());

        // Results come back through yuYueResult, which fills the list after the header.
        new YuYueDateAPI(userInfo.getAccess_token(), id, this).request();
    }

    private LoadingProgressDialog lpd;

    /**
     * Builds the progress dialog once per screen; tijiao shows it and yuYueSendResult cancels it.
     */
    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在提交中，请稍等...");
        lpd.create(this, 0);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_chongzhi:
                chongZhi();
                break;
            case R.id.tv_queding:
                tijiao();
                break;
            case R.id.tv_yyxz:
                intent = new Intent(mContext, Cai_YuyueXuzhiActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_yyxz:
                // The image is chosen from the current state before the flag flips, so after a tap
                // the icon matches the new value of isTongYi.
                if (isTongYi) {
                    iv_yyxz.setImageResource(R.mipmap.huifu_no);
                } else {
                    iv_yyxz.setImageResource(R.mipmap.huifu_yes);
                }
                isTongYi = !isTongYi;
                break;
        }
    }

    /**
     * Checks run in order, agreement first and then a chosen slot. Only when both pass is the
     * dialog shown and the booking sent with the token, item id, slot text and the cached name, ID
     * card and phone.
     */
    private void tijiao() {
        if (!isTongYi) {
            Utils.showToast(mContext,"请先阅读《预约须知》并勾选同意");
            return;
        }

        if (Utils.isEmpty(date)) {
            Utils.showToast(mContext, "请选择预约日期");
            return;
        }

        lpd.show();
        Mlog.d("事项id = " + id);
        new YuYueSendAPI(userInfo.getAccess_token(), id, date, userInfo.getName(), userInfo.getIdCard(), userInfo.getPhone(), this).request();
    }

    /**
     * Clears the slot text and every bean's morning and afternoon flags, then redraws all columns
     * so no cell stays highlighted.
     */
    private void chongZhi() {
        tv_date.setText("");
        date = null;
        for (DateBean bean : dateBeanList) {
            if (bean.isSelectAm()) {
                bean.setSelectAm(false);
            }
            if (bean.isSelectPm()) {
                bean.setSelectPm(false);
            }
        }
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Binds dateBeanList to one column per entry: date and weekday text above a morning cell and
     * an afternoon cell, whose colours mark the selected slot.
     */
    private class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateItemHolder> {
        private LayoutInflater mLayoutInflater;

        public DateAdapter() {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        class DateItemHolder extends RecyclerView.ViewHolder {

            private TextView tv_date;
            private TextView tv_xingqi;
            private TextView tv_shangwu;
            private TextView tv_xiawu;

            public DateItemHolder(View itemView) {
                super(itemView);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                tv_xingqi = (TextView) itemView.findViewById(R.id.tv_xingqi);
                tv_shangwu = (TextView) itemView.findViewById(R.id.tv_shangwu);
                tv_xiawu = (TextView) itemView.findViewById(R.id.tv_xiawu);

            }
        }

        @Override
        public DateItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new DateItemHolder(mLayoutInflater.inflate(R.layout.item_yuyue_date, parent, false));
        }

        @Override
        public void onBindViewHolder(DateItemHolder holder, int position) {
            final DateBean dateBean = dateBeanList.get(position);
            // The header branch only styles the cells; click handling is set up in the other
            // branch.
            if (dateBean.isFirst()) {
                holder.tv_date.setText("");
                holder.tv_xingqi.setText("");
                holder.tv_shangwu.setBackgroundColor(getResources().getColor(R.color.text_lan));
                holder.tv_xiawu.setBackgroundColor(getResources().getColor(R.color.text_lan));
                holder.tv_shangwu.setTextColor(getResources().getColor(R.color.baise));
                holder.tv_xiawu.setTextColor(getResources().getColor(R.color.baise));
            } else {
                holder.tv_date.setText(dateBean.getMonth());
                holder.tv_xingqi.setText(dateBean.getWeek());
                holder.tv_xiawu.setBackgroundColor(getResources().getColor(R.color.baise));
                holder.tv_xiawu.setTextColor(getResources().getColor(R.color.heise_text));

                // Colours are derived from the bean flags on every bind, so a notifyDataSetChanged
                // after the flags change repaints each cell.
                if (dateBean.isSelectAm()) {
                    holder.tv_shangwu.setBackgroundColor(getResources().getColor(R.color.text_lan));
                    holder.tv_shangwu.setTextColor(getResources().getColor(R.color.baise));
                } else {
                    holder.tv_shangwu.setBackgroundColor(getResources().getColor(R.color.baise));
                    holder.tv_shangwu.setTextColor(getResources().getColor(R.color.heise_text));
                }
                if (dateBean.isSelectPm()) {
                    holder.tv_xiawu.setBackgroundColor(getResources().getColor(R.color.text_lan));
                    holder.tv_xiawu.setTextColor(getResources().getColor(R.color.baise));
                } else {
                    holder.tv_xiawu.setBackgroundColor(getResources().getColor(R.color.baise));
                    holder.tv_xiawu.setTextColor(getResources().getColor(R.color.heise_text));
                }

                holder.tv_shangwu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an already selected cell does nothing. Otherwise every flag in
                        // the list is cleared first, so at most one half-day across all days is
                        // selected at a time.
                        if (!dateBean.isSelectAm()) {
                            for (DateBean bean : dateBeanList) {
                                if (bean.isSelectAm()) {
                                    bean.setSelectAm(false);
                                }
                                if (bean.isSelectPm()) {
                                    bean.setSelectPm(false);
                                }
                            }
                            dateBean.setSelectAm(true);
                            notifyDataSetChanged();
                            // The slot text joins getYear, a hyphen and getMonth (the same value
                            // shown as the column's date) with the morning time range; this exact
                            // string is what tijiao sends.
                            date = dateBean.getYear() + "-" + dateBean.getMonth() + " 上午9:00~12:00";
                            tv_date.setText(date);
                        }
                    }
                });
                holder.tv_xiawu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!dateBean.isSelectPm()) {
                            for (DateBean bean : dateBeanList) {
                                if (bean.isSelectAm()) {
                                    bean.setSelectAm(false);
                                }
                                if (bean.isSelectPm()) {
                                    bean.setSelectPm(false);
                                }
                            }
                            dateBean.setSelectPm(true);
                            notifyDataSetChanged();
                            // Same steps as the morning handler, but this sets the afternoon flag
                            // and appends the afternoon time range.
                            date = dateBean.getYear() + "-" + dateBean.getMonth() + " 下午13:30~17:30";
                            tv_date.setText(date);
                        }
                    }
                });
            }
            // Labels come from the bean for every column, including the header's fixed labels.
            holder.tv_shangwu.setText(dateBean.getAm());
            holder.tv_xiawu.setText(dateBean.getPm());
        }

        @Override
        public int getItemCount() {
            return dateBeanList.size();
        }
    }

    @Override
    public void yuYueResult(boolean isOk, List<DateBean> dates) {
        // On failure or a null list nothing changes, which leaves only the header and no
        // selectable slots.
        if (isOk && dates != null) {
            dateBeanList.addAll(dates);

            dateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void yuYueSendResult(boolean isOk, String msg) {
        // The dialog is cancelled and the server message shown on both outcomes. Only success
        // closes the screen, so after a failure the selection stays and the user can submit again.
        lpd.cancel();
        Utils.showToast(mContext, msg);
        if (isOk) {
            finish();
        }
    }

    private UserInfo userInfo;

    /**
     * Reads the cached UserInfo under key "userInfo" only when none is loaded yet; returns false
     * when the cache holds no object, leaving userInfo null.
     */
    public boolean isLogin() {
        boolean isLogin = true;
        if (userInfo == null) {
            ACache aCache = ACache.get(getApplicationContext(), "user");
            Object obj = aCache.getAsObject("userInfo");
            if (obj != null) {
                userInfo = (UserInfo) obj;
            } else {
                isLogin = false;
            }
        }
        return isLogin;
    }
}
