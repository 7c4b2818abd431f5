/*
 * Feeds PaymentUrlResultParser.convertResult return URIs that differ only in their query,
 * rendering each YPayResult as a string so that one assertion covers the kind, the message, the
 * order id and the metadata.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview.data

import android.net.Uri
import com.yandex.pay.inapps.YPayResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentUrlResultParserTest {

    @Test
    fun resultQueryDecidesThePaymentResult() {
        fun parse(query: String) = when (val r = PaymentUrlResultParser.convertResult(Uri.parse("https://c.merchant.example/r?$query"))) {
            is YPayResult.Success -> "success ${r.orderId.value} ${r.metadata?.value}"
            is YPayResult.Failure -> "failure ${r.errorMsg} ${r.metadata?.value}"
            YPayResult.Cancelled -> "cancelled"
        }

        assertEquals("success o-1 m", parse("result=success&orderId=o-1&metadata=m"))
        // A success without an orderId is reported as a Failure, not a Success; an unknown result
        // value and an empty query both fail with "incorrect payment url".
        assertEquals("failure failed to parse order ID null", parse("result=success"))
        assertEquals("failure transaction error null", parse("result=error"))
        assertEquals("failure transaction error m", parse("result=failure&metadata=m"))
        assertEquals("cancelled", parse("result=cancel"))
        assertEquals("cancelled", parse("result=abort&metadata=m"))
        assertEquals("failure incorrect payment url null", parse("result=later"))
        assertEquals("failure incorrect payment url null", parse(""))
    }
}
