/*
 * Drives the billing email entry screen. Text changes are stored in state. Continue checks the
 * stored email against Android's email pattern, and then either shows the error in state or emits
 * a success effect carrying the email and navigates back. Back press emits a cancellation effect
 * and navigates back. All work runs inside intent blocks of the base MVI store.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.billingemail

import android.util.Patterns
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.contract.AddBillingEmailSideEffect
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.contract.AddBillingEmailState
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class AddBillingEmailViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
) : BaseViewModel<AddBillingEmailState, AddBillingEmailSideEffect>(
    initialState = AddBillingEmailState.default(),
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Reads the store's latest state, so validation sees the email most recently written by
     * onEmailChanged.
     */
    private val currentState: AddBillingEmailState
        get() = store.stateFlow.value

    override fun onBackPressed() {
        intent {
            sideEffect(AddBillingEmailSideEffect.Cancelled)
            router.goBack()
        }
    }

    fun onEmailChanged(email: String) {
        intent {
            reducer { state.copy(email = email) }
        }
    }

    fun onContinuePressed() {
        intent {
            val isEmailValid = validateEmail(currentState.email)

            if (!isEmailValid) {
                reducer { state.copy(showError = true) }
            } else {
                // The email passed out is the same stored value that was just validated.
                sideEffect(AddBillingEmailSideEffect.Success(currentState.email))
                router.goBack()
            }
        }
    }

    private fun validateEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Dagger generates this no-argument factory, which is why the constructor takes no assisted
     * parameters.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddBillingEmailViewModel>
}
