/*
 * Groups fixed codes into nested holder classes. These are withdraw-password setup states numbered
 * 0 to 3, account screen types numbered 0 to 2, and the SMS type strings. Callers compare against
 * these names instead of bare numbers or strings.
 */
package com.obdelia.config;

/**
 * 全局变量类集合
 */
public final class GlobalStaticValue {

    /**
     * 管理提现密码状态
     */
    public static final class WithDrawPassword {
        public static final int STATE_SETUP_FIRST_PASSWORD = 0;
        public static final int STATE_SETUP_SECOND_PASSWORD = 1;
        public static final int STATE_CONFIRM_PASSWORD = 2;
        public static final int STATE_WITHDRAW_PASSWORD = 3;
    }

    /**
     * These three fields are not final, so a reassignment anywhere changes the value every reader
     * sees.
     */
    public static final class AccountTypeValue{
        public static int LOGIN = 0;  //登录类型
        public static int REGISTER = 1; //注册类型
        public static int FORGET = 2; //忘记密码类型
    }

    public static final class AccountSmsTypeValue{
        public static final String TYPE_CHANGE_PHONE = "changePhone";  //更换手机号操作
        public static final String TYPE_CHANGE_WITHDRAW_PWD = "changeWithdrawPwd";  //更换提现密码
        public static final String TYPE_OAUTH = "oauth";  //登录
        public static final String TYPE_REGISTER = "register";  //注册
        public static final String TYPE_RESET_PASSWORD = "resetPwd";  //重置密码
        public static final String TYPE_RESET_WITHDRAW = "resetWithdrawPwd"; //重置提现密码
    }
}
