/*
 * Shows a full-width drop-down list of five place names below an anchor view and reports the
 * tapped entry to a registered listener. The constructor inflates the popup layout and fills
 * dataList with one of three fixed sets, chosen by unittype. showPopuWindow then binds that list
 * to an adapter and opens the window. Each row's click handler closes the popup and passes
 * unittype, the row position and the matching MapBean to the PopupQuyuIF given to
 * setPopupListener, so that listener should be set before a row can be tapped.
 */
package com.dralaro.layoutViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.MapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择的下拉弹窗
 */
public class PopupDiWei {
    private List<MapBean> dataList;
    private Context mContext;
    private ListView lv_popup;
    private PopupWindow mPopupWindow;
    private PopupQuyuIF popupIF;// 点击事件接口
    private  PopupAdapter popupAdapter;
    /**
     * Selects which fixed list initData builds (2 and 3 pick their own sets, any other value keeps
     * the first one) and is passed back unchanged with every row click.
     */
    private int unittype;

    public PopupDiWei(int unittype,Context mContext) {
        this.unittype=unittype;
        this.mContext = mContext;
        initWindow();
        initData();
    }

    /**
     * 展示数据的pupopWindow
     */
    private void initWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the PopupWindow constructor below supplies the width and height
        // instead.
        View contentView = inflater.inflate(R.layout.layout_popup, null);
        lv_popup = (ListView) contentView.findViewById(R.id.lv_popup);
        //设置宽度是填充屏幕的，高度是处于不确定的状态
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //关闭
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });
    }


    /**
     * 假数据
     */
    private void initData() {
        // In every set the ids run 0 to 4 in list order, so each entry's id equals the row
        // position reported on click.
        dataList = new ArrayList<>();
        MapBean quyuBean1 = new MapBean();
        quyuBean1.setId(0);
        quyuBean1.setName("东城");
        dataList.add(quyuBean1);
        MapBean quyuBean2 = new MapBean();
        quyuBean2.setId(1);
        quyuBean2.setName("西城");
        dataList.add(quyuBean2);
        MapBean quyuBean3 = new MapBean();
        quyuBean3.setName("丰台");
        quyuBean3.setId(2);
        quyuBean3.setName("石景山");
        dataList.add(quyuBean3);
        MapBean quyuBean4 = new MapBean();
        quyuBean4.setId(3);
        quyuBean4.setName("海淀");
        dataList.add(quyuBean4);
        MapBean quyuBean5= new MapBean();
        quyuBean5.setName("朝阳");
        quyuBean5.setId(4);
        dataList.add(quyuBean5);
        // For unittype 2 the first list is discarded and replaced by a new five-entry list, so row
        // 1 then shows 二镇 with id 1.
        if(unittype==2){
            dataList.clear();
            dataList= new ArrayList<>();
            MapBean quyuBean11 = new MapBean();
            quyuBean11.setId(0);
            quyuBean11.setName("一乡");
            dataList.add(quyuBean11);
            MapBean quyuBean22 = new MapBean();
            quyuBean22.setId(1);
            quyuBean22.setName("二镇");
            dataList.add(quyuBean22);
            MapBean quyuBean33 = new MapBean();
            quyuBean33.setName("三乡");
            quyuBean33.setId(2);
            quyuBean33.setName("四镇");
            dataList.add(quyuBean33);
            MapBean quyuBean44 = new MapBean();
            quyuBean44.setId(3);
            quyuBean44.setName("五乡");
            dataList.add(quyuBean44);
            MapBean quyuBean55= new MapBean();
            quyuBean55.setName("六镇");
            quyuBean55.setId(4);
            dataList.add(quyuBean55);

        }
        // unittype 3 replaces the list the same way; since 2 and 3 exclude each other, at most one
        // of these two blocks runs.
        if(unittype==3){
            dataList.clear();
            dataList= new ArrayList<>();

            MapBean quyuBean11 = new MapBean();
            quyuBean11.setId(0);
            quyuBean11.setName("一村");
            dataList.add(quyuBean11);
            MapBean quyuBean22 = new MapBean();
            quyuBean22.setId(1);
            quyuBean22.setName("二村");
            dataList.add(quyuBean22);
            MapBean quyuBean33 = new MapBean();
            quyuBean33.setName("三村");
            quyuBean33.setId(2);
            quyuBean33.setName("四村");
            dataList.add(quyuBean33);
            MapBean quyuBean44 = new MapBean();
            quyuBean44.setId(3);
            quyuBean44.setName("五村");
            dataList.add(quyuBean44);
            MapBean quyuBean55= new MapBean();
            quyuBean55.setName("六村");
            quyuBean55.setId(4);
            dataList.add(quyuBean55);
        }

    }

    /**
     * 显示popuwindow
     */
    public void showPopuWindow(View popup_anchor) {
        // The adapter is built only on the first show, around the dataList object itself; later
        // shows just ask the ListView to redraw from that same list.
        if (popupAdapter == null) {
            popupAdapter = new PopupAdapter(dataList);
            lv_popup.setAdapter(popupAdapter);
        } else {
            popupAdapter.notifyDataSetChanged();
        }
        // The background is set together with outside-touch and focus so that a tap outside the
        // window dismisses it; on older Android versions a PopupWindow without a background
        // ignores outside touches.
        Drawable background = mContext.getResources().getDrawable(R.color.baise);
        mPopupWindow.setBackgroundDrawable(background);
                //点击外部popupwindow消失
        mPopupWindow.setOutsideTouchable(true);
        //使其聚焦
        mPopupWindow.setFocusable(true);
        // Opens the window directly below the anchor view, aligned with its left edge.
        mPopupWindow.showAsDropDown(popup_anchor);
    }


    /**
     * 关闭
     */
    public void dismissWindow() {
        // The isShowing check makes a second call, such as from a row click followed by a
        // background click, do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Receives the unittype the popup was built with, the tapped row position and the MapBean at
     * that position.
     */
    public interface PopupQuyuIF {
        public void item(int type, int position, MapBean quyuBean);
    }

    /**
     * 添加监听事件
     */
    public void setPopupListener(PopupQuyuIF listener) {
        // Replaces any earlier listener; only the last one set receives row clicks.
        this.popupIF = listener;

    }

    private class PopupAdapter extends BaseAdapter {
        private List<MapBean> quyuBeanList;

        /**
         * Keeps a reference to the caller's list, so getCount and the row titles follow whatever
         * that list holds when the ListView redraws.
         */
        public PopupAdapter(List<MapBean> quyuBeanList) {
            this.quyuBeanList = quyuBeanList;
        }

        @Override
        public int getCount() {
            return quyuBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a new
            // item_popup row is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);

            }
            String title = quyuBeanList.get(position).getName();
            holder.tv_title.setText(title);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.text_zise));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.huise_text));
            // A new listener is attached on every bind, so a recycled row always reports the
            // position it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dataList.get(position).getName();
                    //选择了，所以关闭
                    dismissWindow();
                    // Runs after dismissWindow, so the listener sees the popup already closed; the
                    // bean comes from the outer dataList, the same list the adapter displays.
                    popupIF.item(unittype,position, dataList.get(position));

                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView tv_title;
        }
    }
}
