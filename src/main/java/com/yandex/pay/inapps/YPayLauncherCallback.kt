package com.yandex.pay.inapps

/**
 * A callback interface is used while initialising [ActivityResultLauncher] instance. The
 * [YPayResult] of the contract is delivered through this interface.
 */
fun interface YPayLauncherCallback {

    /**
     * On result of a contract.
     */
    fun onResult(result: YPayResult)
}
