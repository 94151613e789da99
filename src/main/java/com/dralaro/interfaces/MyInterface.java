/*
 * Groups small callback interfaces through which views report a boolean decision, a chosen item
 * position or listener event, a filter pick with its ShaiXuanBean, and the two totals shixiang and
 * zixun.
 */
package com.dralaro.interfaces;

import com.dralaro.values.ShaiXuanBean;

public class MyInterface {
    public interface OnlyBoolIF{
        /**
         * 是否真正要执行这个操作
         */
        public void isDone(boolean bool);
    }

    public interface PopupIF{
        public void item(int position);
        public void onListener();
    }
    public interface PopupShaiXuanIF{
        public void item(int type, int position,ShaiXuanBean shaiXuanBean);
    }
    public interface SearchTotalIF{
        public void shixiang(int total);
        public void zixun(int total);
    }
}
