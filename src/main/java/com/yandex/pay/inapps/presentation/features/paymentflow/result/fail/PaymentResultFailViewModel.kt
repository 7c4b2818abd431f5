/*
 * Drives the payment-failure bottom-sheet screen. At construction it reads PaymentResultFailData
 * from the SavedStateHandle, sends a screen-shown metric, and turns that data into a
 * PaymentResultFailState through one intent and reducer. The error reason code picks the content
 * state, and three exhaustive mappings pick the title, subtitle and image resources. The injected
 * SessionId value is copied into the state. Until that reducer runs, the state is DEFAULT_STATE.
 * The main button and back press then either finish the payment through FinishPaymentHandler or
 * close the bottom sheet, depending on the content state.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.metrica.events.EventUnreachedState
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError.ErrorReasonCode
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.inapps.presentation.features.paymentflow.result.IResultActionHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.Unit

internal class PaymentResultFailViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    override val router: BottomSheetRouter,
    private val sessionId: SessionId,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: Metrica,
    private val snackbarDataEmitter: SnackbarDataEmitter
) : BaseViewModel<PaymentResultFailState, Unit>(PaymentResultFailState.DEFAULT_STATE, storeConfig, router),
    IResultActionHandler {

    /**
     * The SavedStateHandle is passed in per instance through this assisted factory, while the
     * other constructor arguments come from the dependency graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<PaymentResultFailViewModel>

    init {
        // Without saved data the screen is treated as a plain error
        val failData = savedStateHandle.get<PaymentResultFailData>(KEY_PAYMENT_RESULT_FAIL)
            ?: PaymentResultFailData(isError = true, errorReasonCode = null)

        /**
         * The shown metric is sent before the state is built, so it is reported even when the data
         * turns out to be in the wrong state.
         */
        metrica.send(PayEvent.PaymentTransactionFailureScreenShown)
        initPaymentResultState(failData)
    }

    /**
     * Back always finishes the payment, whatever the content state, unlike the main button, which
     * can close only the sheet.
     */
    override fun onBackPressed() {
        finishPaymentHandler.finish()
    }

    private fun initPaymentResultState(failData: PaymentResultFailData) {
        intent {
            // A non-error result should not reach this screen, so it is reported as a logic error
            // and shown as a plain ERROR. Title, subtitle and image are not touched, so they keep
            // the values from the current state, which are null in DEFAULT_STATE.
            if (!failData.isError) {
                metrica.send(EventUnreachedState.PaymentResultFailWrongState)
                metrica.reportLogicError("Unreachable finish fail payment state, but state is not fail")
                reducer {
                    state.copy(
                        contentState = PaymentResultFailState.ContentState.ERROR,
                        accessoryState = PaymentResultFailState.AccessoryState.CONTENT,
                        sessionId = this@PaymentResultFailViewModel.sessionId.value,
                    )
                }
            } else {
                // Only an explicit true offers a repeat. A false value, or a missing
                // errorReasonCode as in the fallback data built in init, both give ERROR.
                val contentState = when (failData.errorReasonCode?.canRepeatPayment) {
                    true -> PaymentResultFailState.ContentState.REPEAT_PAYMENT_ERROR
                    else -> PaymentResultFailState.ContentState.ERROR
                }

                // When reasonCode is null, all three resource ids stay null, and the screen gets
                // no specific title, subtitle or image. Otherwise, NOT_ENOUGH_FUNDS, for example,
                // yields the not-enough-funds title and subtitle and the coin image.
                reducer {
                    state.copy(
                        contentState = contentState,
                        accessoryState = PaymentResultFailState.AccessoryState.CONTENT,
                        titleTextId = failData.errorReasonCode?.reasonCode?.let { toTitle(it) },
                        subtitleTextId = failData.errorReasonCode?.reasonCode?.let { toSubtitle(it) },
                        imageId = failData.errorReasonCode?.reasonCode?.let { getImage(it) },
                        sessionId = this@PaymentResultFailViewModel.sessionId.value,
                    )
                }
            }
        }
    }

    /**
     * The current content state decides the action: ERROR leaves the whole payment flow and
     * REPEAT_PAYMENT_ERROR only closes the bottom sheet, letting the user retry. ERROR_LOADING,
     * the DEFAULT_STATE value, ignores the click, so a press before the init reducer applies does
     * nothing.
     */
    override fun mainButtonClicked() {
        intent {
            when (store.stateFlow.value.contentState) {
                PaymentResultFailState.ContentState.ERROR -> finishPaymentHandler.finish()
                PaymentResultFailState.ContentState.REPEAT_PAYMENT_ERROR -> router.closeBottomSheet()
                else -> Unit
            }
        }
    }

    /**
     * It does no copying itself. It only emits a snackbar event that confirms the error code was
     * copied.
     */
    internal fun onErrorCodeCopied() {
        snackbarDataEmitter.emitSnackbarData(SnackbarEvent.Show(R.string.ypay_payment_result_error_copy_code))
    }

    /**
     * The when has no else branch, so it must cover every Code constant. Adding a constant means
     * updating this mapping, toSubtitle and getImage, or the build fails. Several codes share one
     * text: ORDER_TTL_REACHED, for example, shows the same order-expired title as
     * ORDER_EXPIRED_ERROR.
     */
    @StringRes
    private fun toTitle(code: ErrorReasonCode.Code) = when (code) {
        ErrorReasonCode.Code.ORDER_EXPIRED_ERROR,
        ErrorReasonCode.Code.ORDER_TTL_REACHED -> R.string.ypay_payment_result_error_order_expired
        ErrorReasonCode.Code.ORDER_NOT_FOUND_ERROR -> R.string.ypay_payment_result_error_order_not_found
        ErrorReasonCode.Code.REFUNDED,
        ErrorReasonCode.Code.PARTIALLY_REFUNDED -> R.string.ypay_payment_result_error_refunded
        ErrorReasonCode.Code.NOT_ENOUGH_FUNDS -> R.string.ypay_payment_result_error_not_enough_funds
        ErrorReasonCode.Code.CARD_LIMIT_EXCEEDED -> R.string.ypay_payment_result_error_card_limit_exceeded
        ErrorReasonCode.Code.CARD_EXPIRED -> R.string.ypay_payment_result_error_card_expired
        ErrorReasonCode.Code.CARD_OPERATION_NOT_AVAILABLE -> R.string.ypay_payment_result_error_card_operation_not_available
        ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
        ErrorReasonCode.Code.INVALID_CONFIRMATION_CODE,
        ErrorReasonCode.Code.AUTHORIZATION_REJECT,
        ErrorReasonCode.Code.THREEDS_ERROR,
        ErrorReasonCode.Code.CLIENTS_BANK_REJECT -> R.string.ypay_payment_result_error_transaction_aqcuiring_error
        ErrorReasonCode.Code.PAYMENT_TIMEOUT,
        ErrorReasonCode.Code.PROCESSING_TIMEOUT,
        ErrorReasonCode.Code.INVALID_AMOUNT,
        ErrorReasonCode.Code.RECEIPT_ERROR -> R.string.ypay_payment_result_error_something_went_wrong
    }

    /**
     * Groups the codes exactly as toTitle does, so each title always comes with its matching
     * subtitle.
     */
    @StringRes
    private fun toSubtitle(code: ErrorReasonCode.Code) = when (code) {
        ErrorReasonCode.Code.ORDER_EXPIRED_ERROR,
        ErrorReasonCode.Code.ORDER_TTL_REACHED -> R.string.ypay_payment_result_error_order_expired_subtitle
        ErrorReasonCode.Code.ORDER_NOT_FOUND_ERROR -> R.string.ypay_payment_result_error_order_not_found_subtitle
        ErrorReasonCode.Code.REFUNDED,
        ErrorReasonCode.Code.PARTIALLY_REFUNDED -> R.string.ypay_payment_result_error_refunded_subtitle
        ErrorReasonCode.Code.NOT_ENOUGH_FUNDS -> R.string.ypay_payment_result_error_not_enough_funds_subtitle
        ErrorReasonCode.Code.CARD_LIMIT_EXCEEDED -> R.string.ypay_payment_result_error_card_limit_exceeded_subtitle
        ErrorReasonCode.Code.CARD_EXPIRED -> R.string.ypay_payment_result_error_card_expired_subtitle
        ErrorReasonCode.Code.CARD_OPERATION_NOT_AVAILABLE -> R.string.ypay_payment_result_error_card_operation_not_available_subtitle
        ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
        ErrorReasonCode.Code.INVALID_CONFIRMATION_CODE,
        ErrorReasonCode.Code.AUTHORIZATION_REJECT,
        ErrorReasonCode.Code.THREEDS_ERROR,
        ErrorReasonCode.Code.CLIENTS_BANK_REJECT -> R.string.ypay_payment_result_error_transaction_aqcuiring_error_subtitle
        ErrorReasonCode.Code.PAYMENT_TIMEOUT,
        ErrorReasonCode.Code.PROCESSING_TIMEOUT,
        ErrorReasonCode.Code.INVALID_AMOUNT,
        ErrorReasonCode.Code.RECEIPT_ERROR -> R.string.ypay_payment_result_error_something_went_wrong_subtitle
    }

    /**
     * Image groups differ from the text groups. For example, CARD_EXPIRED has its own texts but
     * shares the alarm image with the order-expiry codes, and REFUNDED shares the terminal image
     * with the acquiring and timeout codes.
     */
    @DrawableRes
    private fun getImage(code: ErrorReasonCode.Code) = when (code) {
        ErrorReasonCode.Code.ORDER_EXPIRED_ERROR,
        ErrorReasonCode.Code.ORDER_TTL_REACHED,
        ErrorReasonCode.Code.CARD_EXPIRED -> DesignR.drawable.ypay_img_alarm
        ErrorReasonCode.Code.ORDER_NOT_FOUND_ERROR -> DesignR.drawable.ypay_img_ufo
        ErrorReasonCode.Code.REFUNDED,
        ErrorReasonCode.Code.PARTIALLY_REFUNDED,
        ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
        ErrorReasonCode.Code.INVALID_CONFIRMATION_CODE,
        ErrorReasonCode.Code.AUTHORIZATION_REJECT,
        ErrorReasonCode.Code.THREEDS_ERROR,
        ErrorReasonCode.Code.CLIENTS_BANK_REJECT,
        ErrorReasonCode.Code.PAYMENT_TIMEOUT,
        ErrorReasonCode.Code.PROCESSING_TIMEOUT,
        ErrorReasonCode.Code.INVALID_AMOUNT,
        ErrorReasonCode.Code.RECEIPT_ERROR -> DesignR.drawable.ypay_img_terminal
        ErrorReasonCode.Code.NOT_ENOUGH_FUNDS,
        ErrorReasonCode.Code.CARD_LIMIT_EXCEEDED -> DesignR.drawable.ypay_img_coin
        ErrorReasonCode.Code.CARD_OPERATION_NOT_AVAILABLE -> DesignR.drawable.ypay_img_red_light
    }

    companion object {
        /**
         * This key is used to read PaymentResultFailData from the SavedStateHandle. If the data
         * was stored under any other key, it is not found, and init falls back to a plain error
         * with no reason code.
         */
        private const val KEY_PAYMENT_RESULT_FAIL = "payment_result_fail"
    }
}
