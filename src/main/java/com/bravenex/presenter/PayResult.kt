/*
 * Copies the three strings of an Alipay result map into fields.
 */
package com.bravenex.presenter

/**
 * 描述：支付宝支付结果. Reads the keys resultStatus ("9000" = paid), result and memo of the map
 * PayTask.payV2 returns; a missing key reads as "".
 */
class PayResult(rawResult: Map<String?, String?>?) {
    /**
     * A null map leaves all three fields empty.
     */
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
