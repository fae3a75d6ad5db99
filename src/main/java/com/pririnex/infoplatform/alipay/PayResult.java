package com.pririnex.infoplatform.alipay;

import java.util.Map;

/**
 * What PayTask.payV2 answers: resultStatus ("9000" = paid) and result (memo is not read).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
