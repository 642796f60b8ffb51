/*
 * Wraps the map Alipay's payV2 returns and copies its three known keys into fields. Only the
 * status is exposed.
 */
package com.ixnerix.lingyou.mvp.model.pay;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2: resultStatus ("9000" = paid), result and memo.
 */
public class PayResultModel {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResultModel(Map<String, String> rawResult) {
        // A null map leaves every field null. Callers should compare with
        // "9000".equals(getResultStatus()) so that a null status does not throw.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
