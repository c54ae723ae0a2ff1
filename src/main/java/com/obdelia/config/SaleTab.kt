package com.obdelia.config

/**
 * type is the string form and need not match the constant name, e.g. WEIPINHUI uses "vip".
 */
enum class SaleTab constructor(var type: String) {
    TMALLMARKET("tmallmarket"),    //天猫超市
    TAOBAO("taobao"),    //淘宝
    TMALL("tmall"),   //天猫
    JD("jd"),      //京东

    CATEGORY("category"), //商品分类
    SEARCH("search"),     //搜索
    NEW("new"),
    TASK("task"),         //任务中心
    BROWER("brower"),

    PINDUODUO("pinduoduo"),      //拼多多
    WEIPINHUI("vip"),      //唯品会
    SUPER("super"),      //超级搜索
    SHENGQIAN("shengqian"),      //省钱购
    FLHANDPICK("flHandpick"),      //好货
    FLPLUS("flPlus"),    //PLUS会员
    FLFEIZHU("flFeiZhu");

}
