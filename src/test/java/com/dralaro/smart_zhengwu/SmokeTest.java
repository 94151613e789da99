package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.dralaro.AppTestBase;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void main() {
        Cai_MainActivity a = start(Cai_MainActivity.class, null);
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_menu_2)).getText().length() > 0 && ((TextView) a.findViewById(R.id.tv_area)).getText().length() > 0);
        System.out.println("AREA " + text(a.getWindow().getDecorView(), R.id.tv_area));
        System.out.println("MENU2 " + text(a.getWindow().getDecorView(), R.id.tv_menu_2));
        System.out.println("WEATHER " + text(a.getWindow().getDecorView(), R.id.tv_tianqi));
    }
}
