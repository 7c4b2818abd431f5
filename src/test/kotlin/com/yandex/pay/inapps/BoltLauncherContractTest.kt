/*
 * Checks how BoltLauncherContract turns a result code and intent into a YPayResult.
 */
package com.yandex.pay.inapps

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoltLauncherContractTest {

    /** What the merchant's callback gets for each way the SDK's activity can end. */
    @Test
    fun parseResultByResultCode() {
        val contract = BoltLauncherContract()
        val success = YPayResult.Success(OrderId("order-1"), null)

        // Code 1 returns the stored result unchanged; an empty or absent intent gives Failure.
        assertEquals(success, contract.parseResult(1, Intent().putExtra("result_key", success)))
        assertTrue(contract.parseResult(1, Intent()) is YPayResult.Failure)
        assertTrue(contract.parseResult(1, null) is YPayResult.Failure)
        // RESULT_CANCELED overrides a stored result, and RESULT_OK (-1) gives Failure.
        assertEquals(YPayResult.Cancelled, contract.parseResult(Activity.RESULT_CANCELED, Intent().putExtra("result_key", success)))
        assertTrue(contract.parseResult(Activity.RESULT_OK, Intent().putExtra("result_key", success)) is YPayResult.Failure)
    }
}
