// Stand-in for the Alibaba Baichuan trade SDK's choice of what to do when the Taobao client can't open a page.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
