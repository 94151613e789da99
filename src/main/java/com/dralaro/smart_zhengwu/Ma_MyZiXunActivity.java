/*
 * Shows the logged-in user's consultation list and loads it page by page as the list scrolls. init
 * loads the cached UserInfo through isLogin, sets up an empty list and adapter, and requests page
 * 1. Each ZiXunMyListAPI reply arrives in ziXunMyListResult, which appends the items and, while
 * more pages exist, adds a trailing placeholder bean flagged add. The scroll listener requests the
 * next page when the end comes into view, and the fAdd flag lets only one such request start per
 * loaded page. The callback, the scroll listener and the adapter all share the list, pageNum, fAdd
 * and isAll.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.ZiXunMyListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MyZiXunBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Ma_MyZiXunActivity extends StyleAnimActivity implements ZiXunMyListAPI.ZiXunMyListIF {

    private ListView lv_list;
    private UserInfo userInfo;
    private List<MyZiXunBean> myZiXunBeenList;
    /**
     * Set when a placeholder is appended and cleared as soon as a next-page request starts, so
     * scrolling fires at most one request per loaded page.
     */
    private boolean fAdd;
    /**
     * Becomes true once a reply reports no further page; after that no placeholder is added and
     * fAdd stays false.
     */
    private boolean isAll;
    /**
     * Page to request next; it is incremented only when another page is expected.
     */
    private int pageNum = 1;
    private MyAdapter myAdapter;

    @Override
    public int layoutResID() {
        return R.layout.activity_my_zixun_ma;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的咨询");
        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (fAdd) {
                    // True once the last visible row reaches the end. For example, with 12 rows
                    // and 5 visible, this fires when firstVisibleItem is 7 or more.
                    if (firstVisibleItem >= totalItemCount - visibleItemCount) {
                        fAdd = false;
                        nextPage();
                    }
                }
            }
        });
    }

    @Override
    public void init() {
        // Fills userInfo from the cache; initViewInfo reads its access token.
        isLogin();
        myZiXunBeenList = new ArrayList<>();
        myAdapter = new MyAdapter();
        lv_list.setAdapter(myAdapter);
        initViewInfo();
    }

    private void initViewInfo() {
        // Restarts paging from page 1 and clears isAll so that a placeholder can be added again.
        pageNum = 1;
        isAll = false;
        new ZiXunMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    private void nextPage() {
        new ZiXunMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void ziXunMyListResult(boolean isOK, List<MyZiXunBean> data, boolean hasNext) {
        // isOK is not consulted here. A null data list leaves the list and the flags unchanged, so
        // fAdd stays false and scrolling requests nothing more.
        if (data != null) {

            // drop the loading placeholder at the end of the list
            if (!(myZiXunBeenList.size() == 0)) {
                // A non-empty list ends with the placeholder here, because requests after the
                // first are made only after a placeholder has been added.
                myZiXunBeenList.remove(myZiXunBeenList.size() - 1);
            }
            myZiXunBeenList.addAll(data);

            if (!hasNext) {
                isAll = true;
            }
            // Worked case: a reply with 10 items and hasNext true leaves 10 items plus one
            // placeholder, sets fAdd, and moves pageNum from 1 to 2.
            if (!isAll) {
                fAdd = true;
                MyZiXunBean bean = new MyZiXunBean();
                bean.setAll(false);
                bean.setAdd(true);
                myZiXunBeenList.add(bean);
                pageNum++;
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over myZiXunBeenList; rows whose bean has add set render the progress layout instead
     * of the item layout.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myZiXunBeenList.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            viewHolder holder;
            // Reuses a holder only from views that carry one. Progress views are inflated without
            // a tag, so they are never reused for data rows.
            if (view != null && view.getTag() != null) {
                holder = (viewHolder) view.getTag();
            } else {
                view = getLayoutInflater().inflate(R.layout.item_myzixun_ma, null);
                holder = new viewHolder();
                holder.tv_danwei = (TextView) view.findViewById(R.id.tv_danwei);
                holder.tv_biaoTi = (TextView) view.findViewById(R.id.tv_biaoTi);
                holder.tv_neiRong = (TextView) view.findViewById(R.id.tv_neiRong);
                holder.tv_riQi = (TextView) view.findViewById(R.id.tv_riQi);
                holder.tv_huiFuNeiRong = (TextView) view.findViewById(R.id.tv_huiFuNeiRong);
                view.setTag(holder);
            }
            MyZiXunBean bean = myZiXunBeenList.get(i);
            if (bean.isAdd()) {
                // Replaces the view instead of filling the holder, so the item view prepared above
                // is discarded for the placeholder row.
                view = getLayoutInflater().inflate(R.layout.item_progress, null);
            } else {
                holder.tv_danwei.setText(bean.getOrganizationName());
                holder.tv_biaoTi.setText(bean.getTitle());
                holder.tv_neiRong.setText(bean.getContent());
                holder.tv_riQi.setText(bean.getDate());
                holder.tv_huiFuNeiRong.setText(bean.getReplyContent());
            }
            return view;
        }


        private class viewHolder {

            private TextView tv_danwei, tv_biaoTi, tv_neiRong, tv_riQi, tv_huiFuNeiRong;
        }
    }

    /**
     * Loads UserInfo from the "user" cache once and keeps it in the field; returns false only when
     * no cached userInfo exists.
     */
    public boolean isLogin() {
        boolean isLogin = false;
        if (userInfo == null) {
            ACache aCache = ACache.get(getApplicationContext(), "user");
            Object user = aCache.getAsObject("userInfo");
            if (user != null) {
                userInfo = (UserInfo) user;
                isLogin = true;
            }
        } else {
            isLogin = true;
        }

        return isLogin;
    }

}
