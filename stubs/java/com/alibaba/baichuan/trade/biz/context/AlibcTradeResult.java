// Stand-in for the Alibaba Baichuan trade SDK's trade result. The stand-in trade never reports one: nothing is
// paid through it.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    public Object payResult;
}
