// Stand-in for the Alibaba Baichuan trade SDK's show parameters: accepted; the stand-in trade always opens the page
// in the given WebView or the browser (see AlibcTrade).
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public AlibcShowParams(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
