/*
 * Builds the cart screen state. It starts from a shimmer placeholder sized from saved state, then
 * fills in content converted from the cart arguments in the SavedStateHandle. The total is
 * adjusted for a split discount and the order list is sorted. It also sends show and close
 * analytics events and opens the promotion terms link when that annotation is clicked.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.base.core.models.annotation.AnnotationType
import com.yandex.pay.inapps.base.metrica.events.EventCart
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.features.cart.impl.converters.toCartUiState
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The placeholder shows preload_items_count rows, or 5 when that key is absent; destinations maps
 * feature classes to their graphs and is only read to find ExternalLinkFeature.
 */
internal class CartViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val metrica: Metrica,
    private val destinations: Map<@JvmSuppressWildcards Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
) : BaseViewModel<CartUiState, Any>(
    initialState = CartUiState.ShimmerContent(
        itemCount = savedStateHandle.get<Int>("preload_items_count") ?: 5
    ),
    storeConfig = storeConfig,
    router = router
) {
    init {
        // The show event is sent before the state is assembled, so it is recorded even when the
        // arguments are missing.
        metrica.send(EventCart.ShowScreen)
        assembleCartState()
    }

    /**
     * Only the split discount terms annotation reacts; any other string does nothing.
     */
    internal fun onAnnotationClicked(annotation: String) {
        val type = AnnotationType.SPLIT_DISCOUNT_TERMS_OF_PROMOTION
        if (annotation == type.value) {
            val feature = destinations[ExternalLinkFeature::class.java] as ExternalLinkFeature
            router.navToScreen(feature.createExternalLinkScreen(type.link))
        }
    }


    override fun onBackPressed() {
        // The close event is sent before the base class handles back navigation.
        metrica.send(EventCart.CloseScreen)
        super.onBackPressed()
    }

    private fun assembleCartState() {
        intent {
            // If the arguments are absent, content is null, a logic error is reported and the
            // state stays on the shimmer placeholder.
            val content = savedStateHandle.get<CartArgs>("CartArgumentsDude")?.toCartUiState()
            if (content != null) {
                reducer {
                    // The total is recomputed from the converted content, and rows are ordered by
                    // ascending sortIndex.
                    content.copy(
                        totalAmount = content.calculateSumWithDiscount(),
                        orderList = content.orderList.sortedBy { it.sortIndex }
                    )
                }
            } else {
                metrica.reportLogicError("NullCartDestinationArguments")
            }
        }
    }

    /**
     * The total is replaced by totalAmount.minusOrNull(splitDiscountSum) only when the
     * is_split_payment flag is true and splitDiscountSum is set. A missing flag, no discount or a
     * null result from that call keeps the original totalAmount.
     */
    fun CartUiState.Content.calculateSumWithDiscount(): FinancialAmount {
        val isSplitPayment: Boolean = savedStateHandle.get<Boolean>("is_split_payment") ?: false
        val discountedTotal =
            if (splitDiscountSum != null && isSplitPayment) totalAmount.minusOrNull(
                splitDiscountSum
            ) else null
        return discountedTotal ?: totalAmount
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CartViewModel>
    companion object
}
