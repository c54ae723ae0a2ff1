// Stand-in for the Alipay SDK's AuthTask (account authorisation). There is no Alipay client to authorise with:
// authV2 answers at once as the SDK does after the user agrees, with a test identity whose auth code is made
// from the signed auth info it was given (resultStatus 9000, result_code 200).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        String authCode = Integer.toHexString(authInfo.hashCode());
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + authCode + "&user_id=2088000000000000");
        result.put("memo", "");
        return result;
    }
}
