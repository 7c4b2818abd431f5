/*
 * Translates the public API environment enum into the network layer's Environment, one value to
 * one.
 */
package com.yandex.pay.inapps.data.config

import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.core.network.models.environment.Environment
import javax.inject.Inject

internal class EnvironmentConverter @Inject constructor() {
    fun convert(from: YPayApiEnvironment): Environment {
        // The when has no else branch, so adding a YPayApiEnvironment value breaks compilation
        // until it is mapped here.
        return when (from) {
            YPayApiEnvironment.PROD -> Environment.PROD
            YPayApiEnvironment.SANDBOX -> Environment.SANDBOX
        }
    }
}
