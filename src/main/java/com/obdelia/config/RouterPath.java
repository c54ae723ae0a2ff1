package com.obdelia.config;

public interface RouterPath {
    /**
     * Every path starts with a group segment (/super, /plus, /shop, /me, ...). SUPER and the other
     * bare one-segment entries are group prefixes, not pages.
     */
    String SUPER = "/super"; //校长回归 首页
    String SUPER_MAIN = "/super/main"; //校长回归 首页
    String SUPER_MAIN_SHARE = "/super/main/share"; //分享
    String SUPER_MAIN_PRIOR = "/super/main/prior"; //预告
    String SUPER_MAIN_MY = "/super/main/my"; //我的
    String SUPER_MAIN_DETAIL = "/super/main/detail"; //详情

    String PLUS = "/plus"; //会员
    String PLUS_MAIN = "/plus/main"; //会员中心
    String PLUS_INCOMES = "/plus/incomes"; //收益
    String PLUS_STOCKHOLDER_DIVIDEND = "/plus/stockholder/dividend"; //股东分红 详情
    String PLUS_STOCKHOLDER_PLAN = "/plus/stockholder/plan"; //股东发展计划
    String PLUS_INTEGRAL = "/plus/integral"; //积分中心
    String PLUS_ME = "/plus/me"; //会员个人中心

    String SHOP = "/shop"; //店铺
    String SHOP_MAIN = "/shop/main"; //主页
    String SHOP_MESSAGE = "/shop/message"; //通知列表
    String SHOP_ACCOUNT = "/shop/account"; //发起账号

    String ME = "/me"; //我的
    String ME_QUESTION = "/me/questiondetail"; //问题详情
    String ME_HISTORY = "/me/history"; //浏览记录
    /**
     * This lives under the /me group even though its name has no ME_ prefix. The same is true of
     * NOTICE_LIST and COM_QUESTION.
     */
    String WX_SERVICE = "/me/wxservice"; //微信客服
    String ME_INCOME_DETAIL = "/me/incomedetail"; //收益明细
    String ME_WITHDRAW = "/me/withdraw"; //提现
    String ME_WITHDRAW_PASSWORD = "/me/withdraw_password"; //设置密码
    String ME_ACCOUNT_SET = "/me/account"; //账号管理
    String ME_BINDPHONE = "/me/bindphone"; //绑定手机号
    String ME_PASSPHONE = "/me/passphone"; //验证手机号
    String ME_FORM = "/me/form"; //提现表单
    String ME_WITHDRAW_DETAIL = "/me/withdraw_detail"; //提现明细
    String ME_MY_MEMBER = "/me/member"; //我的会员
    String ME_COLLECTIONS = "/me/collections";  //我的收藏
    String ME_MY_TEAM_INVITER = "/me/my_team_inviter";  //我的邀请人
    String ME_GRAPE_COUPON = "/me/grape_coupon";  //我的葡萄券
    String ME_SHARE = "/me/share";  //我的分享
    String ME_MY_TEAM = "/me/my_team"; //我的团队
    String ME_MY_TEAM_MEDAL = "/me/my_team_medal"; //我的主管
    String ME_MY_TEAM_MEDAL_MEMBER = "/me/my_team_medal_member"; //我的主管 对应的团队列表
    String ME_MY_TEAM_ADD = "/me/my_team_add"; //邀请会员
    String ME_MY_TEAM_ADD_15 = "/me/my_team_add_15"; //一次性交纳
    String NOTICE_LIST = "/me/notice_list"; //我的通知列表
    String COM_QUESTION = "/me/question"; //常见问题列表

    //消息通知
    String NOTIFICATION = "/notification"; //消息
    String NOTIFICATION_MAIN = "/notification/main"; //消息界面
    String NOTIFICATION_MSG_SYSTEM = "/notification/msg/system"; //系统消息
    String NOTIFICATION_MSG_INCOME = "/notification/msg/income"; //收益消息
    String NOTIFICATION_MSG_TEAM = "/notification/msg/team"; //团队消息

    //产品列表
    String PRODUCT = "/product"; //产品主页
    String PRODUCT_DETAIL = "/product/detail"; //产品详情

    //分享
    String SHARE = "/share"; //分享
    String SHARE_PRODUCT = "/share/product"; //分享产品
    String SHARE_PRODUCT2 = "/share/product2"; //分享自定义渠道产品

    /**
     * BROWER is the group prefix for the two /browser pages below.
     */
    String BROWER = "/browser"; //自定义浏览器界面
    String BROWSER_DETAIL = "/browser/detail";  //自定义浏览器界面 详情界面
    String BROWSER_AUTH = "/browser/auth"; //淘宝授权界面

    /**
     * These two have no leading slash. They are keys, not route paths.
     */
    String ACCOUNT_TYPE = "account_type";
    String ACCOUNT_BACK = "account_back";

    /**
     * Although it is declared last, this path belongs to the /shop group.
     */
    String FIND_ORDER = "/shop/findorder";
}
