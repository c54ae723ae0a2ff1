// Stand-in for the Alibaba Baichuan trade SDK's page base: a Taobao page the trade opens.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
