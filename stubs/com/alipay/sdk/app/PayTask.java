// Stand-in for the Alipay SDK's PayTask (not served): billing. No Alipay app or service can be
// reached here, so every payment answers unpaid ("6001", the user left the payment). Only a
// test's own call to answerForTest may change that answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String testStatus;

    /** The activity would host the payment page; none opens here. */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that later payments answer; null for the unpaid default. */
    public static void answerForTest(String resultStatus) {
        testStatus = resultStatus;
    }

    /** Pays the signed order; blocks the calling thread and returns resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here; Alipay's PayTask pays the order it is given.
        String status = testStatus != null ? testStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
