// Stand-in for the Alipay SDK's PayTask (not served by any registry here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: no payment is ever taken. payV2 answers "6001" (user cancelled) unless a test
 * has called setPaidForTest(true), in which case it answers "9000" (paid).
 */
public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payV2 calls answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers at once with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored and the answer comes at once; Alipay's PayTask
        // runs a real payment for orderInfo and blocks until it ends.
        Map<String, String> answer = new HashMap<>();
        if (paidForTest) {
            answer.put("resultStatus", "9000");
            answer.put("result", "");
            answer.put("memo", "Payment stand-in: marked paid by a test.");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "Payment stand-in: no payment was taken.");
        }
        return answer;
    }
}
