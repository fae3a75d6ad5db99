package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: no payment service is reachable, so every payment answers
 * unpaid (resultStatus "6001", cancelled by the user). Only a test may set another answer.
 */
public class PayTask {

    private static String resultStatus = "6001";
    private static String memo = "Payment cancelled";

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer every later payV2 gives. */
    public static void setAnswerForTest(String status, String message) {
        resultStatus = status;
        memo = message;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", memo);
        return result;
    }
}
