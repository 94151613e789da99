/*
 * Presents the signed-in user's records from YuYueMyListAPI with title, date, address and state,
 * and fetches more as the list is scrolled to the bottom. init takes UserInfo from the cache, sets
 * MyAdapter and requests page 1; yuYueMyListResult then appends each reply. While further pages
 * exist, the list ends in a placeholder bean shown as a progress row. Scrolling to that row sends
 * a request for pageNum, and fAdd blocks a repeat until the reply comes back.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.YuYueMyListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MyYuYueBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Cai_MyYuYueActivity extends StyleAnimActivity implements YuYueMyListAPI.YuYueMyListIF {

    private ListView lv_list;
    private MyAdapter myAdapter;
    /**
     * Loaded records, followed by one placeholder with isAdd true whenever another page is
     * expected.
     */
    private List<MyYuYueBean> myYuYueBeanList;
    private UserInfo userInfo;

    /**
     * Page sent by the next request; starts at 1 and rises after each reply that reports another
     * page.
     */
    private int pageNum = 1;
    /**
     * True only while a placeholder shows and no request is pending, which keeps repeated onScroll
     * calls from sending more than one request.
     */
    private boolean fAdd;
    private boolean isAll;

    @Override
    public int layoutResID() {
        return R.layout.activity_onle_list;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText("我的预约");

        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Holds once the final row is visible: 15 rows, 5 visible and firstVisibleItem 10
                // give 10 >= 15 - 5.
                if ((firstVisibleItem >= totalItemCount - visibleItemCount) && fAdd){
                    fAdd=false;
                    nextPage();
                }
            }
        });
    }

    @Override
    public void init() {
        // Sets userInfo before initViewInfo reads its token; the boolean result is not used.
        isLogin();
        myYuYueBeanList=new ArrayList<>();
        myAdapter=new MyAdapter();
        lv_list.setAdapter(myAdapter);
        initViewInfo();
    }

    private void initViewInfo(){
        pageNum=1;
        isAll=false;
        new YuYueMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    private void nextPage(){
        new YuYueMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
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
    public void yuYueMyListResult(boolean isOK, List<MyYuYueBean> data, boolean hasNext) {
        if (data != null) {
            if (myYuYueBeanList.size() != 0)
                myYuYueBeanList.remove(myYuYueBeanList.size() - 1);
            myYuYueBeanList.addAll(data);
            // On the final page no new placeholder is added. Example: 10 rows with hasNext true
            // give 11 entries and pageNum 2; a later 6 rows with hasNext false give 16 records.
            if (!hasNext)
                isAll = true;
            if (!isAll) {
                fAdd = true;
                MyYuYueBean bean = new MyYuYueBean();
                bean.setAll(false);
                bean.setAdd(true);
                myYuYueBeanList.add(bean);
                pageNum++;
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads UserInfo from key "userInfo" in the "user" ACache store when none is set; false means
     * none was found.
     */
    public boolean isLogin(){
        boolean state = true;
        if (userInfo == null){
            ACache aCache = ACache.get(getApplicationContext(),"user");
            Object object = aCache.getAsObject("userInfo");
            if (object != null){
                userInfo=(UserInfo)object;
            }else{
                state=false;
            }
        }
        return state;
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myYuYueBeanList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler;
            // Progress views are inflated without a tag, so they fail this test and are not reused
            // as record rows.
            if (convertView == null || convertView.getTag() == null){
                convertView=getLayoutInflater().inflate(R.layout.item_my_yuyue,null);
                viewHodler=new ViewHodler();
                viewHodler.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
                viewHodler.tv_date=(TextView)convertView.findViewById(R.id.tv_date);
                viewHodler.tv_addr=(TextView)convertView.findViewById(R.id.tv_addr);
                viewHodler.tv_static=(TextView)convertView.findViewById(R.id.tv_static);
                convertView.setTag(viewHodler);
            }else{
                viewHodler = (ViewHodler)convertView.getTag();
            }
            final MyYuYueBean myYuYueBean = myYuYueBeanList.get(position);
            // A placeholder gets the progress layout instead of the tagged item layout.
            if (myYuYueBean.isAdd()){
                convertView=getLayoutInflater().inflate(R.layout.item_progress,null);
            }else{
                viewHodler.tv_title.setText(myYuYueBean.getTitle());
                viewHodler.tv_date.setText(myYuYueBean.getDate());
                viewHodler.tv_addr.setText(myYuYueBean.getAddrress());
                viewHodler.tv_static.setText(myYuYueBean.getState());
            }
            return convertView;
        }

        private class ViewHodler{
            private TextView tv_title;
            private TextView tv_date;
            private TextView tv_addr;
            private TextView tv_static;
        }
    }
}
