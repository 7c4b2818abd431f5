/*
 * Drives the in-app payment screen for a payment that starts from a payment URL. It builds the
 * carousel of payment methods, maps the selected carousel item to a PaymentInteractor method, and
 * starts the payment by emitting a side effect. On creation it starts two intents that keep
 * collecting the authorization state and the transaction state. Each emitted value goes to a
 * collector object that gets this view model as its model. Other user actions, such as bank
 * selection, method selection and billing email, run inside intents and are passed to handler
 * objects invoked with that intent context, while the cart and license screens are built from
 * feature graphs looked up by class in destinations.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import android.content.Context

import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.inapps.base.core.usecases.cards.SelectSbpTokenUseCase
import com.yandex.pay.inapps.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.inapps.base.data.repositories.settings.UserSettingsRepository
import com.yandex.pay.inapps.base.data.repositories.user.PopupLoginHintCache
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.inapps.base.api.bolt.Quantity
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.base.presentation.navigation.api.CartFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.base.utils.code
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.design.R as CoreDesign
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.strings.LanguageCode
import com.yandex.pay.inapps.core.strings.R as CoreStrings
import com.yandex.pay.inapps.core.utils.ext.addIfNotNull
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.Background
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor.Method
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.api.BaseLoginViewModel
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler

import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job

/**
 * Most dependencies are public vals, and the handler and collector classes are given this instance
 * as their model. The store starts from InappsPaymentState.initial().
 */
internal class InappsPaymentViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    authFeature: AuthFeature,
    val metrica: Metrica,
    val userDetailsRepository: UserDetailsRepository,
    val orderDetailsRepository: OrderDetailsRepository,
    val userPaymentMethodsRepository: UserPaymentMethodsRepository,
    val userSettingsRepository: UserSettingsRepository,
    val iAuthFacade: IAuthFacade,
    val paymentUrlFlowData: PaymentData.PaymentUrlFlowData,
    val selectCardUseCase: SelectCardUseCase,
    val selectSbpTokenUseCase: SelectSbpTokenUseCase,
    val paymentInteractor: PaymentInteractor,
    val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    val availablePaymentsBanksRepository: AvailablePaymentsBanksRepository,
    val snackbarDataEmitter: SnackbarDataEmitter,
    private val finishPaymentHandler: FinishPaymentHandler,
    val applicationContext: Context,
    val popupLoginHintCache: PopupLoginHintCache,
    val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
) : BaseLoginViewModel<InappsPaymentState, InappsPaymentSideEffect>(
    storeConfig, router,
    InappsPaymentState.initial(),
    metrica = metrica, authFeature = authFeature
) {

    /**
     * Both observers are started at construction, before any user action can run. Each one starts
     * its own intent, whose collect runs for as long as its flow keeps emitting.
     */
    init {
        observeAuthorization()
        observeTransactionState()
    }

    /**
     * Needs destinations to hold an ExternalLinkFeature entry. If the entry is missing, the map
     * returns null and the cast to the non-null type throws.
     */
    fun onLicenseClicked() {
        router.navToScreen(
            (destinations[ExternalLinkFeature::class.java] as ExternalLinkFeature).createExternalLinkScreen(
                link = LINK_YANDEX_PAY_LICENSE
            )
        )
    }

    var jobUpdateDefaultPaymentMethod: Job? = null

    /**
     * Only emits the LaunchPaymentFlow side effect on the given intent context. The payment itself
     * starts where that side effect is consumed.
     */
    private suspend fun launchPayment(
        intentScope: IntentContext<InappsPaymentState, InappsPaymentSideEffect>,
        flow: InappsPaymentSideEffect.LaunchPaymentFlow
    ) = intentScope.sideEffect(flow)

    /**
     * All handling of the chosen bank is done by SbpBankSelectedHandler, which runs with this
     * intent's context so it can reduce state or emit side effects.
     */
    fun onSbpBankSelected(selectedBankIdResult: SelectedBankIdResult) {
        intent {
            SbpBankSelectedHandler(selectedBankIdResult, model = this@InappsPaymentViewModel)(this)
        }
    }

    /**
     * The cancel event is sent first, and then the flow finishes with YPayResult.Cancelled.
     */
    override fun onBackPressed() {
        metrica.send(PayEvent.CancelPaymentForm)
        finishPaymentHandler.finish(YPayResult.Cancelled)
    }

    /**
     * The collector gets the intent context, so it can act on the store for every transaction
     * state the interactor emits.
     */
    private fun observeTransactionState() {
        intent {
            paymentInteractor.transactionState().collect(
                TransactionStateCollector(
                    model = this@InappsPaymentViewModel,
                    context = this,
                )
            )
        }
    }

    /**
     * Works like observeTransactionState, but takes its values from the auth facade's
     * authorization state.
     */
    private fun observeAuthorization() {
        intent {
            iAuthFacade.authorizationState.collect(
                collector = AuthorizationCollector(
                    model = this@InappsPaymentViewModel,
                    context = this,
                )
            )
        }
    }

    /**
     * Example: types are CARD and SBP, pay card "p", user cards c1 and c2, SBP token s1, and the
     * initial id is "c2". Then c2 is selected and removed from its list, and the items are p, c2,
     * s1, c1, NewSbp, NewCard. If no id matches, NewCard is selected, and it appears only once, at
     * the end. If neither type is allowed, the selection is null and the list is empty.
     */
    fun makePaymentMethodsCarouselState(
        availablePaymentTypes: Set<PaymentMethodType>,
        userPaymentMethods: UserPaymentMethodsRepository.Methods?,
        initialSelectedPaymentMethodId: String,
        loginItemEnabled: Boolean
    ): PaymentMethodCarouselView.State {
        // The pay card is built only when CARD is allowed and the methods have loaded. A loaded
        // Methods with no pay card also gives null.
        val payCard = if (isCardAvailable(availablePaymentTypes) && userPaymentMethods != null) {
            userPaymentMethods.payCard?.let { card ->
                val drawable = applicationContext.getCompatDrawable(CoreDesign.drawable.ypay_img_bg_pay_card)
                // If the drawable can't be loaded, the default background is used, so a missing
                // resource never removes the pay card.
                val background = if (drawable != null) Background.CustomBackground.DrawableBackground(drawable = drawable) else Background.Default
                CarouselItem.PaymentMethod.Card.PayCard(
                    id = card.id.value,
                    cardInfo = applicationContext.getString(CoreStrings.string.ypay_dot_divider, card.cardNetwork.name, card.last4Digits),
                    background = background
                )
            }
        } else {
            null
        }

        // This is null when the methods haven't loaded. It is a mutable list so the selected card
        // can be taken out below, which keeps it from being listed twice.
        val userCards = if (isCardAvailable(availablePaymentTypes)) {
            userPaymentMethods?.userCards?.map {
                // The light circle logo is used both as the logo URL and as the colour source of
                // the background. Without it, the item falls back to the default background.
                val color = it.bankLogo?.circleLogo?.light
                val background = if (color == null) Background.Default else Background.CustomBackground.PriorityColor(urlColorSource = color)
                CarouselItem.PaymentMethod.Card.UserCard(
                    id = it.id.value,
                    logoUrl = color,
                    cardInfo = applicationContext.getString(CoreStrings.string.ypay_dot_divider, it.cardNetwork.name, it.last4Digits),
                    bankName = applicationContext.resources.getString(CoreStrings.string.ypay_card),
                    background = background
                )
            }?.toMutableList()
        } else {
            mutableListOf()
        }

        // Built in the same way as the user cards, but only when SBP is allowed.
        val userSbpTokens = if (isSbpAvailable(availablePaymentTypes)) {
            userPaymentMethods?.userSbpTokens?.map {
                val color = it.bankLogo?.circleLogo?.light
                val background = if (color == null) Background.Default else Background.CustomBackground.PriorityColor(urlColorSource = color)

                CarouselItem.PaymentMethod.UserSbpToken(
                    id = it.id.value,
                    bankName = when (YPay.locale.code) {
                        LanguageCode.RU -> it.bankName.ru
                        LanguageCode.EN -> it.bankName.en
                    },
                    logoUrl = color,
                    background = background
                )
            }?.toMutableList()
        } else {
            mutableListOf()
        }

        // The initially selected method is taken out of its list so that it is shown right after the pay card.
        val selectedPaymentMethod = payCard?.takeIf { it.id == initialSelectedPaymentMethodId }
            ?: userSbpTokens?.firstOrNull {
                it.id == initialSelectedPaymentMethodId
            }?.also {
                userSbpTokens.remove(it)
            }
            ?: userCards?.firstOrNull {
                it.id == initialSelectedPaymentMethodId
            }?.also {
                userCards.remove(it)
            }
            ?: when {
                // When nothing matches, a new card is preferred over a new SBP token if both types
                // are allowed.
                isCardAvailable(availablePaymentTypes) -> CarouselItem.PaymentMethod.NewCard
                isSbpAvailable(availablePaymentTypes) -> CarouselItem.PaymentMethod.NewSbp
                else -> null
            }

        val items: List<CarouselItem> = buildList {
            addIfNotNull(payCard)
            // The selected item is moved right after the pay card. It is skipped when it is the
            // pay card itself or a New item, because those are already added elsewhere in this
            // list.
            if (payCard != selectedPaymentMethod &&
                selectedPaymentMethod !is CarouselItem.PaymentMethod.NewCard &&
                selectedPaymentMethod !is CarouselItem.PaymentMethod.NewSbp
            ) {
                addIfNotNull(selectedPaymentMethod)
            }
            userSbpTokens?.let { addAll(it) }
            userCards?.let { addAll(it) }
            // The New entries always come last, with NewSbp before NewCard, and each only when its
            // type is allowed.
            if (isSbpAvailable(availablePaymentTypes)) add(CarouselItem.PaymentMethod.NewSbp)
            if (isCardAvailable(availablePaymentTypes)) add(CarouselItem.PaymentMethod.NewCard)
        }
        return PaymentMethodCarouselView.State(selectedPaymentMethod, items, loginItemEnabled)
    }

    fun makeLicenseText(): CharSequence = applicationContext.resources.getText(
        CoreStrings.string.ypay_by_clicking_pay_U_accept_license_of_agreement
    )

    /**
     * The token and the current carousel selection are read when the intent runs. Any selection
     * that gives no method ends in a logic error report and a default error snackbar.
     */
    internal fun onStartPayButtonClicked() {
        intent {
            val authToken = iAuthFacade.oAuthToken
            val currentState = store.stateFlow.value
            val selectedPaymentMethod = currentState.userPaymentMethodsCarouselState.selectedItem
            val paymentMethod = when (selectedPaymentMethod) {
                CarouselItem.LoginItem -> {
                    metrica.reportLogicError("login item carousel item selection with payment launching")
                    null
                }
                CarouselItem.PaymentMethod.NewCard -> {
                    // New cards and new SBP tokens can be paid for without login. In that case the
                    // anonymous variant is used, and the authorized variant when a token exists.
                    if (authToken == null) {
                        Method.Card.Anonymous
                    } else {
                        Method.Card.AuthorizedNewCard(authToken)
                    }
                }
                CarouselItem.PaymentMethod.NewSbp -> {
                    if (authToken == null) {
                        Method.Sbp.Anonymous
                    } else {
                        Method.Sbp.AuthorizedNewSbpToken(authToken)
                    }
                }
                is CarouselItem.PaymentMethod.Card -> {
                    // Saved cards and saved SBP tokens need a token. Without one the method is
                    // null, and the error branch below handles it.
                    if (authToken != null) {
                        getCardPaymentInteractorMethod(authToken, selectedPaymentMethod)
                    } else {
                        null
                    }
                }
                is CarouselItem.PaymentMethod.UserSbpToken -> {
                    if (authToken != null) {
                        getSbpPaymentInteractorMethod(authToken, selectedPaymentMethod)
                    } else {
                        null
                    }
                }
                null -> {
                    metrica.reportLogicError("null carousel item selection with payment launching")
                    snackbarDataEmitter.emitSnackbarData(SnackbarEvent.createDefaultErrorSnackbarEvent())
                    null
                }
            }
            // The payment URL always comes from the flow data this view model was created with.
            if (paymentMethod != null) {
                launchPayment(
                    intentScope = this,
                    flow = InappsPaymentSideEffect.LaunchPaymentFlow(
                        method = paymentMethod,
                        paymentUrl = paymentUrlFlowData.paymentUrl
                    )
                )
            } else {
                metrica.reportLogicError("Incorrect payment method in PaymentFragment")
                snackbarDataEmitter.emitSnackbarData(SnackbarEvent.createDefaultErrorSnackbarEvent())
            }
        }
    }

    /**
     * Loads the user's payment methods again for this token. awaitOrNull gives null when loading
     * fails, and then the result is null. A PayCard selection uses the repository's pay card, not
     * the carousel id. A UserCard is matched by its id value.
     */
    private suspend fun getCardPaymentInteractorMethod(
        authToken: OAuthToken,
        selectedPaymentMethod: CarouselItem.PaymentMethod.Card,
    ): Method? {
        val paymentMethods = userPaymentMethodsRepository.getData(authToken).awaitOrNull()
        return when (selectedPaymentMethod) {
            is CarouselItem.PaymentMethod.Card.PayCard -> {
                when (val card = paymentMethods?.payCard) {
                    null -> {
                        metrica.reportLogicError("unknown PAY card with paycard carousel item selection")
                        null
                    }
                    else -> {
                        Method.Card.AuthorizedCard(id = card.id, authToken = authToken)
                    }
                }
            }
            is CarouselItem.PaymentMethod.Card.UserCard -> {
                // A card that was shown but is not in the fresh data is reported and gives null.
                when (val card = paymentMethods?.userCards?.firstOrNull { it.id.value == selectedPaymentMethod.id }) {
                    null -> {
                        metrica.reportLogicError("unknown card with card carousel item selection")
                        null
                    }
                    else -> {
                        Method.Card.AuthorizedCard(id = card.id, authToken = authToken)
                    }
                }
            }
        }
    }

    /**
     * Works like the card lookup, but each run block returns null from the whole function after
     * reporting which step failed: loading the methods or finding the token.
     */
    private suspend fun getSbpPaymentInteractorMethod(
        authToken: OAuthToken,
        selectedPaymentMethod: CarouselItem.PaymentMethod.UserSbpToken,
    ): Method? {
        val paymentMethods = userPaymentMethodsRepository.getData(authToken).awaitOrNull()
            ?: run {
                metrica.reportLogicError("null payment methods with sbp carousel item selection")
                return null
            }

        // The token is matched by comparing its id value with the carousel item's id string.
        val sbpToken = paymentMethods.userSbpTokens.firstOrNull { it.id.value == selectedPaymentMethod.id }
            ?: run {
                metrica.reportLogicError("unknown sbp token with sbp carousel item selection")
                return null
            }

        return Method.Sbp.AuthorizedSbpToken(id = sbpToken.id, authToken = authToken)
    }

    /**
     * Passes the tapped item, including the login item, to PaymentMethodSelectedHandler, which
     * runs inside this intent.
     */
    internal fun onPaymentMethodSelected(item: CarouselItem) {
        intent {
            PaymentMethodSelectedHandler(
                item = item,
                model = this@InappsPaymentViewModel,
            )(this)
        }
    }

    fun onCartContainerClicked() {
        intent {
            // Order details are loaded by payment URL. The token may be null when the user is
            // anonymous.
            val details = orderDetailsRepository.getData(
                OrderByUrlParams(
                    paymentUrl = paymentUrlFlowData.paymentUrl,
                    oAuthToken = iAuthFacade.oAuthToken,
                )
            ).awaitOrNull()
            if (details != null) {
                router.navToScreen(
                    (destinations[CartFeature::class.java] as CartFeature).createCartRoute(
                        CartArgs(
                            details.cart.total,
                            details.currencyCode,
                            details.cart.items.map {
                                // An item with no title shows its productId. Every line uses the
                                // order's currency code.
                                CartItem.Item(
                                    it.title ?: it.productId,
                                    it.total,
                                    details.currencyCode,
                                    Quantity(it.quantity.count)
                                )
                            }
                        )
                    )
                )
            } else {
                // When loading the details fails, nothing is opened and only a logic error is
                // reported.
                metrica.reportLogicError("NullOrderDetailsWhenOpenCart")
            }
        }
    }

    /**
     * Runs reduceLoadingReducer through the given intent's reducer, so callers that hold an
     * IntentContext can change state without their own store access.
     */
    suspend fun reduceLoading(intentScope: IntentContext<InappsPaymentState, InappsPaymentSideEffect>) = intentScope.reducer {
        reduceLoadingReducer()
    }

    /**
     * Works like reduceLoading, but applies reduceInitialReducer.
     */
    suspend fun reduceInitial(intentScope: IntentContext<InappsPaymentState, InappsPaymentSideEffect>) = intentScope.reducer {
        reduceInitialReducer()
    }

    private fun isCardAvailable(availablePaymentTypes: Set<PaymentMethodType>) = PaymentMethodType.CARD in availablePaymentTypes

    private fun isSbpAvailable(availablePaymentTypes: Set<PaymentMethodType>) = PaymentMethodType.SBP in availablePaymentTypes

    /**
     * The result may be null. It is passed unchanged to BillingEmailSelectionAction.
     */
    fun onBillingContactCreated(result: BillingEmailResult?) {
        intent {
            BillingEmailSelectionAction(result, model = this@InappsPaymentViewModel)(this)
        }
    }

    fun onScreenTouched() {
        intent {
            // Touches while the login popup is hidden do nothing. When it is visible, the state is
            // reduced first, and then true is saved in PopupLoginHintCache.
            if (store.stateFlow.value.isLoginPopupVisible) {
                reducer { onScreenTouchedReducer() }
                popupLoginHintCache.save(true)
            }
        }
    }

    /**
     * Holds the license link that onLicenseClicked opens.
     */
    private companion object {
        private const val LINK_YANDEX_PAY_LICENSE = "https://legal.example/pay_b2c/"
    }

    /**
     * This Dagger assisted factory takes no assisted arguments, and the view model is created
     * through IEmptyArgsViewModelFactory.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<InappsPaymentViewModel>
}
