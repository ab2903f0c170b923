/*
 * Stand-in for the Alipay SDK, which no registry serves here: only the members this app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No payment can be made here, so every payment ends as cancelled by the user and none as paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus "6001" (cancelled), an empty result and the memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
