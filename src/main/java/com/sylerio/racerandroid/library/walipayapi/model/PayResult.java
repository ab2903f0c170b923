package com.sylerio.racerandroid.library.walipayapi.model;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2). resultStatus "9000" means paid; result is
 * the signed reply to be verified.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * Keys missing from the map, or a null map, leave the matching value null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
