/*
 * Holds app-wide static values: server base addresses, feature switches, keys for stored user
 * data, and a fourteen-day interval in milliseconds. The interval is computed in int arithmetic as
 * 1000*60*60*24*14 = 1,209,600,000, which stays below the int limit before being widened to long.
 * Callers read the fields directly, with no instance.
 */
package com.obdelia.config;

public class AppConfig {
	public static final String BASE_URL_AUTH = "http://ts.shop.example/taobao/auth?userId=";
	public static final String BASE_URL_TAOBAO = "http://ts.shop.example/";
	public static final String BASE_URL_OLD = "http://putaoapi.shop.example/"; //老地址
	public static final String BASE_URL_NEW = "http://putaocore.shop.example/"; //新地址
	public static final String TPWD_TAOBAO = "【TaO-寶】打开";

	/**
	 * The switches are parsed from string literals, so they are not compile-time constants and
	 * other classes read them at run time instead of inlining them.
	 */
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	public static final boolean IS_USE_PLUS = Boolean.parseBoolean("false");
	public static final boolean IS_USE_JINGPIN = Boolean.parseBoolean("true");
	public static final boolean IS_USE_BROWSER = Boolean.parseBoolean("true");

	/**
	 * These key fields have no final modifier, unlike their neighbours, so any code can reassign
	 * them.
	 */
	public static String IS_LOGIN = "isLogin";
	public static String USER_ID = "userId";
	public static final String USER_CODE = "user_code";
	public static final String APP_ID = "user_id";
	/**
	 * TEMP_TOKEN has no initializer, so it holds null until some code assigns it.
	 */
	public static String TEMP_TOKEN;
	public static final String APP_TOKEN = "app_token";
	public static final String WITHDRAW = "withdraw";
	public static final String FIRST_USE_APP = "first_use_app";
	public static String HAS_INVITER = "has_inviter";
	public static final String MEDAL_GRADE = "medal_grade";  //存储会员等级

	//存储列表id
	public static final String PLATFORM = "platform";
	public static final String CATEGORY = "category";
	public static final String URL = "url";
	public static final String PRODECT_ID = "product_id";
	public static final String PRODUCT_DETAIL = "product_detail";

	//时间间隔（14天）
	public static long DAY_TIME_INTERVAL = 1000 * 60 * 60 * 24 * 14;
}
