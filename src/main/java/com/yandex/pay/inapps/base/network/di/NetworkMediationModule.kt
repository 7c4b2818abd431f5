/*
 * Dagger module that exposes the core use cases to the graph, each wrapped around a backend
 * implementation. Every provider takes one backend class, which Dagger must be able to supply, and
 * passes it to the constructor of the matching core use case, so consumers depend only on the core
 * types. The module keeps no state, and no call order matters: Dagger calls a provider whenever
 * its type is requested.
 */
package com.yandex.pay.inapps.base.network.di

import com.yandex.pay.inapps.base.core.usecases.cardtokenization.CardTokenizationUseCase
import com.yandex.pay.inapps.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cards.GetUserPaymentMethodsUseCase
import com.yandex.pay.inapps.base.core.usecases.network.contacts.GetContactsUseCase
import com.yandex.pay.inapps.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment.PrepaymentResendTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split.SplitCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split.SplitResendTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.url.GetMerchantIdByUrlUseCase
import com.yandex.pay.inapps.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.inapps.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.inapps.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.inapps.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase
import com.yandex.pay.inapps.base.network.usecases.cards.BackendGetBankLogosUseCase
import com.yandex.pay.inapps.base.network.usecases.cards.BackendGetUserPaymentMethodsUseCase
import com.yandex.pay.inapps.base.network.usecases.cardtokenization.BackendCardTokenizationUseCase
import com.yandex.pay.inapps.base.network.usecases.contact.BackendGetContactsUseCase
import com.yandex.pay.inapps.base.network.usecases.order.BackendGetOrderByUrlUseCase
import com.yandex.pay.inapps.base.network.usecases.sessionbinding.BackendSessionBindingUseCase
import com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.prepayment.BackendPrepaymentCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.prepayment.BackendPrepaymentResendTfaCodeUseCase
import com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.split.BackendSplitCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.split.BackendSplitResendTfaCodeUseCase
import com.yandex.pay.inapps.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase
import com.yandex.pay.inapps.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.inapps.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.inapps.base.network.usecases.user.BackendUpdateUserSettingsUseCase
import dagger.Module
import dagger.Provides

@Module
interface NetworkMediationModule {

    companion object {

        /**
         * No provider carries a scope annotation, so Dagger builds a fresh use case, and asks for
         * a fresh backend dependency, each time one is injected. Adding a scope would make the
         * instances shared.
         */
        @Provides
        internal fun providesGetBankLogosUseCase(
            backendUseCase: BackendGetBankLogosUseCase
        ) = GetBankLogosUseCase(backendUseCase)

        /**
         * The return type is inferred from the constructor call, and that type is the key Dagger
         * binds. The method name plays no part in injection, but changing the type of the
         * expression changes which key is provided.
         */
        @Provides
        internal fun providesGetUserPaymentMethodsUseCase(
            backendUseCase: BackendGetUserPaymentMethodsUseCase
        ) = GetUserPaymentMethodsUseCase(backendUseCase)

        /**
         * Each core type may be provided only once in the graph; a second provider for the same
         * type would make Dagger report a duplicate binding.
         */
        @Provides
        internal fun provideAvailablePaymentsBanksUseCase(
            backendUseCase: BackendGetAvailablePaymentsBanksUseCase
        ) = GetAvailablePaymentsBanksDataUseCase(backendUseCase)

        @Provides
        internal fun providesGetContactsUseCase(
            backendUseCase: BackendGetContactsUseCase
        ) = GetContactsUseCase(backendUseCase)

        /**
         * Reading and updating settings are separate bindings over separate backend classes.
         */
        @Provides
        internal fun providesGetUserSettingsUseCase(
            backendUseCase: BackendGetUserSettingsUseCase
        ) = GetUserSettingsUseCase(backendUseCase)

        @Provides
        internal fun providesUpdateUserSettingsUseCase(
            backendUseCase: BackendUpdateUserSettingsUseCase
        ) = UpdateUserSettingsUseCase(backendUseCase)

        /**
         * The method name speaks of getting user details, but the binding is
         * RequestUserDetailsUseCase over BackendGetUserDetailsUseCase, and callers must inject
         * that type.
         */
        @Provides
        internal fun providesGetUserDetailsUseCase(
            backendUseCase: BackendGetUserDetailsUseCase
        ) = RequestUserDetailsUseCase(backendUseCase)

        @Provides
        internal fun provideGetOrderByUrlUseCase(
            backendUseCase: BackendGetOrderByUrlUseCase
        ) = GetOrderByUrlUseCase(backendUseCase)

        @Provides
        internal fun provideGetMerchantIdByUrlUseCase(
            backendUseCase: BackendGetMerchantIdByUrlUseCase
        ) = GetMerchantIdByUrlUseCase(backendUseCase)

        @Provides
        internal fun provideSessionBindingUseCase(
            backendUseCase: BackendSessionBindingUseCase
        ) = SessionBindingUseCase(backendUseCase)

        /**
         * Prepayment and split flows each get their own resend and check use cases over separate
         * backend classes, so the four TFA code bindings are independent of one another.
         */
        @Provides
        internal fun providePrepaymentResendTfaCodeUseCase(
            backendUseCase: BackendPrepaymentResendTfaCodeUseCase
        ) = PrepaymentResendTfaCodeUseCase(backendUseCase)

        @Provides
        internal fun providePrepaymentCheckTfaCodeUseCase(
            backendUseCase: BackendPrepaymentCheckTfaCodeUseCase
        ) = PrepaymentCheckTfaCodeUseCase(backendUseCase)

        @Provides
        internal fun provideSplitResendTfaCodeUseCase(
            backendUseCase: BackendSplitResendTfaCodeUseCase
        ) = SplitResendTfaCodeUseCase(backendUseCase)

        @Provides
        internal fun provideSplitCheckTfaCodeUseCase(
            backendUseCase: BackendSplitCheckTfaCodeUseCase
        ) = SplitCheckTfaCodeUseCase(backendUseCase)

        /**
         * Card tokenization follows the same wrapping pattern and, like the other providers, is
         * internal, so only code in this Kotlin module, including Dagger's generated code, can
         * call it.
         */
        @Provides
        internal fun provideTokenizationUseCase(
            backendUseCase: BackendCardTokenizationUseCase
        ) = CardTokenizationUseCase(backendUseCase)
    }
}
