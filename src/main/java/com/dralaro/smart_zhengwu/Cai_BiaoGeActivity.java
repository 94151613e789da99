/*
 * Shows a form's property rows in a vertical RecyclerView and submits them through ShenBaoSendAPI,
 * either as a temporary save with type "1" or, after required-field validation, as a save with
 * type "2". findView binds the views and loads the cached UserInfo. init then reads the form bean
 * and ids from the launching Intent, prepends an "add" row and builds the adapter. The adapter,
 * check() and both requests all work on the same biaoGeBeanList object, so whatever that list
 * holds when a button is tapped is what gets validated and sent. One loading dialog is created in
 * init, shown before each request and cancelled when the API calls back into shenBaoSendResult.
 */
package com.dralaro.smart_zhengwu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralaro.adapters.BiaoGeRecyclerAdapter;
import com.dralaro.apis.ShenBaoSendAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.BiaoGeBean;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.UserInfo;

import java.util.List;

/**
 * Implementing ShenBaoSendIF lets this activity be passed straight into ShenBaoSendAPI as the
 * result callback, so the request outcome arrives in shenBaoSendResult here.
 */
public class Cai_BiaoGeActivity extends StyleAnimActivity implements ShenBaoSendAPI.ShenBaoSendIF {

    /**
     * Bound in findView and filled with the form name in init, so findView has to run before init
     * or init would dereference null.
     */
    private TextView tv_title;
    /**
     * Uses a vertical LinearLayoutManager set in findView; its adapter is attached later in init.
     */
    private RecyclerView rv_biaoge;
    /**
     * Wraps biaoGeBeanList by reference together with intentType; it is created once per init and
     * never replaced.
     */
    private BiaoGeRecyclerAdapter recyclerAdapter;

    private String dataStr = "[\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_name\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"姓名\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5009,\n" +
            "\"propertyValue\":\"aaaaa\",\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Name_used\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"曾用名\",\n" +
            "\"propertyValue\":\"b\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5057,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_foreign_name\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"外文姓名\",\n" +
            "\"propertyValue\":\"c\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5058,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Gender\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"性别\",\n" +
            "        \"max\": 200,\n" +
            "\"propertyValue\":\"d\",\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5010,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Nation\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"民族\",\n" +
            "        \"max\": 200,\n" +
            "\"propertyValue\":\"e\",\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5012,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Date\",\n" +
            "        \"expression\": \"date\",\n" +
            "        \"propertyName\": \"出生年月\",\n" +
            "        \"max\": 200,\n" +
            "\"propertyValue\":\"1990-12-03\",\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5059,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_native_Heath\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"出生地\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "\"propertyValue\":\"f\",\n" +
            "        \"id\": 5060,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Place_origin\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"籍贯\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5061,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Degree\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"文化程度\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5062,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Occupation\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"职业\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5063,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 804,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Marital_status\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"婚姻状况\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5064,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"联系方式\",\n" +
            "        \"propertyCode\": \"qb_xlfs\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"电话\",\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5099,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"联系方式\",\n" +
            "        \"propertyCode\": \"qb_Mobile_lxfs\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"手机\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5100,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"联系方式\",\n" +
            "        \"propertyCode\": \"qb_email_lxfs\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"电子邮件\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5101,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Name_number\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"出入境证件名称及号码\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5069,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 805,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Whether\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"是否加入他国国籍\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5070,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 806,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_The_pending\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"未了结刑事案件\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5071,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_zjrjrq\",\n" +
            "        \"expression\": \"date\",\n" +
            "        \"propertyName\": \"最近入境日期\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5073,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Port\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"最近入境口岸\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5102,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Residence\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"在国外居住时间\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5074,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 807,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Category_right\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"居住国居留权类别\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5075,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Country\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"居住国\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5076,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_certificate\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"居留证件名称\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5077,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_certificat\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"居留证件号码\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5078,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_period_to\",\n" +
            "        \"expression\": \"date\",\n" +
            "        \"propertyName\": \"有效期至\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5079,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_cancellation\",\n" +
            "        \"expression\": \"date\",\n" +
            "        \"propertyName\": \"原户籍注销时间\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5080,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Before_going\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"出国前本人户籍地址\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5081,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Intended\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"拟定居地址\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5082,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 808,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_returning4\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"回国定居理由\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5084,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"propertyCode\": \"qb_returning4_ext\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"回国定居理由_扩展\",\n" +
            "        \"max\": 64,\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5084\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 809,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Life_support\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"生活保障来源\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5085,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"propertyCode\": \"qb_Life_support_ext\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"生活保障来源_扩展\",\n" +
            "        \"max\": 64,\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5085\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"radio\",\n" +
            "        \"codeTypeId\": 810,\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_The_status\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"拟定居地住所情况\",\n" +
            "        \"max\": 200,\n" +
            "        \"paramter\": \"\",\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5086,\n" +
            "        \"syncType\": 0,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"propertyCode\": \"qb_The_status_ext\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"拟定居地住所情况_扩展\",\n" +
            "        \"max\": 64,\n" +
            "        \"propertyType\": 2,\n" +
            "        \"id\": 5086\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_home4\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"住所地址\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 0,\n" +
            "        \"id\": 5087,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_country_1\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"国（境）内主要亲属情况\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 3,\n" +
            "        \"childList\": [\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_relationship4\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"关系\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_name4\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"姓名\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_Gender4\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"性别\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_home_4\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"家庭住址\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_Contact\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"联系电话\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            }\n" +
            "        ],\n" +
            "        \"id\": 5108,\n" +
            "        \"manual\": \"\",\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Country_border\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"国（境）外主要亲属情况\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 3,\n" +
            "        \"childList\": [\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_relationship5\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"关系\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_name5\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"姓名\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_Gender5\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"性别\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_home5\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"家庭住址\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"codeShowType\": \"\",\n" +
            "                \"propertyCode\": \"qb_Contact5\",\n" +
            "                \"expression\": \"\",\n" +
            "                \"propertyName\": \"联系电话\",\n" +
            "                \"max\": 200,\n" +
            "                \"propertyType\": 0\n" +
            "            }\n" +
            "        ],\n" +
            "        \"id\": 5107,\n" +
            "        \"manual\": \"\",\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Personal5\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"个人国外简要经历\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 1,\n" +
            "        \"id\": 5098,\n" +
            "        \"required\": 1\n" +
            "    },\n" +
            "    {\n" +
            "        \"codeShowType\": \"\",\n" +
            "        \"parentName\": \"\",\n" +
            "        \"propertyCode\": \"qb_Remarks\",\n" +
            "        \"expression\": \"\",\n" +
            "        \"propertyName\": \"备注\",\n" +
            "        \"max\": 200,\n" +
            "        \"propertyType\": 1,\n" +
            "        \"id\": 5028,\n" +
            "        \"required\": 0\n" +
            "    }\n" +
            "]";

    /**
     * Supplies the content layout that holds every view id looked up in findView: the back icon,
     * both buttons, the title and the list.
     */
    @Override
    public int layoutResID() {
        return R.layout.activity_biaoge;
    }

    /**
     * Binds views and click handlers; all three clickable views route to this activity's onClick,
     * which tells them apart by id.
     */
    @Override
    public void findView() {
        // Loads userInfo from the cache here, before any button can be tapped, because both
        // requests in onClick read its access token; the boolean result is not used.
        isLogin();
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.bn_zancun).setOnClickListener(this);
        findViewById(R.id.bn_baocun).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rv_biaoge = (RecyclerView) findViewById(R.id.rv_biaoge);
        // Vertical orientation with reverseLayout false keeps rows in list order, so the prepended
        // "add" row appears at the top.
        rv_biaoge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * A single dialog instance is shared by both submit paths; it is shown in onClick and
     * cancelled in shenBaoSendResult.
     */
    private LoadingProgressDialog lpd;
    /**
     * These ids come from the launching Intent in init, and sxId, businessId and formId are passed
     * unchanged to every ShenBaoSendAPI request.
     */
    private String sxId, businessId, formId, formCode;
    /**
     * Falls back to 0 when the Intent has no "intentType" extra, and is handed to the adapter's
     * constructor.
     */
    private int intentType;
    /**
     * Read from the Intent and forwarded as the last argument of each request, without being
     * changed here.
     */
    private String tag;

    /**
     * Reads every launch parameter from the Intent, builds the row list and attaches the adapter.
     * The Intent must carry a non-null "bean", and its property list must hold at least one row,
     * because both are dereferenced without checks.
     */
    @Override
    public void init() {
        sxId = getIntent().getStringExtra("sxId");
        businessId = getIntent().getStringExtra("businessId");
        formId = getIntent().getStringExtra("formId");
        formCode = getIntent().getStringExtra("formCode");
        tag = getIntent().getStringExtra("tag");
        // The whole form description arrives as a Serializable extra under the key "bean"; the
        // form name and the row list are both read from it.
        shenBaoCaiLiaoBean = (CaiLiaoFormsBean) getIntent().getSerializableExtra("bean");
        intentType = getIntent().getIntExtra("intentType", 0);
        // The screen title is the form's name taken from the bean, not a fixed string.
        tv_title.setText(shenBaoCaiLiaoBean.getFormName());
        // The activity keeps the bean's own list object rather than a copy, so the insert below
        // works on the list the bean returned.
        biaoGeBeanList = shenBaoCaiLiaoBean.getPropertyArr();
        // 在列表开头插入一条“添加”行
        BiaoGeBean addBiaoGeBean = new BiaoGeBean();
        // The "add" row copies only the code and name of the current first row. For example, rows
        // [A, B, C] become [add(A), A, B, C], and the list grows by one.
        addBiaoGeBean.setPropertyCode(biaoGeBeanList.get(0).getPropertyCode());
        addBiaoGeBean.setPropertyName(biaoGeBeanList.get(0).getPropertyName());
        addBiaoGeBean.setAdd(true);
        // Inserting at index 0 puts the row first both on screen and in the list later passed to
        // check() and to ShenBaoSendAPI.
        biaoGeBeanList.add(0, addBiaoGeBean);
        // The adapter receives the list only after the insert, so its first position is already
        // the "add" row when it is attached.
        recyclerAdapter = new BiaoGeRecyclerAdapter(mContext, biaoGeBeanList, intentType);
        rv_biaoge.setAdapter(recyclerAdapter);

        // The dialog is built last, once mContext is in use, so that onClick can show it without
        // building it again.
        setLpd();
    }

    /**
     * Creates the loading dialog once with the temporary-save message. That same text also shows
     * during a save, because both buttons reuse this dialog.
     */
    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在暂存，请稍等...");
        lpd.create(mContext, 0);
    }

    /**
     * Shared between the adapter, check() and both requests; it holds the inserted "add" row
     * followed by the bean's property rows.
     */
    private List<BiaoGeBean> biaoGeBeanList;
    /**
     * Kept as a field so init can read both the form name and the property list from the same
     * deserialized object.
     */
    private CaiLiaoFormsBean shenBaoCaiLiaoBean;

    /**
     * The back icon closes the screen without sending anything. The two buttons both send the
     * whole list, differing only in the type string and in whether check() gates the request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.bn_baocun:
                // A failed check shows its own toast and returns false, so no dialog is shown and
                // no request is made.
                if (check()) {
                    lpd.show();
                    // Type "2" is sent only after validation passes. The callback target is this
                    // activity, which cancels the dialog when the result arrives.
                    new ShenBaoSendAPI(userInfo.getAccess_token(), sxId, businessId, formId, "2",
                            biaoGeBeanList, Cai_BiaoGeActivity.this, tag)
                            .request();
                }
                break;
            // The temporary-save path skips check(), so rows can be sent with required values
            // still empty.
            case R.id.bn_zancun:
                lpd.show();
                // Same request as the save path, except with type "1", so the same list and ids
                // are sent.
                new ShenBaoSendAPI(userInfo.getAccess_token(), sxId, businessId, formId, "1",
                        biaoGeBeanList, Cai_BiaoGeActivity.this, tag)
                        .request();
                break;
        }
    }

    /**
     * Walks the rows in list order and stops at the first required, non-type-3 row whose value is
     * empty, so only one toast appears even when several rows are missing. Example: if the first
     * failing row has propertyName "X" and propertyType 0, the toast reads "请填写X" and check()
     * returns false.
     */
    private boolean check() {
        boolean pass = true;
        // Iterates the same list the adapter shows, including the prepended "add" row, so that row
        // is tested by the same rule as every other row.
        for (BiaoGeBean bean : biaoGeBeanList) {
            // A row is validated only when required == 1 and propertyType is not 3. Rows with a
            // propertyType of 3 never block a save, whatever their value.
            if (bean.getRequired() == 1
                    && bean.getPropertyType() != 3) {
                // Emptiness is judged on the value's string form through Utils.isEmpty, so the
                // value object itself must not be null when this runs.
                if (Utils.isEmpty(bean.getPropertyValue().toString())) {
                    // Type 2 rows get a "please select" prompt and every other type gets a "please
                    // fill in" prompt, each followed by the row's propertyName.
                    if (bean.getPropertyType() == 2) {
                        Utils.showToast(mContext, "请选择" + bean.getPropertyName());
                    } else {
                        Utils.showToast(mContext, "请填写" + bean.getPropertyName());
                    }
                    // Breaking here keeps pass false and skips the rest of the rows; an empty list
                    // leaves pass true.
                    pass = false;
                    break;
                }
            }
        }
        // Returns true only when the loop finished without finding an empty required row.
        return pass;
    }

    /**
     * Runs for both save types. The dialog is cancelled and the server message shown whether isOk
     * is true or false, and the activity stays open in both cases.
     */
    @Override
    public void shenBaoSendResult(boolean isOk, String msg) {
        // Cancelling here is the only place the shared dialog is dismissed after a request, so
        // each request that shows it depends on this callback arriving.
        lpd.cancel();
        Utils.showToast(mContext, msg);
    }


    /**
     * Null until isLogin finds a cached object; after that it is reused without reading the cache
     * again.
     */
    private UserInfo userInfo;

    /**
     * Returns true when a user is already loaded or was just read from the cache, and false only
     * when the cache holds no "userInfo" object.
     */
    private boolean isLogin() {
        boolean isLogin = true;
        // Skips the cache read once userInfo is set, so repeated calls cost nothing and never
        // replace an already loaded user.
        if (userInfo == null) {
            // Reads the object stored under "userInfo" in the ACache instance named "user" and
            // casts it to UserInfo, so a stored object of another type would throw
            // ClassCastException.
            Object obj = ACache.get(getApplicationContext(), "user").getAsObject("userInfo");
            if (obj != null) {
                userInfo = (UserInfo) obj;
            } else {
                // userInfo stays null on this path; the method only reports the absence and does
                // not close the screen or start any other flow.
                isLogin = false;
            }
        }
        // The result reflects the state after the cache lookup, not just whether userInfo was
        // already set on entry.
        return isLogin;
    }
}
