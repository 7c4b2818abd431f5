/*
 * Runs the sign-in screen's logic: on first creation it checks whether a user is already
 * authorized and emits a side effect asking the UI either to pick an account or to open sign-in,
 * and it sends a matching metrica event. The UI registers launchers through authLauncher or
 * selectUserLauncher, which share one AuthResultContract, and each launcher's result is routed to
 * its own handler. Every result ends in processSuccess, processCancellation or processFailure.
 * Each of these notifies InternalAuthEventsEmitter, records metrica and leaves through the router.
 * A flag in SavedStateHandle stops the initial side effect from being emitted again when the view
 * model is recreated.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.presentation

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsEmitter
import com.yandex.pay.inapps.feature.auth.impl.internal.models.OAuthScope
import com.yandex.pay.inapps.feature.auth.impl.internal.models.YPayAuthResult
import com.yandex.pay.inapps.feature.auth.impl.internal.models.metrica.AuthorizationEvents
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

@Suppress("LongParameterList")
internal class AuthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val metrica: Metrica,
    private val authFacade: IAuthFacade,
    private val authContract: AuthResultContract,
    private val internalAuthEventsEmitter: InternalAuthEventsEmitter,
) : BaseViewModel<AuthUiState, AuthSideEffect>(
    AuthUiState(""),
    storeConfig,
    router,
) {

    init {
        initViewModel(savedStateHandle)
    }

    /**
     * Results from this launcher come from a fresh sign-in, so a cancellation or failure logs out.
     * As with any ActivityResultCaller, registration must happen before the caller is started.
     */
    fun authLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<OAuthScope> {
        return activityResultCaller.registerForActivityResult(authContract, ::onAuthResult)
    }

    /**
     * Results from this launcher are treated as an account switch: a cancellation or failure keeps
     * the current session.
     */
    fun selectUserLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<OAuthScope> {
        return activityResultCaller.registerForActivityResult(authContract, ::onSelectUserResult)
    }

    private fun initViewModel(handle: SavedStateHandle) {
        intent {
            // Only the first run for a given saved state emits anything, so the sign-in UI is not
            // launched a second time after recreation.
            if (handle.getAndMarkInitialLaunch()) {
                when {
                    // An authorized user is offered account switching instead of a new login.
                    authFacade.isAuthorized -> {
                        metrica.send(AuthorizationEvents.UserChangeAttempt)
                        sideEffect(AuthSideEffect.SelectUser)
                    }

                    else -> {
                        metrica.send(AuthorizationEvents.AuthorizationRequested)
                        sideEffect(AuthSideEffect.OpenYandexAuth)
                    }
                }
            }
        }
    }

    private fun onAuthResult(result: YPayAuthResult) {
        intent {
            when (result) {
                is YPayAuthResult.Success -> processSuccess(result.token)
                is YPayAuthResult.Cancelled -> processCancellation(shouldLogout = true)
                is YPayAuthResult.Failure -> processFailure(result.error, shouldLogout = true)
            }
        }
    }

    private fun onSelectUserResult(result: YPayAuthResult) {
        intent {
            when (result) {
                is YPayAuthResult.Success -> {
                    when {
                        // Choosing the account that is already signed in returns the same token.
                        // That case is handled as a cancellation without logout, so login is not
                        // repeated.
                        isNewToken(result.token) -> processSuccess(result.token)
                        else -> processCancellation(shouldLogout = false)
                    }
                }

                is YPayAuthResult.Cancelled -> processCancellation(shouldLogout = false)
                is YPayAuthResult.Failure -> processFailure(result.error, shouldLogout = false)
            }
        }
    }

    /**
     * login is awaited before onAuthSucceeded is emitted, so listeners see the facade already
     * holding the token.
     */
    private suspend fun processSuccess(token: OAuthToken) {
        authFacade.login(token)
        internalAuthEventsEmitter.onAuthSucceeded(token)
        metrica.send(AuthorizationEvents.AuthorizationHappenedGranted)
        router.goBack()
    }

    private suspend fun processCancellation(shouldLogout: Boolean) {
        internalAuthEventsEmitter.onAuthCancelled()
        metrica.send(AuthorizationEvents.AuthorizationHappenedCancelled)
        logoutIfNeeded(shouldLogout)
        router.goBack()
    }

    /**
     * The error is reported first, and logout runs before the cancellation metric is sent.
     * processCancellation sends the metric before logging out.
     */
    private suspend fun processFailure(error: Throwable, shouldLogout: Boolean) {
        metrica.reportException(error, "Auth failed")
        internalAuthEventsEmitter.onAuthCancelled()
        logoutIfNeeded(shouldLogout)
        metrica.send(AuthorizationEvents.AuthorizationHappenedCancelled)
        router.goBack()
    }

    private suspend fun logoutIfNeeded(shouldLogout: Boolean) {
        if (shouldLogout) {
            authFacade.logout()
        }
    }

    /**
     * With Authorized holding token A, a returned A gives false and a returned B gives true. Any
     * state other than Authorized gives true.
     */
    private fun isNewToken(token: OAuthToken) = when (val authState = authFacade.currentAuthorization) {
        is AuthorizationState.Authorized -> authState.token != token
        else -> true
    }

    /**
     * Reads and clears the flag in one step. A missing key on first creation returns true and
     * stores false, so every later call returns false.
     */
    private fun SavedStateHandle.getAndMarkInitialLaunch(): Boolean {
        val initialLaunch = get<Boolean>(INITIAL_LAUNCH_KEY) ?: true
        if (initialLaunch) set(INITIAL_LAUNCH_KEY, false)
        return initialLaunch
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<AuthViewModel>

    companion object {
        /**
         * Key under which the first-launch flag is kept in SavedStateHandle.
         */
        private const val INITIAL_LAUNCH_KEY = "initial_launch_key"
    }
}
