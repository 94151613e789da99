/*
 * Shows the signed-in user's suggestions as a list that loads one page at a time from
 * JianYiMyListAPI, using the cached access token. init loads the user from ACache, builds the
 * adapter and requests page 1. Each reply arrives in jianYiMyListResult, which appends the page
 * and, while the server reports more, ends the list with a placeholder bean that the adapter draws
 * as a progress row. Scrolling to the end while that placeholder is present requests the next
 * page, and fAdd allows only one such request at a time.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.JianYiMyListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MyJianYiBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的建议
 */
public class Cai_MyJianYiActivity extends StyleAnimActivity implements JianYiMyListAPI.JianYiMyListIF {
    /**
     * fAdd is true only while a placeholder row is in the list and no next-page request is
     * pending; isAll turns true once a reply says there is no next page.
     */
    private boolean fAdd, isAll;
    /**
     * The page the next request asks for. It is reset to 1 by initViewInfo and raised after each
     * reply that has more.
     */
    private int pageNum = 1;
    private ListView lv_list;
    private MyAdapter myAdapter;
    private List<MyJianYiBean> myJianYiBeanList;
    private UserInfo userInfo;

    @Override
    public int layoutResID() {
        return R.layout.activity_onle_list;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的建议");

        lv_list = (ListView) findViewById(R.id.lv_list);

        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is on screen. Example: with 20 rows plus the placeholder
                // (21) and 8 visible, it fires when the first visible index reaches 13. fAdd is
                // cleared first, so further scroll events send no duplicate request.
                if (fAdd && firstVisibleItem >= totalItemCount - visibleItemCount) {
                    fAdd = false;
                    nextPage();
                }
            }
        });
    }

    @Override
    public void init() {
        // isLogin must run before initViewInfo, which reads the access token from userInfo; its
        // return value is not used.
        isLogin();
        myJianYiBeanList = new ArrayList<>();
        myAdapter = new MyAdapter();
        lv_list.setAdapter(myAdapter);

        initViewInfo();
    }

    private void initViewInfo() {
        pageNum = 1;
        isAll = false;
        new JianYiMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }


    /**
     * pageNum was already advanced by the previous reply, so this asks for the page after the last
     * one shown.
     */
    private void nextPage() {
        new JianYiMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
        }
    }


    @Override
    public void jianYiMyListResult(boolean isOK, List<MyJianYiBean> data, boolean hasNext) {
        // A failed or null reply changes nothing and leaves fAdd false, so scrolling sends no
        // further request.
        if (isOK && data != null) {
            // The last element is the placeholder added by the previous reply; on the first page
            // the list is empty and nothing is removed.
            if (myJianYiBeanList.size() != 0)
                myJianYiBeanList.remove(myJianYiBeanList.size() - 1);

            myJianYiBeanList.addAll(data);
            if (!hasNext) {
                isAll = true;
            }

            // Example: page 1 brings 10 items with hasNext, giving 10 rows plus a placeholder,
            // pageNum 2 and fAdd true. Page 2 then brings 5 without hasNext: the placeholder goes,
            // 15 rows remain, and no new placeholder or page increase follows.
            if (!isAll) {
                fAdd = true;
                MyJianYiBean bean = new MyJianYiBean();
                bean.setAll(false);
                bean.setAdd(true);
                myJianYiBeanList.add(bean);

                pageNum++;
            }
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads the cached user only while userInfo is null and keeps it; the result tells whether a
     * user is available.
     */
    public boolean isLogin() {
        if (userInfo == null) {
            Object userBean = ACache.get(getApplicationContext(), "user").getAsObject("userInfo");
            if (userBean != null) {
                userInfo = (UserInfo) userBean;
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * getItem and getItemId return fixed values because getView reads myJianYiBeanList directly by
     * position.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myJianYiBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            viewHolder holder;
            // Progress rows are inflated without a tag, so a recycled one is replaced by a fresh
            // item layout instead of being cast to a holder.
            if (view == null || view.getTag() == null) {
                view = getLayoutInflater().inflate(R.layout.item_myjianyi_ma, null);
                holder = new viewHolder();
                holder.tv_danwei = (TextView) view.findViewById(R.id.tv_danwei);
                holder.tv_biaoTi = (TextView) view.findViewById(R.id.tv_biaoTi);
                holder.tv_neiRong = (TextView) view.findViewById(R.id.tv_neiRong);
                holder.tv_riQi = (TextView) view.findViewById(R.id.tv_riQi);
                holder.tv_huiFuNeiRong = (TextView) view.findViewById(R.id.tv_huiFuNeiRong);
                view.setTag(holder);
            } else {
                holder = (viewHolder) view.getTag();
            }

            MyJianYiBean myJianYiBean = myJianYiBeanList.get(i);
            if (myJianYiBean.isAdd()) {
                // The holder prepared above is dropped for the placeholder, and the progress view
                // returned carries no tag.
                view = getLayoutInflater().inflate(R.layout.item_progress, null);
            } else {
                holder.tv_danwei.setText(myJianYiBean.getOrganizationName());
                holder.tv_biaoTi.setText(myJianYiBean.getTitle());
                holder.tv_neiRong.setText(myJianYiBean.getContent());
                holder.tv_riQi.setText(myJianYiBean.getDate());
                holder.tv_huiFuNeiRong.setText( myJianYiBean.getReplyContent());
            }

            return view;
        }

        private class viewHolder {
            private TextView tv_danwei, tv_biaoTi, tv_neiRong, tv_riQi, tv_huiFuNeiRong;
        }
    }
}
