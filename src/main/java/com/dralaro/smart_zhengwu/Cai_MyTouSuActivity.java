/*
 * Lists the signed-in user's records from TouSuMyListAPI, showing each with its date, content,
 * state and reply content, and loads later pages as the user scrolls down. After init reads the
 * cached UserInfo and requests page 1, every reply goes to touSuMyListResult. That method appends
 * the new records and, when the reply says more exist, one placeholder bean that MyAdapter turns
 * into a progress row. Reaching that row makes the scroll listener request pageNum, and the fAdd
 * flag keeps a second request from starting before the reply arrives.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.TouSuMyListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MyTouSuBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class Cai_MyTouSuActivity extends StyleAnimActivity implements TouSuMyListAPI.TouSuMyListIF {

    private ListView lv_list;
    private MyAdapter myAdapter;
    /**
     * Records in arrival order; its final element is a placeholder with isAdd set whenever another
     * page is still expected.
     */
    private List<MyTouSuBean> myTouSuBeanList;
    private UserInfo userInfo;

    /**
     * Next page to fetch; 1 after initViewInfo and increased once per reply that reports a further
     * page.
     */
    private int pageNum = 1;
    /**
     * Set only when a placeholder is appended and cleared as soon as the next request is sent, so
     * one request is in flight at most.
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
        ((TextView)findViewById(R.id.tv_title)).setText("我的投诉");

        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible, for example 21 rows, 8 visible and
                // firstVisibleItem 13, since 13 >= 21 - 8.
                if ((firstVisibleItem >= totalItemCount - visibleItemCount) && fAdd){
                    fAdd=false;
                    nextPage();
                }
            }
        });
    }

    @Override
    public void init() {
        // Loads userInfo from the cache so initViewInfo can read its access token; the result flag
        // is ignored.
        isLogin();
        myTouSuBeanList=new ArrayList<>();
        myAdapter=new MyAdapter();
        lv_list.setAdapter(myAdapter);
        initViewInfo();
    }

    private void initViewInfo(){
        pageNum=1;
        isAll=false;
        // Both initViewInfo and nextPage send the current pageNum; only initViewInfo resets it and
        // isAll first.
        new TouSuMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    private void nextPage(){
        new TouSuMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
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
    public void touSuMyListResult(boolean isOK, List<MyTouSuBean> data, boolean hasNext) {
        // With a null list nothing is updated and fAdd remains false, so no further page is
        // requested by scrolling.
        if (data != null) {
            // Removes the previous placeholder so the new rows follow the real ones; an empty
            // list, as on the first reply, has nothing to remove.
            if (myTouSuBeanList.size() != 0)
                myTouSuBeanList.remove(myTouSuBeanList.size() - 1);
            myTouSuBeanList.addAll(data);
            // After the last page isAll stays true and no placeholder is appended. Example: two
            // full pages of 10 give 20 records plus a placeholder and pageNum 3; a third reply of
            // 3 with hasNext false yields 23 records and no progress row.
            if (!hasNext)
                isAll = true;
            if (!isAll) {
                fAdd = true;
                MyTouSuBean bean = new MyTouSuBean();
                bean.setAll(false);
                bean.setAdd(true);
                myTouSuBeanList.add(bean);
                pageNum++;
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True when userInfo is set or can be read from key "userInfo" of the "user" ACache store,
     * false when neither holds.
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
            return myTouSuBeanList.size();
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
            viewHolder viewHolder;
            // A recycled progress row carries no tag, so it is not reused as a record row; a new
            // item layout is inflated.
            if (convertView == null || convertView.getTag()==null){
                convertView = getLayoutInflater().inflate(R.layout.item_mytousu_ma,null);
                viewHolder = new viewHolder();
                viewHolder.tv_riQi=(TextView)convertView.findViewById(R.id.tv_riQi);
                viewHolder.tv_neiRong=(TextView)convertView.findViewById(R.id.tv_neiRong);
                viewHolder.tv_zhuangTai=(TextView)convertView.findViewById(R.id.tv_zhuangTai);
                viewHolder.tv_huiFuNeiRong=(TextView)convertView.findViewById(R.id.tv_huiFuNeiRong);
                viewHolder.btn_xiangQing=(Button)convertView.findViewById(R.id.btn_xiangQing);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (viewHolder) convertView.getTag();
            }
            final MyTouSuBean myTouSuBean = myTouSuBeanList.get(position);
            // Placeholders are drawn with the progress layout, returned untagged.
            if(myTouSuBean.isAdd()){
                convertView = getLayoutInflater().inflate(R.layout.item_progress,null);
            }else{
                viewHolder.tv_riQi.setText(myTouSuBean.getDate());
                viewHolder.tv_neiRong.setText(myTouSuBean.getContent());
                viewHolder.tv_zhuangTai.setText(myTouSuBean.getState());
                viewHolder.tv_huiFuNeiRong.setText(myTouSuBean.getReplyContent());
                // The listener is attached fresh on each bind so it belongs to the current bean.
                viewHolder.btn_xiangQing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            return convertView;
        }

        private class viewHolder{
            private TextView tv_riQi;
            private TextView tv_neiRong;
            private TextView tv_zhuangTai;
            private TextView tv_huiFuNeiRong;
            private Button btn_xiangQing;
        }
    }
}
