/*
 * Provides the transaction use cases of a session, each wrapping its backend counterpart, and
 * chooses the URL-flow interactor as the PaymentInteractor. None of these providers is scoped, so
 * every injection gets a new wrapper around whatever backend use case the graph supplies.
 */
package com.yandex.pay.inapps.di.session

import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractorUrlFlow
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.InitVerificationUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.PollTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.SupplyPaymentDataUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendInitVerificationUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendPollTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendStartTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendSupplyPaymentDataUseCase
import dagger.Module
import dagger.Provides

@Module
internal interface ProcessingModule {

    companion object {

        /**
         * The provided type is inferred from the constructor call, so the binding key is
         * StartTransactionUseCase. The other three use-case providers follow the same pattern.
         */
        @Provides
        fun providesStartTransactionUseCase(
            backendUseCase: BackendStartTransactionUseCase,
        ) = StartTransactionUseCase(backendUseCase)

        @Provides
        fun providesPollTransactionUseCase(
            backendUseCase: BackendPollTransactionUseCase,
        ) = PollTransactionUseCase(backendUseCase)

        @Provides
        fun provideSupplyPaymentDataUseCase(
            backendUseCase: BackendSupplyPaymentDataUseCase,
        ) = SupplyPaymentDataUseCase(backendUseCase)

        @Provides
        fun provideInitVerificationUseCase(
            backendUseCase: BackendInitVerificationUseCase,
        ) = InitVerificationUseCase(backendUseCase)

        /**
         * Any class that asks for PaymentInteractor receives the PaymentInteractorUrlFlow instance
         * that the graph injects here.
         */
        @Provides
        fun providePaymentInteractor(
            paymentInteractorUrlFlow: PaymentInteractorUrlFlow,
        ): PaymentInteractor = paymentInteractorUrlFlow
    }
}
