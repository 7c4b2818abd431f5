package com.yandex.pay.inapps

/**
 * Action launcher interface. All the logic for launching the contract, for [YPayResult] handling,
 * possible events management must not be available from the outside of the class. So does the
 * internal launcher, that is result of [ActivityResultCaller.registerForActivityResult] call.
 */
interface YPayActionLauncher {

    /**
     * @see ActivityResultLauncher.launch
     */
    fun launch(parameters: YPayContractParams)

    /**
     * By using [YPayLauncherCallback.onResult] the underlying [ActivityResultLauncher] could deliver
     * [YPayResult] data to the registered callback.
     */
    fun onResult(yPayResult: YPayResult)
}
