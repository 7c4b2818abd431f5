/*
 * Declares the Dagger subcomponent for the payment flow. It only hands out the view-model
 * factories for its screens: bank selection, loading, success and failure results, 3-DS
 * confirmation, the in-app payment screen, billing email, two-factor code and new-card challenge.
 * A parent component creates it through the nested Factory, and callers then read the property for
 * the screen they build.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.di

import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.BankSelectionViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.AddBillingEmailViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.loading.PaymentLoadingViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.TfaCodeChallengeViewModel
import dagger.Subcomponent

@Subcomponent
internal interface PaymentComponent {

    val bankSelectionViewModelFactory: BankSelectionViewModel.Factory
    val paymentLoadingViewModelFactory: PaymentLoadingViewModel.Factory
    val paymentResultSuccessViewModelFactory: PaymentResultSuccessViewModel.Factory
    val paymentResultFailViewModelFactory: PaymentResultFailViewModel.Factory
    val payment3DSViewModelFactory: PaymentConfirm3DSViewModel.Factory
    val inappsPaymentViewModelFactory: InappsPaymentViewModel.Factory
    val addBillingEmailViewModelFactory: AddBillingEmailViewModel.Factory
    val tfaCodeChallengeViewModelFactory: TfaCodeChallengeViewModel.Factory
    val newCardChallengeViewModelFactory: NewCardChallengeViewModel.Factory

    /**
     * This interface declares no method of its own, so Dagger accepts it only if IComponentFactory
     * supplies exactly one abstract method returning PaymentComponent.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<PaymentComponent>
}
