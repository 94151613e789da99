package com.dralaro.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期
 */
public class CCM_DateTime {

    /** Today as year-month-day without zero padding, e.g. "2020-3-7". */
    public String Date() {
        return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(new java.util.Date());
    }
}
