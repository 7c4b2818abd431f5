/*
 * Maps the query of a payment-result link to a YPayResult, attaching any metadata parameter to the
 * success and failure outcomes.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview.data

import android.net.Uri
import com.yandex.pay.inapps.Metadata
import com.yandex.pay.inapps.OrderId
import com.yandex.pay.inapps.YPayResult

internal object PaymentUrlResultParser {

    fun convertResult(data: Uri): YPayResult {
        val metadata = data.getQueryParameter("metadata")?.let { Metadata(it) }
        // A success without orderId becomes a failure; a missing or unknown result value is
        // reported as an incorrect url, and cancellation drops the metadata.
        return when (data.getQueryParameter("result")) {
            "success" -> data.getQueryParameter("orderId")?.let { orderId ->
                YPayResult.Success(OrderId(orderId), metadata)
            } ?: YPayResult.Failure("failed to parse order ID", metadata)
            "error", "failure" -> YPayResult.Failure("transaction error", metadata)
            "cancel", "abort" -> YPayResult.Cancelled
            else -> YPayResult.Failure("incorrect payment url", metadata)
        }
    }
}
