package com.yandex.pay.inapps.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.YPayContractParams
import com.yandex.pay.inapps.YPayLauncher
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.YPay

/**
 * A merchant app's payment screen, doing the host's part only: it gets a payment session, registers
 * the SDK's launcher before it starts, launches the payment for the URL it is given
 * ([EXTRA_PAYMENT_URL]) and prints the result the SDK hands back.
 */
class ExampleHostActivity : ComponentActivity() {

    private val launcher = YPayLauncher(this) { result ->
        lastResult = result
        println("YPayResult: $result")
    }

    var lastResult: YPayResult? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = YPay.getPaymentSession(
            context = this,
            config = YPayConfig(
                merchantData = MerchantData(MerchantId("example-merchant"), MerchantName("Example shop"), null),
                environment = YPayApiEnvironment.SANDBOX,
            ),
        )
        val paymentUrl = checkNotNull(intent.getStringExtra(EXTRA_PAYMENT_URL)) { "no payment URL" }
        launcher.launch(YPayContractParams(session, PaymentData.PaymentUrlFlowData(paymentUrl)))
    }

    companion object {
        const val EXTRA_PAYMENT_URL = "payment_url"
    }
}
