/*
 * Runs a three-step new-card entry screen (card number, then expiry date, then CVV) and then pays
 * with that card. Every input handler runs inside an intent. It validates the input, writes the
 * result into the store state through a reducer, and then recomputes the main button from
 * whichever element has focus. The main button moves focus forward one step at a time, and on the
 * CVV step it calls tokenizeCardData. That method calls three use cases in a fixed order: init
 * verification, then card tokenization, then supplying the payment data. The store state is the
 * single source of truth, and the private getters read it anew on every access.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import android.content.Context
import android.text.Editable

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.inapps.base.core.usecases.cardtokenization.CardTokenizationUseCase
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.design.extensions.getCurrentLocale
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.cards.PurchaseToken
import com.yandex.pay.inapps.core.network.models.trust.TrustEnvironment
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataResponse
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataResponse
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.InitVerificationUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.SupplyPaymentDataUseCase
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Receiver type for the suspend extension helpers below, so they can call reducer and sideEffect
 * inside a caller's intent.
 */
private typealias IntentCtx = IntentContext<NewCardChallengeState, NewCardChallengeSideEffect>

/**
 * Built through the assisted Factory, which supplies the SavedStateHandle at creation; every other
 * dependency comes from injection. The initial state starts from the defaults, then sets NFC
 * availability, shows a disabled main button with the enter-card-number prompt, and decides
 * whether card binding is visible.
 */
internal class NewCardChallengeViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    val validationFacade: ValidationFacade,
    private val networkImageFacade: NetworkImageFacade,
    private val cardNumberFormatter: CardNumberFormatter,
    private val expirationDateFormatter: ExpirationDateFormatter,
    val expirationDateParser: ExpirationDateParser,
    private val cardTokenizationUseCase: CardTokenizationUseCase,
    private val initPaymentTokenizationUseCase: InitVerificationUseCase,
    private val supplyPaymentDataUseCase: SupplyPaymentDataUseCase,
    private val iAuthFacade: IAuthFacade,
    private val trustEnvironment: TrustEnvironment,
    private val metrica: Metrica,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val userDetailsRepository: UserDetailsRepository,
    private val applicationContext: Context,
    isNfcSupportedUseCase: IsNfcSupportedUseCase,
) : BaseViewModel<NewCardChallengeState, NewCardChallengeSideEffect>(
    initialState = NewCardChallengeState.default().let {
        // Computed once at construction. Card binding is visible only when an OAuth token exists
        // and the saved arguments are present with isCardBindingAvailable set; missing arguments
        // yield null, and null == true is false, so binding stays hidden.
        it.copy(
            cardInputState = it.cardInputState.copy(isNfcAvailable = isNfcSupportedUseCase()),
            mainButtonState = it.mainButtonState.copy(
                buttonState = MainButtonStateView.State.DISABLED,
                titleText = applicationContext.getString(R.string.ypay_enter_card_number),
            ),
            // Card binding is offered only to signed-in users
            isCardBindingVisible = iAuthFacade.oAuthToken != null && savedStateHandle
                .get<NewCardChallengeArgs>(TRANSACTION_ARGS_KEY)
                ?.isCardBindingAvailable == true,
        )
    },
    storeConfig = storeConfig,
    router = router,
) {
    // Dagger generates the implementation; it passes the SavedStateHandle that the constructor
    // marks as @Assisted.
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<NewCardChallengeViewModel>

    companion object {
        /**
         * The initial-state check and challengeArgs both read the arguments under this key. If
         * nothing is stored there, binding is hidden, the pay button has no amount, and
         * tokenizeCardData stops with a logic error.
         */
        private const val TRANSACTION_ARGS_KEY = "transaction_args_key"
    }

    // Read once at construction and may be null. It supplies the amount and currency for the pay
    // button and the purchase token for the payment requests.
    private val challengeArgs = savedStateHandle.get<NewCardChallengeArgs>(TRANSACTION_ARGS_KEY)

    // Reads store.stateFlow.value on every access instead of caching it, so each call sees the
    // state as it is at that moment.
    val currentCardInputState: CardInputViewV2.State
        get() = store.stateFlow.value.cardInputState

    private val currentCardNumber: String
        get() = currentCardInputState.numberInputState.cardNumber

    private val currentCardExpirationDate: String
        get() = currentCardInputState.dateInputState.date

    // Raw CVV text exactly as stored by validateAndUpdateCardCvvState.
    val currentCardCvv: String
        get() = currentCardInputState.cvvInputState.cvv

    // Sent as isCardBindAfterPayment in the supply request, and switches the pay button text to
    // the add-and-pay title.
    private val isCardBindChecked: Boolean
        get() = store.stateFlow.value.isCardBindingChecked

    // A number counts as complete only if it passes both the card-number check and the length
    // check. onMainButtonClicked uses this as the gate for leaving the number step.
    fun isCardNumberValid(): Boolean {
        val cardNumber = CardNumber(currentCardNumber)
        return validationFacade.validateCardNumber(cardNumber) &&
            validationFacade.validateCardNumberLength(cardNumber)
    }

    // Flips the binding flag and then recomputes the button. On the CVV step the button text
    // depends on this flag, so it must change without any input edit.
    fun cardBindingClicked() {
        intent {
            reducer {
                state.copy(isCardBindingChecked = !state.isCardBindingChecked)
            }

            updatePayButtonState(
                cardNumber = currentCardNumber,
                expirationDate = currentCardExpirationDate,
                cvv = currentCardCvv,
            )
        }
    }

    // On the number step, back stops the payment process, hides the keyboard and runs the base
    // back handling. On the date or CVV step it only returns focus to the card number.
    override fun onBackPressed() {
        if (store.stateFlow.value.cardInputState.focusedElement is CardInputViewV2.State.FocusedElement.Number) {
            intent {
                sideEffect(NewCardChallengeSideEffect.StopPaymentProcess)
                sideEffect(NewCardChallengeSideEffect.CloseKeyboard)
                super.onBackPressed()
            }
        } else {
            onCardNumberTouched()
        }
    }

    // Does nothing if the number already has focus. Otherwise it moves focus and revalidates the
    // stored number, which also switches the button to the number-step rules.
    fun onCardNumberTouched() {
        intent {
            if (currentCardInputState.focusedElement == CardInputViewV2.State.FocusedElement.Number) {
                return@intent
            }

            reducer {
                state.copy(
                    cardInputState = state.cardInputState.copy(
                        focusedElement = CardInputViewV2.State.FocusedElement.Number,
                    ),
                )
            }

            val cardNumber = CardNumber(currentCardNumber)
            validateAndUpdateCardNumberState(cardNumber)
        }
    }

    // Revalidates the stored date without forceInvalidate, so an empty date is not flagged when
    // the step opens; the button then follows the date-step rules.
    fun focusDateExpirationInput() {
        intent {
            reducer {
                state.copy(
                    cardInputState = state.cardInputState.copy(
                        focusedElement = CardInputViewV2.State.FocusedElement.Details.DateExpiration,
                    ),
                )
            }

            validateAndUpdateCardExpirationState(currentCardExpirationDate)
        }
    }

    // Leaving the date step forces an empty or unparsable date to count as invalid. CVV validation
    // runs last, so its button update is the one that remains, and it uses the CVV-step rules.
    fun focusCvvInput() {
        intent {
            reducer {
                state.copy(
                    cardInputState = state.cardInputState.copy(
                        focusedElement = CardInputViewV2.State.FocusedElement.Details.Cvv,
                    ),
                )
            }

            validateAndUpdateCardExpirationState(currentCardExpirationDate, forceInvalidate = true)

            validateAndUpdateCardCvvState(currentCardCvv)
        }
    }

    // Delegates to cardNumberFormatter and returns its result; the state is not touched.
    fun formatCardNumber(editable: String): String {
        return cardNumberFormatter.format(editable)
    }

    // Skips the work when the text equals the stored number, for example when the view reports the
    // same value again.
    fun onCardNumberChanged(number: String) {
        intent {
            if (store.stateFlow.value.cardInputState.numberInputState.cardNumber == number) {
                return@intent
            }

            val cardNumber = CardNumber(number)

            validateAndUpdateCardNumberState(cardNumber = cardNumber)
        }
    }

    // Changes the Editable in place and does not update the state; onCardDateExpiredChanged
    // records the resulting text.
    fun formatExpireDate(editable: Editable, isDelete: Boolean) {
        expirationDateFormatter.formatContent(editable, isDelete)
    }

    fun onCardDateExpiredChanged(date: String) {
        intent {
            validateAndUpdateCardExpirationState(date)
        }
    }

    fun onCardCvvChanged(text: String) {
        intent {
            validateAndUpdateCardCvvState(text)
        }
    }

    // Stores the raw CVV together with a validity flag, then refreshes the button. Any value
    // shorter than four characters counts as valid here. For example, "12" and "123" both leave
    // isValid true, while "1234" goes through validateCvv together with the stored card number.
    // The button is still decided separately in updatePayButtonState.
    suspend fun IntentCtx.validateAndUpdateCardCvvState(cvv: String) {
        val trueCvv = Cvv(cvv)
        val trueCardNumber = CardNumber(currentCardInputState.numberInputState.cardNumber)
        // An incomplete CVV is not reported as an error yet
        val isCvvValid = if (cvv.length < 4) {
            true
        } else {
            validationFacade.validateCvv(
                cvv = trueCvv,
                cardNumber = trueCardNumber,
            )
        }
        reducer {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    cvvInputState = state.cardInputState.cvvInputState.copy(
                        cvv = cvv,
                        isValid = isCvvValid,
                    ),
                ),
            )
        }

        updatePayButtonState(currentCardNumber, currentCardExpirationDate, cvv)
    }

    // Stores the raw text, not the parsed date. A parsed NonEmpty date goes through
    // validateExpiryDate. Anything else is valid while the user types (forceInvalidate false) and
    // invalid when focus moves to the CVV step (forceInvalidate true).
    suspend fun IntentCtx.validateAndUpdateCardExpirationState(
        expirationDate: String,
        forceInvalidate: Boolean = false,
    ) {
        val parsedDate = expirationDateParser.parseExpiryDate(expirationDate)
        val isValid = if (parsedDate is ExpiryDate.NonEmpty) {
            validationFacade.validateExpiryDate(parsedDate)
        } else {
            !forceInvalidate
        }
        reducer {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    dateInputState = state.cardInputState.dateInputState.copy(
                        date = expirationDate,
                        isValid = isValid,
                    ),
                ),
            )
        }

        updatePayButtonState(currentCardNumber, expirationDate, currentCardCvv)
    }

    // Updates the number, a masked form, a validity flag and the network image in one reducer,
    // then refreshes the button. The masked form keeps the last four digits after removing spaces;
    // for example, "4111 1111 1111 1234" becomes "1234" inside the ypay_dot_n string. Numbers
    // shorter than 16 count as valid, so no error appears while typing.
    private suspend fun IntentCtx.validateAndUpdateCardNumberState(
        cardNumber: CardNumber,
    ) {
        val networkImageRes = networkImageFacade.getCardNetworkImage(
            receivedCardNumber = cardNumber
        )
        val maskedCardNumber = applicationContext.getString(
            R.string.ypay_dot_n,
            cardNumber.value.replace(" ", "").takeLast(4),
        )
        // Luhn check only once the number is long enough
        val isNumberValid =
            if (validationFacade.isBiggerOrEqualThanMinCardLength(cardNumber, 16)) {
                validationFacade.validateCardNumber(cardNumber)
            } else {
                true
            }

        reducer {
            state.copy(
                cardInputState = state.cardInputState.copy(
                    numberInputState = state.cardInputState.numberInputState.copy(
                        cardNumber = cardNumber.value,
                        cardNumberMasked = maskedCardNumber,
                        isValid = isNumberValid,
                        cardNetworkImage = networkImageRes,
                    ),
                ),
            )
        }

        // Passes the new number explicitly rather than reading it back from the state.
        updatePayButtonState(
            cardNumber = cardNumber.value,
            expirationDate = currentCardExpirationDate,
            cvv = currentCardCvv,
        )
    }

    // Chooses the button's enabled state and title from the focused element and writes both in one
    // reducer. Number step: enabled with "next" only when both number checks pass. Date step:
    // enabled when the parsed date validates. CVV step: the CVV and date must both validate, and
    // the enabled title depends on the binding checkbox.
    private suspend fun IntentCtx.updatePayButtonState(
        cardNumber: String,
        expirationDate: String,
        cvv: String,
    ) {
        val currentFocusedInput = store.stateFlow.value.cardInputState.focusedElement

        val (buttonState, text) = when (currentFocusedInput) {
            CardInputViewV2.State.FocusedElement.Number -> {
                val trueCardNumber = CardNumber(cardNumber)
                val isCardNumberValid =
                    validationFacade.validateCardNumber(trueCardNumber)
                val isLengthValid = validationFacade.validateCardNumberLength(trueCardNumber)
                if (isCardNumberValid && isLengthValid) {
                    Pair(
                        MainButtonStateView.State.ENABLED,
                        applicationContext.getString(R.string.ypay_next)
                    )
                } else {
                    Pair(
                        MainButtonStateView.State.DISABLED,
                        applicationContext.getString(R.string.ypay_enter_card_number)
                    )
                }
            }

            CardInputViewV2.State.FocusedElement.Details.DateExpiration -> {
                val parsedCardExpirationDate =
                    expirationDateParser.parseExpiryDate(expirationDate)
                val isCardExpirationDateValid =
                    validationFacade.validateExpiryDate(parsedCardExpirationDate)
                if (isCardExpirationDateValid) {
                    Pair(
                        MainButtonStateView.State.ENABLED,
                        applicationContext.getString(R.string.ypay_next)
                    )
                } else {
                    Pair(
                        MainButtonStateView.State.DISABLED,
                        applicationContext.getString(R.string.ypay_specify_expiration_date),
                    )
                }
            }

            CardInputViewV2.State.FocusedElement.Details.Cvv -> {
                val trueCvv = Cvv(cvv)
                val parsedCardExpirationDate =
                    expirationDateParser.parseExpiryDate(expirationDate)
                // Reads the card number from the state, not the cardNumber parameter, because the
                // CVV check also needs the number.
                val trueCardNumber = CardNumber(currentCardInputState.numberInputState.cardNumber)
                val isCvvValid = validationFacade.validateCvv(
                    cvv = trueCvv,
                    cardNumber = trueCardNumber,
                )
                val isCardExpirationDateValid =
                    validationFacade.validateExpiryDate(parsedCardExpirationDate)
                if (isCvvValid && isCardExpirationDateValid) {
                    val buttonText = if (isCardBindChecked) {
                        applicationContext.getString(R.string.ypay_add_and_pay)
                    } else {
                        // Formats the order amount with the device locale and the arguments'
                        // currency code. If the arguments are null, an empty string goes into the
                        // title.
                        val formattedAmountString = challengeArgs?.let { args ->
                            args.orderAmount.toFormatted(
                                locale = applicationContext.getCurrentLocale(),
                                currencyCode = args.currencyCode,
                            )
                        }.orEmpty()

                        applicationContext.getString(
                            R.string.ypay_payment_button_title_with_amount,
                            formattedAmountString,
                        )
                    }

                    Pair(
                        MainButtonStateView.State.ENABLED,
                        buttonText,
                    )
                } else if (!isCvvValid) {
                    Pair(
                        MainButtonStateView.State.DISABLED,
                        applicationContext.getString(R.string.ypay_enter_cvv)
                    )
                } else {
                    Pair(
                        MainButtonStateView.State.DISABLED,
                        applicationContext.getString(R.string.ypay_specify_expiration_date)
                    )
                }
            }
        }

        reducer {
            state.copy(
                mainButtonState = state.mainButtonState.copy(
                    buttonState = buttonState,
                    titleText = text,
                ),
            )
        }
    }

    // Captures the focused element before starting the intent, so the branch follows the focus at
    // click time. On the number step an invalid number does nothing. The focus functions and
    // tokenizeCardData each start their own intent.
    fun onMainButtonClicked() {
        val cardInputState = store.stateFlow.value.cardInputState
        val focusedElement = cardInputState.focusedElement

        intent {
            when (focusedElement) {
                CardInputViewV2.State.FocusedElement.Number -> {
                    if (isCardNumberValid()) {
                        focusDateExpirationInput()
                    }
                }

                CardInputViewV2.State.FocusedElement.Details.DateExpiration -> focusCvvInput()

                CardInputViewV2.State.FocusedElement.Details.Cvv -> tokenizeCardData()
            }
        }
    }

    // Shows loading and hides the keyboard, then checks that the date is non-empty and that the
    // arguments exist; if either check fails, it reports a logic error and returns. After that,
    // the three calls must run in this order: init verification returns uid, loginId, opId and op
    // for the tokenization context, and the supply call needs the tokenization result.
    fun tokenizeCardData() {
        intent {
            reduceLoading()
            sideEffect(NewCardChallengeSideEffect.CloseKeyboard)
            val parsedCardExpirationDate = expirationDateParser.parseExpiryDate(currentCardExpirationDate)

            if (parsedCardExpirationDate !is ExpiryDate.NonEmpty) {
                metrica.reportLogicError("Empty expiration date in AddNewCardChallenge")
                return@intent
            }

            if (challengeArgs == null) {
                metrica.reportLogicError("Empty AddNewCardChallenge arguments")
                return@intent
            }

            // Without an OAuth token the flow still proceeds. oAuthToken stays null and uid falls back
            // to an empty string. uid is also empty if the user details request yields nothing.
            val accessToken = iAuthFacade.oAuthToken
            // The user-details lookup runs only when a token exists; a null token or a null result
            // gives an empty uid.
            val uid = accessToken?.let {
                userDetailsRepository.getData(it).awaitOrNull()
            }?.uid.orEmpty()

            // Each failed Result becomes an IllegalStateException, so all three request failures
            // end in the same catch block: report the error, clear loading, show the error
            // snackbar.
            try {
                val initResponse = initPaymentTokenizationUseCase.execute(
                    InitPaymentTokenizationDataParams(
                        purchaseToken = challengeArgs.purchaseToken,
                        oAuthToken = accessToken,
                        serviceToken = trustEnvironment.serviceToken,
                        uid = uid,
                    )
                ).getOrElse {
                    throw IllegalStateException("init verification request was failed")
                }

                val tokenizedCardData =
                    cardTokenizationUseCase.execute(
                        getCardTokenizationData(
                            expiryDate = parsedCardExpirationDate,
                            oAuthToken = accessToken,
                            initPaymentTokenizationData = initResponse,
                        ),
                    ).getOrElse {
                        throw IllegalStateException("Tokenization request was failed")
                    }

                // Uses the uid from the init response, not the local uid, and wraps the raw
                // purchase token in PurchaseToken.
                val supplyPaymentDataResponse = supplyPaymentDataUseCase.execute(
                    SupplyPaymentDataParams(
                        tokenizeResult = tokenizedCardData,
                        isCardBindAfterPayment = isCardBindChecked,
                        serviceToken = trustEnvironment.serviceToken,
                        oAuthToken = accessToken,
                        purchaseToken = PurchaseToken(challengeArgs.purchaseToken),
                        uid = initResponse.uid,
                    )
                ).getOrElse {
                    throw IllegalStateException("Update transaction payment data request was failed")
                }

                if (supplyPaymentDataResponse.status == SupplyPaymentDataResponse.Status.SUCCESS) {
                    // do nothing
                } else {
                    metrica.sendError(
                        RtmError.Transaction(
                            null,
                            transactionParams = "SupplyPaymentDataError",
                            additionalParams = mapOf("status" to supplyPaymentDataResponse.status.code, "message_code" to supplyPaymentDataResponse.messageCode.code)
                        )
                    )
                    reduceData()
                    snackbarDataEmitter.emitSnackbarData(
                        tokenizationErrorSnackbar(),
                    )
                }
            } catch (exc: Exception) {
                metrica.sendError(
                    RtmError.Exception(
                        e = exc,
                        details = "tokenization flow was failed",
                    ),
                )
                reduceData()
                snackbarDataEmitter.emitSnackbarData(tokenizationErrorSnackbar())
            }
        }
    }

    // Builds the tokenization request from the card data currently in the state and the context
    // fields from the init response. For example, month 3 and year 27 become "03" and "2027", and
    // "4111 1111 1111 1111" is sent as "4111111111111111".
    private fun getCardTokenizationData(
        expiryDate: ExpiryDate.NonEmpty,
        oAuthToken: OAuthToken?,
        initPaymentTokenizationData: InitPaymentTokenizationDataResponse,
    ): CardTokenizationUseCase.Data {
        val month = expiryDate.month.toString().padStart(2, '0')
        val year = expiryDate.year.toString().padStart(2, '0')

        return CardTokenizationUseCase.Data(
            card = CardTokenizationUseCase.Data.Card(
                pan = currentCardNumber.replace(" ", ""),
                yearExpiration = "20$year",
                monthExpiration = month,
                cvv = currentCardCvv,
            ),
            context = CardTokenizationUseCase.Data.Context(
                uid = initPaymentTokenizationData.uid,
                loginId = initPaymentTokenizationData.loginId,
                operationId = initPaymentTokenizationData.opId,
                operation = initPaymentTokenizationData.op,
            ),
            oAuthToken = oAuthToken,
            serviceToken = trustEnvironment.serviceToken,
        )
    }

    // The single error snackbar shared by every failure path in tokenizeCardData.
    private fun tokenizationErrorSnackbar() = SnackbarEvent.Show(
        titleRes = R.string.ypay_payment_error,
    )

    // Sets the loading flag at the start of tokenizeCardData.
    private suspend fun IntentCtx.reduceLoading() {
        reducer {
            state.copy(isLoading = true)
        }
    }

    // Clears the loading flag on the failure paths of tokenizeCardData.
    private suspend fun IntentCtx.reduceData() {
        reducer {
            state.copy(isLoading = false)
        }
    }
}
