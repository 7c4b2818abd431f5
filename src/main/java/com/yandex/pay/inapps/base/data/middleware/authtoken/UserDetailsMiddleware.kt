/*
 * On every Authorized emission, loads user details with that token. When details arrive, the
 * user's uid is passed to both the analytics uid provider and the RUM reporter. States that are
 * not Authorized are skipped, so no uid is set or cleared for them.
 */
package com.yandex.pay.inapps.base.data.middleware.authtoken

import com.yandex.pay.inapps.base.data.middleware.Middleware
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.core.analytics.api.MetricaUid
import com.yandex.pay.inapps.core.analytics.api.MetricaUidProvider
import com.yandex.pay.inapps.core.analytics.api.RumReporter
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Singleton
internal class UserDetailsMiddleware @Inject constructor(
    private val uidProvider: MetricaUidProvider,
    private val iAuthFacade: IAuthFacade,
    private val rumReporter: RumReporter,
    private val userDetailsRepository: UserDetailsRepository,
) : Middleware {

    /**
     * The handler suspends while it awaits details, so a later authorization emission is processed
     * only after the current one finishes.
     */
    override fun bindOnScope(scope: CoroutineScope): Job = iAuthFacade.authorizationState
        .onEach {
            val authorization: AuthorizationState.Authorized =
                it as? AuthorizationState.Authorized ?: return@onEach

            // When awaitOrNull gives null, the also block is skipped, so neither uid target is
            // updated for this emission.
            userDetailsRepository
                .getData(authorization.token)
                .awaitOrNull()
                ?.also { details ->
                    uidProvider.provideUserUid(MetricaUid(details.uid))
                    rumReporter.setUid(MetricaUid(details.uid))
                }
        }.launchIn(scope)
}
