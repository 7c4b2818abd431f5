package com.yandex.pay.inapps

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

/**
 * This launcher implementation with logic, which is similar to the
 * [ActivityResultContracts.StartActivityForResult]. And includes common methods, which could be
 * implemented within already used API's.
 */
public class YPayLauncher(
    activityResultCaller: ActivityResultCaller,
    private val paymentProcessCallback: YPayLauncherCallback,
) : YPayActionLauncher {

    /**
     * Registered during construction: AndroidX requires registerForActivityResult before the
     * caller is STARTED, so create this launcher early.
     */
    private val internalContractLauncher: ActivityResultLauncher<YPayContractParams> =
        activityResultCaller.registerForActivityResult(BoltLauncherContract()) {
            paymentProcessCallback.onResult(it)
        }

    override fun launch(parameters: YPayContractParams) {
        internalContractLauncher.launch(parameters)
    }

    /**
     * Passes a result straight to the same callback the contract uses.
     */
    override fun onResult(yPayResult: YPayResult) {
        paymentProcessCallback.onResult(yPayResult)
    }
}
