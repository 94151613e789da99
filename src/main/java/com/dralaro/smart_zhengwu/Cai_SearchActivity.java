/*
 * Runs one keyword search on both pages of a two-page ViewPager and shows their combined result
 * count. Page 0 holds a SearchSXFragment and page 1 a SearchZXFragment; the two tab rows switch
 * pages, and viewPagerTitle moves the underline view to the selected tab. The search button and
 * the keyboard's search action both call souSuo, which hands the trimmed text and this activity to
 * both fragments. The fragments report counts back through shixiang and zixun, which add into
 * totalNum shown beside the keyword.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.fragments.SearchSXFragment;
import com.dralaro.fragments.SearchZXFragment;
import com.dralaro.interfaces.MyInterface;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.Utils;
import com.umeng.socialize.UMShareAPI;

@SuppressWarnings("FieldCanBeLocal")
public class Cai_SearchActivity extends StyleAnimActivity implements MyInterface.SearchTotalIF {

    private View view_shiXiang, view_ziXun;
    private EditText ed_search;
    private ViewPager vp_viewPager;
    private LinearLayout ll_total;
    private TextView tv_keyword,tv_total;

    private SearchSXFragment sxFragment;
    private SearchZXFragment zxFragment;

    /**
     * Page whose underline is showing; viewPagerTitle treats it as the page to clear, then stores
     * the newly selected page.
     */
    private int nowItem=0;
    /**
     * Sum of the counts both fragments have reported for the current keyword.
     */
    private int totalNum;

    @Override
    public int layoutResID() {
        return R.layout.activity_sousuo;
    }

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.rl_shiXiang).setOnClickListener(this);
        findViewById(R.id.rl_ziXun).setOnClickListener(this);

        ((TextView)findViewById(R.id.tv_title)).setText("办事搜索");
        ed_search=(EditText)findViewById(R.id.ed_search);
        view_shiXiang = findViewById(R.id.view_shiXiang);
        view_ziXun = findViewById(R.id.view_ziXun);
        vp_viewPager = (ViewPager) findViewById(R.id.vp_viewPager);
        ll_total=(LinearLayout)findViewById(R.id.ll_total);
        tv_keyword=(TextView)findViewById(R.id.tv_keyword);
        tv_total=(TextView)findViewById(R.id.tv_total);
    }

    @Override
    public void init() {
        // The adapter's constructor builds both fragments, so after this line the null checks
        // before souSuo pass.
        vp_viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        vp_viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean state=false;
                // Only the search action is consumed, even when the fragments are not ready; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (sxFragment != null && zxFragment != null){
                        souSuo();
                    }
                    state=true;
                }
                return state;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_search:
                if (sxFragment != null && zxFragment != null){
                    souSuo();
                }
                break;
            case R.id.rl_shiXiang:
                // Switching pages fires onPageSelected, which moves the underline; the tabs do not
                // touch it directly.
                vp_viewPager.setCurrentItem(0);
                break;
            case R.id.rl_ziXun:
                vp_viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Both fragments receive the text even when it is empty; only the visibility of the total bar
     * depends on it.
     */
    private void souSuo(){
        String soText=ed_search.getText().toString().trim();
        sxFragment.SouSuo(soText,this);
        zxFragment.SouSuo(soText,this);
        // Empty text hides the total bar without resetting totalNum.
        if (Utils.isEmpty(soText)){
            ll_total.setVisibility(View.GONE);
        }else{
            ll_total.setVisibility(View.VISIBLE);
            // Counts arriving after this reset are added up. For example, 12 from shixiang and 5
            // from zixun show "17条".
            totalNum=0;
            tv_total.setText(totalNum+"条");
            tv_keyword.setText(soText);
        }
    }

    /**
     * Adds rather than replaces, so the two callbacks for one keyword sum into the shown total.
     */
    @Override
    public void shixiang(int total) {
        totalNum+=total;
        tv_total.setText(totalNum+"条");
    }

    @Override
    public void zixun(int total) {
        totalNum+=total;
        tv_total.setText(totalNum+"条");
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            viewPagerTitle(position,nowItem);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Clears the underline of oldIndex, then shows the one under index and hides the other.
     * Example: going from page 0 to page 1 hides view_shiXiang, shows view_ziXun and sets nowItem
     * to 1.
     */
    private void viewPagerTitle(int index,int oldIndex) {
        switch (oldIndex){
            case 0:
                view_shiXiang.setVisibility(View.INVISIBLE);
                break;
            case 1:
                view_ziXun.setVisibility(View.INVISIBLE);
                break;
        }
        switch (index) {
            case 0:
                view_ziXun.setVisibility(View.INVISIBLE);
                view_shiXiang.setVisibility(View.VISIBLE);
                break;
            case 1:
                view_ziXun.setVisibility(View.VISIBLE);
                view_shiXiang.setVisibility(View.INVISIBLE);
                break;
        }
        nowItem=index;
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);

            // Created here so the fields used by souSuo are the same instances the pager shows;
            // after a recreation instantiateItem points them at the restored ones.
            sxFragment = new SearchSXFragment();
            zxFragment = new SearchZXFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                sxFragment = (SearchSXFragment) f;
            } else {
                zxFragment = (SearchZXFragment) f;
            }
            return f;
        }

        /**
         * Hands out the fragments made in the constructor; FragmentPagerAdapter asks for one only
         * when its manager holds none for that position.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = sxFragment;
                    break;
                case 1:
                    f = zxFragment;
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two tab rows and the two cases in getItem and
            // viewPagerTitle.
            return 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API so any flow it started from this activity
        // receives its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
