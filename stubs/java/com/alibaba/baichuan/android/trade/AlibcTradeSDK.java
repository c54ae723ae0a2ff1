// Stand-in for the Alibaba Baichuan trade SDK's set-up: there is no SDK to start, so init succeeds at once and
// the taoke params are kept.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    private static AlibcTaokeParams sTaokeParams;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        sTaokeParams = params;
    }
}
