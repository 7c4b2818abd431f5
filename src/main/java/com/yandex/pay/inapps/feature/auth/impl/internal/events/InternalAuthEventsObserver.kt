package com.yandex.pay.inapps.feature.auth.impl.internal.events

import com.yandex.pay.inapps.feature.auth.api.model.AuthorizationFlowEvent
import kotlinx.coroutines.flow.Flow

/**
 * The read side of [InternalAuthEventsEmitter]: how sign-ins end, for the SDK's screens.
 */
internal interface InternalAuthEventsObserver {
    val authEvents: Flow<AuthorizationFlowEvent>
}
