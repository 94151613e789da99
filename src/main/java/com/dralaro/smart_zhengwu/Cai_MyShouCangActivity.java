/*
 * Shows the signed-in user's records from ShouCangMyListAPI as a list that loads further pages as
 * the user scrolls to its end. init loads the cached UserInfo through isLogin, attaches MyAdapter
 * and asks for page 1. Each reply arrives in shouCangListResult, which appends the rows and, while
 * more pages remain, adds a trailing placeholder bean that MyAdapter draws as a progress row. The
 * scroll listener asks for the next page once the last row is visible, and fAdd lets only one such
 * request run at a time.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.ShouCangMyListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MyShouCangBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Cai_MyShouCangActivity extends StyleAnimActivity implements ShouCangMyListAPI.ShouCangMyListIF {

    private ListView lv_list;
    private UserInfo userInfo;
    private MyAdapter myAdapter;
    /**
     * Rows in the order the server sent them; while more pages remain, the last element is a
     * placeholder with isAdd true rather than a real record.
     */
    private List<MyShouCangBean> myShouCangBeanList;

    /**
     * Page the next request asks for; starts at 1 and grows by one after every reply that still
     * reports another page.
     */
    private int pageNum = 1;
    private boolean isAll;
    /**
     * True only while a placeholder row is showing and no next-page request is pending; the scroll
     * listener clears it before requesting, so the many onScroll calls near the end send one
     * request.
     */
    private boolean fAdd;

    @Override
    public int layoutResID() {
        return R.layout.activity_onle_list;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText("我的收藏");

        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row is on screen: with 11 rows and 6 visible, a
                // firstVisibleItem of 5 gives 5 >= 11 - 6.
                if ((firstVisibleItem >= totalItemCount - visibleItemCount) && fAdd){
                    fAdd=false;
                    nextPage();
                }
            }
        });
    }

    @Override
    public void init() {
        // Fills userInfo from the cache, which initViewInfo needs for the access token; the
        // returned flag is not checked here.
        isLogin();
        myShouCangBeanList=new ArrayList<>();
        myAdapter=new MyAdapter();
        // lv_list comes from findView, so findView must have run before init.
        lv_list.setAdapter(myAdapter);
        initViewInfo();
    }

    private void initViewInfo(){
        pageNum=1;
        isAll=false;
        new ShouCangMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    private void nextPage(){
        new ShouCangMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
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
    public void shouCangListResult(boolean isOK, List<MyShouCangBean> data, boolean hasNext) {
        // A null list changes nothing, and because fAdd was cleared before the request, scrolling
        // sends no further request.
        if (data != null) {
            // Drops the placeholder appended by the previous reply before adding the new rows; on
            // the first reply the list is empty and nothing is removed.
            if (myShouCangBeanList.size() != 0)
                myShouCangBeanList.remove(myShouCangBeanList.size() - 1);
            myShouCangBeanList.addAll(data);
            // Once a reply reports no further page, isAll stays true and no placeholder is added
            // again. Example: page 1 with 10 rows and hasNext true leaves 11 rows and pageNum 2;
            // page 2 with 4 rows and hasNext false removes the placeholder and leaves 14 real
            // rows.
            if (!hasNext)
                isAll = true;
            if (!isAll) {
                fAdd = true;
                MyShouCangBean bean = new MyShouCangBean();
                bean.setAll(false);
                bean.setAdd(true);
                myShouCangBeanList.add(bean);
                pageNum++;
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true if userInfo is already set or a UserInfo is stored under "userInfo" in the
     * "user" ACache store; otherwise returns false and leaves userInfo null.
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

    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return myShouCangBeanList.size();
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
            // Progress rows are inflated without a tag, so a recycled progress view fails this
            // check and a fresh item layout is built instead of being reused.
            if (convertView == null || convertView.getTag() == null){
                convertView = getLayoutInflater().inflate(R.layout.item_shoucang,null);
                viewHodler= new ViewHodler();
                viewHodler.tv_text=(TextView)convertView.findViewById(R.id.tv_text);
                viewHodler.tv_riQi=(TextView)convertView.findViewById(R.id.tv_riQi);
                viewHodler.ll_btn1 = (LinearLayout)convertView.findViewById(R.id.ll_btn1);
                viewHodler.ll_btn2 = (LinearLayout)convertView.findViewById(R.id.ll_btn2);
                viewHodler.ll_btn3 = (LinearLayout)convertView.findViewById(R.id.ll_btn3);
                convertView.setTag(viewHodler);
            }else{
                viewHodler = (ViewHodler) convertView.getTag();
            }
            final MyShouCangBean myShouCangBean = myShouCangBeanList.get(position);
            // The placeholder swaps in the progress layout, so its row gets no tag and the holder
            // made above is not used for it.
            if(myShouCangBean.isAdd()){
                convertView=getLayoutInflater().inflate(R.layout.item_progress,null);
            }else{
                viewHodler.tv_riQi.setText(myShouCangBean.getEnTime());
                viewHodler.tv_text.setText(myShouCangBean.getName());
                // Re-set on every bind so that a recycled row opens the URL of the bean it now
                // shows.
                viewHodler.ll_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens Cai_WebDetailActivity with the bean's URL under "url" and a fixed
                        // title under "title".
                        Intent intent = new Intent(mContext,Cai_WebDetailActivity.class);
                        intent.putExtra("url",myShouCangBean.getUrl());
                        intent.putExtra("title","办事指南");
                        mContext.startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        private class ViewHodler{
            private TextView tv_text;
            private TextView tv_riQi;
            private LinearLayout ll_btn1,ll_btn2,ll_btn3;
        }
    }
}
