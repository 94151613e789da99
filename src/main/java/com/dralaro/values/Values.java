/*
 * Collects app-wide constants: server addresses, broadcast action strings, cache keys and
 * external-storage paths. ServiceIP and ServiceURL are computed once when the class initialises,
 * and SDCARD_DIR likewise reads the external storage directory at that moment.
 */
package com.dralaro.values;

import android.os.Environment;

public class Values {
	/*-----------------服务器参数-------------*/
	public static String ServiceIP=System.getProperty("zhengwu.server","http://banshi.beijing.gov.cn/");
	public static String ServiceURL=ServiceIP+"pubservice_mobile/";
	/*-----------------广播识别参数-------------*/
	public static final String SUCCESS = "com.dralaro.success.zhengwu";
	public static final String LUNBO="com.dralaro.lunbo.zhengwu";
	public static final String EXITLOGIN="com.dralaro.exitLogin.zhengwu";
	/*-----------------缓存名称------------*/
	public static final String CACHE_USER="user";//当前用户
	//---------------String---------------
	public static final String CACHE_USERINFO="userInfo";//当前用户的基本信息
	//---------------list---------------
	public static final String CACHE_ISFRIST="isFrist";//是否第一次进入系统
	//--------------boolean--------------
	public static final String CACHE_FRIST="Frist";//引导页

	public static final String CACHE_BIAOGEINFO="biaoGeinfo";//存储 信息的 表格表
	public static final String CACHE_BIAOGE="biaoGe";//存储 事项 表格

	/*-----------------地区名称------------*/
	public static final String AREA="area";//事项类型
	//---------------String---------------
	public static final String AREA_UPDATE="area_update";//事项类型更新时间

	/*-----------------地区详细信息------------*/
	public static final String AREAINFO="areaInfo";//地区详细信息
	/*--------------SDCard路径参数------------*/
	public  static final String SDCARD_ROOT="zhengfu";
	public  static final String SDCARD_DISKCache=".diskCache";
	public  static final String SDCARD_PIC="pic";
	public static final String SDCARD_DIR=Environment.getExternalStorageDirectory().toString()+"/"+SDCARD_ROOT+"/";
	
	/**
	 * Appends the name and a slash to SDCARD_DIR: SDCARD_FILE(SDCARD_PIC_WODE) gives
	 * <external>/zhengfu/pic/wode/.
	 */
	public  static String SDCARD_FILE(String FILENAME) {
		return SDCARD_DIR+FILENAME+"/";
	}
	public final static String SDCARD_PIC_WODE="pic/wode";


}
