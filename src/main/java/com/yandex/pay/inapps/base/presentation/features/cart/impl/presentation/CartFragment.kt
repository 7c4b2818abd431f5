/*
 * Shows the cart screen by building its CartViewModel through a fragment-scoped CartComponent and
 * then drawing each CartUiState it receives. ShimmerContent fills the RecyclerView with
 * placeholder rows. Content sets the header, fills the summary card with the total and an optional
 * split discount, and replaces the rows with the order items. Both the main button and the back
 * button call the view model's onBackPressed, and taps on links in the discount annotation go to
 * onAnnotationClicked.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentCartBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.cart.impl.di.CartComponent
import com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.adapter.CartItemAdapter
import com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.adapter.CartItemAdapterContract
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.design.extensions.currentLocale
import com.yandex.pay.inapps.core.design.extensions.setAnnotationText
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.strings.R as StringsR
import com.yandex.pay.inapps.core.utils.ext.appendSymbolIfNeed
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView

import java.util.Currency

internal class CartFragment : BaseFragment<CartUiState, Any>(R.layout.ypay_fragment_cart) {

    /**
     * The producer runs only when viewModel is first used. The saved state handle comes from the
     * current back stack entry and is null when there is no such entry.
     */
    override val viewModel: CartViewModel by viewModels(
        factoryProducer = {
            // The cart component is scoped to this fragment and created from the activity component.
            val component: CartComponent by scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .cartComponentFactory()
                    .create()
            }
            val cartViewModelFactory = component.cartViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle -> cartViewModelFactory.create(savedStateHandle) }
        }
    )

    /**
     * One adapter serves the fragment's whole lifetime and is attached to the list again in each
     * onViewCreated.
     */
    private val adapter: CartItemAdapter by lazy { CartItemAdapter() }

    private val binding by viewBinding(YpayFragmentCartBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ypayCartRecyclerData.adapter = adapter

        // The main button is enabled once here, and render never changes its state.
        binding.ypayCartMainButton.updateState(MainButtonStateView.State.ENABLED)

        binding.ypayCartMainButton.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.ypayCartBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    override fun render(state: CartUiState) {
        super.render(state)
        // Each state replaces the whole list through submitItems. The shimmer branch leaves the
        // header and summary as they were.
        when (state) {
            is CartUiState.ShimmerContent -> adapter.submitItems(buildShimmer(state))
            is CartUiState.Content -> {
                setInfoForHeader()
                setInfoForSummary(state)
                adapter.submitItems(buildContent(state))
            }
        }
    }

    private fun setInfoForHeader() {
        binding.ypayTextviewMerchantInfo.text = getString(StringsR.string.ypay_cart_cart)
        binding.ypayTextviewMerchantInfo.isVisible = true
    }

    /**
     * A non-null splitDiscountSum shows the divider and discount row, and a null one hides them,
     * so a later state without a discount clears an earlier one.
     */
    private fun setInfoForSummary(content: CartUiState.Content) {
        with(binding.ypayCartSummary) {
            ypayCartSummaryTextTotal.text = getString(StringsR.string.ypay_cart_total_amount)
            if (content.splitDiscountSum != null) {
                ypayCartSummaryDivider.isVisible = true
                ypayCartSummaryContainerSplitDiscount.isVisible = true
                ypayCartSummaryTextTitleDiscount.text = getString(
                    StringsR.string.ypay_discount_for_payment_in_split
                )

                // The discount uses the same locale and currency as the total, then passes the
                // Unicode minus sign and 0 to appendSymbolIfNeed.
                ypayCartSummaryTextSumDiscount.text =
                    content.splitDiscountSum.toFormatted(
                        requireContext().currentLocale,
                        Currency.getInstance(content.currencyCode.toString())
                    ).appendSymbolIfNeed(
                        '\u2212',
                        0
                    )

                // Without LinkMovementMethod, the clickable annotation spans in this text would
                // not respond to taps.
                ypayCartSummaryAnnotationDiscount.movementMethod = LinkMovementMethod.getInstance()

                // The value of each tapped annotation is passed to the view model.
                ypayCartSummaryAnnotationDiscount.setAnnotationText(
                    getText(StringsR.string.ypay_discount_on_the_terms_of_promotion_annotation),
                    DesignR.color.ypay_text_secondary
                ) { annotation ->
                    this@CartFragment.viewModel.onAnnotationClicked(annotation.value)
                }
            } else {
                ypayCartSummaryDivider.isVisible = false
                ypayCartSummaryContainerSplitDiscount.isVisible = false
            }
            // Currency.getInstance throws IllegalArgumentException when the code's string form is
            // not a known ISO 4217 currency code.
            ypayCartSummaryTextSum.text =
                content.totalAmount.toFormatted(
                    requireContext().currentLocale,
                    Currency.getInstance(content.currencyCode.toString())
                )
        }
        // Only the Content path shows the scroll view. The shimmer branch never changes its
        // visibility.
        binding.ypayCartScrollView.isVisible = true
    }

    /**
     * Fills the list with itemCount identical placeholders. For example, 3 gives three ShimmerItem
     * entries, and 0 or a negative count gives an empty list.
     */
    private fun buildShimmer(content: CartUiState.ShimmerContent): List<Any> {
        return buildList {
            val shimmerItems: List<CartItemAdapterContract.ShimmerItem> = buildList {
                repeat(content.itemCount) { add(CartItemAdapterContract.ShimmerItem) }
            }
            addAll(shimmerItems)
        }
    }

    /**
     * Wraps each CartItem in an adapter Item and keeps the order of orderList.
     */
    private fun buildContent(content: CartUiState.Content): List<Any> {
        return buildList {
            addAll(content.orderList.map { CartItemAdapterContract.Item(it) })
        }
    }

    companion object
}
