/*
 * Lists the signed-in user's applications page by page from ShenQingMyListAPI, with a trailing
 * placeholder row standing for the next page. Each reply drops the old placeholder and appends the
 * page; while more remain, it adds a new placeholder and advances pageNum. Scrolling onto the
 * placeholder requests the next page once. Tapping an application opens one of two screens
 * depending on its status, passing its affair and business ids. Coming back from
 * Ma_ApplyForActivity with result code 1 clears the list and reloads from page 1.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.apis.ShenQingMyListAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.MyShenQingBean;
import com.dralaro.values.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的申请
 */
public class Cai_MyShenQingActivity extends StyleAnimActivity implements ShenQingMyListAPI.ShenQingMyListIF {
    /**
     * The next page to request. It goes back to 1 whenever initViewInfo runs, including the reload
     * from onActivityResult.
     */
    private int pageNum = 1;
    /**
     * fAdd limits the scroll trigger to one pending request; isAll records that the server
     * reported no next page.
     */
    private boolean fAdd, isAll;
    private ListView lv_list;
    private MyAdapter myAdapter;
    private List<MyShenQingBean> myShenQingBeanList;
    private UserInfo userInfo;

    @Override
    public int layoutResID() {
        return R.layout.activity_onle_list;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的申请");

        lv_list = (ListView) findViewById(R.id.lv_list);

        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Triggers when the last row is visible. Clearing fAdd before nextPage keeps
                // repeated scroll events from requesting the same page twice.
                if (fAdd && firstVisibleItem >= totalItemCount - visibleItemCount) {
                    fAdd = false;
                    nextPage();
                }
            }
        });
    }

    @Override
    public void init() {
        // Loads userInfo, which initViewInfo and nextPage need for the access token; the boolean
        // returned is ignored.
        isLogin();
        myShenQingBeanList = new ArrayList<>();
        myAdapter = new MyAdapter();
        lv_list.setAdapter(myAdapter);

        initViewInfo();
    }

    private void initViewInfo() {
        pageNum = 1;
        isAll = false;
        new ShenQingMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
    }

    private void nextPage() {
        new ShenQingMyListAPI(userInfo.getAccess_token(), pageNum, this).request();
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
    public void shenQingMyListResult(boolean isOK, List<MyShenQingBean> data, boolean hasNext) {
        // isOK is not consulted here: any non-null data is merged, while null data leaves the list
        // and fAdd unchanged.
        if (data != null) {
            // Removes the placeholder from the previous reply; after a reload the list was
            // cleared, so nothing is removed.
            if (myShenQingBeanList.size() != 0)
                myShenQingBeanList.remove(myShenQingBeanList.size() - 1);

            myShenQingBeanList.addAll(data);
            if (!hasNext) {
                isAll = true;
            }

            // Example: a first page of 10 with hasNext leaves 10 rows plus a placeholder and
            // pageNum 2. A later page without hasNext sets isAll and leaves no placeholder.
            if (!isAll) {
                fAdd = true;
                MyShenQingBean bean = new MyShenQingBean();
                bean.setAll(false);
                bean.setAdd(true);
                myShenQingBeanList.add(bean);

                pageNum++;
            }
            myAdapter.notifyDataSetChanged();
        }
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used for Ma_ApplyForActivity, with result code 1 reloads. Clearing
        // first lets the next reply start from an empty list, and the adapter is refreshed when
        // that reply arrives.
        if (resultCode == 1 && requestCode == 1) {
            myShenQingBeanList.clear();
            initViewInfo();
        }
    }

    /**
     * getItem and getItemId return fixed values because rows are read from myShenQingBeanList by
     * position.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myShenQingBeanList.size();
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
            // A recycled progress row has no tag and is swapped for a fresh item layout.
            if (view == null || view.getTag() == null) {
                view = getLayoutInflater().inflate(R.layout.item_myshenqing, null);
                holder = new viewHolder();
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
                view.setTag(holder);
            } else {
                holder = (viewHolder) view.getTag();
            }

            final MyShenQingBean bean = myShenQingBeanList.get(i);
            if (bean.isAdd()) {
                // The placeholder is drawn as a progress row with no click listener.
                view = getLayoutInflater().inflate(R.layout.item_progress, null);
            } else {
                holder.tv_title.setText(bean.getTitle());
                holder.tv_date.setText(bean.getDate());
                holder.tv_state.setText(bean.getState());
                holder.tv_number.setText(bean.getNumber());
                // A new listener is set on each bind and captures this row's bean, so a recycled
                // view always opens the application now shown in it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status 0 opens Ma_ApplyForActivity with intentType 1 and request code 1,
                        // so onActivityResult can reload the list. Any other status opens
                        // Ma_ApplyMaterialsActivity with intentType 2 and no result, and returning
                        // from it does not reload.
                        if ("0".equals(bean.getStatus())) {
                            Intent intent = new Intent(mContext, Ma_ApplyForActivity.class);
                            intent.putExtra("sxId", bean.getAffairId());
                            intent.putExtra("businessId", bean.getBusinessId());
                            intent.putExtra("intentType", 1);
                            startActivityForResult(intent, 1);
                        } else {

                            //跳转到提交材料
                            Intent intent = new Intent(mContext, Ma_ApplyMaterialsActivity.class);
                            intent.putExtra("sxId", bean.getAffairId());
                            intent.putExtra("businessId", bean.getBusinessId());
                            intent.putExtra("intentType", 2);
                            startActivity(intent);
                        }
                    }
                });
            }

            return view;
        }

        private class viewHolder {
            private TextView tv_title, tv_date, tv_state, tv_number;
        }
    }
}
