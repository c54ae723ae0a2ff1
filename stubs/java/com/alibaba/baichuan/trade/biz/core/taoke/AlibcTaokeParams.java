// Stand-in for the Alibaba Baichuan trade SDK's taoke (affiliate) parameters.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    private String pid;
    private final String unionId;
    private final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
