/*
 * Opens, with explicit intents, activities that the app itself never starts, and checks each
 * against the test server. The screens are the 信息公开 notice and interpretation lists with their tab
 * switching and paging, the 通知公告 web page, the sunshine detail leading to an expandable service
 * guide, and the WeChat entry activity. list() finds a page's ListView among the activity's
 * support fragments, so waitFor can poll until the server's answer has filled it. row() builds a
 * row straight from the adapter, which lets tests read and click rows without laying out the list.
 * The paging test appends 20 notices to the live server store and trims them off again in finally.
 */
package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaro.AppTestBase;
import com.dralaro.fragments.XXGKJieDuFragment;
import com.dralaro.smart_zhengwu.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Screens nothing in the app starts (J55–J58), opened with an explicit intent. */
public class UnstartedScreensTest extends AppTestBase {

    /** The list of the 信息公开 page of the given fragment class. */
    private static ListView list(Ma_XinXiGongKaiActivity a, Class<?> page) {
        // Returns the ListView of the first fragment of exactly the given class that has a view;
        // the fragment's root view is taken to be the list.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // getView() is null until the fragment's view exists. In that case list() returns
            // null, and the callers' waitFor keeps polling.
            if (f.getClass() == page && f.getView() != null) {
                return (ListView) f.getView();
            }
        }
        return null;
    }

    private static View row(ListView lv, int i) {
        // A null convertView makes the adapter inflate a new row on each call, so two calls for
        // one position give two different views.
        return lv.getAdapter().getView(i, null, lv);
    }

    @Test
    public void xinXiGongKaiNoticesAndTabs() {
        Ma_XinXiGongKaiActivity a = start(Ma_XinXiGongKaiActivity.class, null);
        assertEquals("信息公开", text(a.getWindow().getDecorView(), R.id.tv_title));
        // The notice list counts as loaded once its adapter holds 6 rows.
        waitFor(() -> list(a, com.dralaro.fragments.XXGKGongGaoFragment.class) != null
                && list(a, com.dralaro.fragments.XXGKGongGaoFragment.class).getAdapter().getCount() == 6);
        ListView lv = list(a, com.dralaro.fragments.XXGKGongGaoFragment.class);
        // The row itself is the TextView; clicking it must open the notice details screen.
        View first = row(lv, 0);
        assertEquals("关于调整市政务服务中心春节期间办公时间的通知", ((TextView) first).getText().toString());
        first.performClick();
        assertEquals(Ma_TongZhiGongGaoDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());

        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_xinXiGongKai);
        TextView gongGao = (TextView) a.findViewById(R.id.tv_gongGao), jieDu = (TextView) a.findViewById(R.id.tv_jieDu);
        // Choosing a tab moves the pager and swaps the label colours: the chosen label takes
        // baise_ban and the other takes text_lan. Both directions are checked.
        click(a, R.id.tv_jieDu);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.baise_ban), jieDu.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.text_lan), gongGao.getCurrentTextColor());
        click(a, R.id.tv_gongGao);
        assertEquals(0, vp.getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.baise_ban), gongGao.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.text_lan), jieDu.getCurrentTextColor());
    }

    @Test
    public void xinXiGongKaiJieDuPagesAndOpensUrl() {
        // This is the server store's own array, so notices added to it appear in the app's later
        // requests.
        JsonArray notices = server.store().data.getAsJsonArray("notices");
        int before = notices.size();
        try {
            for (int i = 1; i <= 20; i++) {
                JsonObject n = new JsonObject();
                n.addProperty("id", "JD" + i);
                n.addProperty("title", "政策解读第" + i + "篇");
                notices.add(n);
            }
            Ma_XinXiGongKaiActivity a = start(Ma_XinXiGongKaiActivity.class, null);
            // Page 1: the shipped interpretation, 19 added ones and the loading row.
            waitFor(() -> list(a, XXGKJieDuFragment.class) != null
                    && list(a, XXGKJieDuFragment.class).getAdapter().getCount() == 21);
            ListView lv = list(a, XXGKJieDuFragment.class);
            // Only notice rows have a tv_item, which tells the loading row at position 20 apart
            // from them.
            assertNull(row(lv, 20).findViewById(R.id.tv_item));
            // Scrolling to the end asks for page 2, which replaces the loading row.
            lv.setSelection(20);
            // The row is rebuilt on each poll until position 20 holds a notice.
            waitFor(() -> row(lv, 20).findViewById(R.id.tv_item) != null);
            // The count stays 21: the new notice takes the loading row's place, and no further
            // loading row is added.
            assertEquals(21, lv.getAdapter().getCount());
            View last = row(lv, 20);
            assertEquals("政策解读第20篇", ((TextView) last).getText().toString());
            last.performClick();
            Intent i = nextStarted();
            assertEquals(Cai_WebDetailActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("解读", i.getStringExtra("title"));
            // The URL ends with the added notice's id, JD20, under page/notice/.
            assertTrue(i.getStringExtra("url").endsWith("page/notice/JD20"));
        } finally {
            // Removes from the end until the original size is reached, so only the notices added
            // here go and later tests see the shipped list.
            while (notices.size() > before) {
                notices.remove(notices.size() - 1);
            }
        }
    }

    @Test
    public void tongZhiGongGaoLoadsItsPage() {
        Ma_TongZhiGongGaoDetailsActivity a = start(Ma_TongZhiGongGaoDetailsActivity.class, null);
        assertEquals("通知公告", text(a.getWindow().getDecorView(), R.id.tv_title));
        WebView wv = (WebView) a.findViewById(R.id.wv_detail);
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching it.
        assertEquals("https://s.wcd.im/v/2ccrfZ35/", shadowOf(wv).getLastLoadedUrl());
        // the https page may not pull plain-http scripts
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, wv.getSettings().getMixedContentMode());
    }

    @Test
    public void yangGuangDetailOpensGuideThatExpandsOnce() {
        Ma_YGZWDetailsActivity d = start(Ma_YGZWDetailsActivity.class, null);
        // rl_zhiNan must open the service guide screen; the guide is then started from that same
        // intent.
        click(d, R.id.rl_zhiNan);
        Intent i = nextStarted();
        assertEquals(Ma_BanShiZhiNanActivity.class.getName(), i.getComponent().getClassName());

        Ma_BanShiZhiNanActivity g = start(Ma_BanShiZhiNanActivity.class, i);
        assertEquals("办事指南", text(g.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(g.findViewById(R.id.tv_ShixiangName).isShown());
        assertFalse(g.findViewById(R.id.tv_dianHua).isShown());
        // iv_More reveals tv_dianHua and hides its own row rl_More, so the guide can be expanded
        // only once.
        click(g, R.id.iv_More);
        assertTrue(g.findViewById(R.id.tv_dianHua).isShown());
        assertEquals(View.GONE, g.findViewById(R.id.rl_More).getVisibility());
    }

    @Test
    public void wxEntryStartsAndFinishes() {
        // The WeChat entry activity is already finishing when setup() returns.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
