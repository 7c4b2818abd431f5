package com.yandex.pay.inapps.feature.auth.api

import com.yandex.pay.inapps.core.di.feature.Feature
import com.yandex.pay.inapps.feature.auth.api.model.AuthorizationFlowEvent
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in (or account switch) of the payer.
 */
interface AuthFeature : Feature {

    /**
     * Opens the sign-in screen; the flow tells how it ended.
     */
    fun startAuth(): Flow<AuthorizationFlowEvent>
}
