/*
 * Bottom-sheet fragment that renders a failed payment result from PaymentResultFailState. Its view
 * model is built by a factory taken from the payment component, which is obtained through the
 * payment navigation graph's back-stack entry. Each render hides the header items and fills the
 * recycler with one item chosen by the content state. It then refreshes the copyable session-id
 * text and switches the main button between loading and enabled. Clicks on the main button, the
 * close button and the session id are forwarded to the view model.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentPaymentResultFailBinding
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.inapps.core.strings.R as CoreStrings
import com.yandex.pay.inapps.core.utils.ext.lazyUnsafe
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.result.IResultActionHandler
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.PaymentResultItem
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.delegates.error.errorAdapterDelegate
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.delegates.error.errorLoadingAdapterDelegate
import com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter.delegates.repayment.repeatPaymentAdapterDelegate
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailState.AccessoryState
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailState.ContentState

import kotlin.LazyThreadSafetyMode

internal class PaymentResultFailFragment :
    BaseFragment<PaymentResultFailState, Unit>(R.layout.ypay_fragment_payment_result_fail),
    BottomSheetFragment {

    private val binding by viewBinding(YpayFragmentPaymentResultFailBinding::bind)

    // The view model factory comes from the payment component scoped to the payment navigation graph.
    override val viewModel: PaymentResultFailViewModel by run {
        val graphIdRes = com.yandex.pay.inapps.R.id.payment_graph
        // Here `this` is the fragment, so the view model lives in the fragment's own
        // ViewModelStore.
        val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
        // The first lambda supplies the store and the second supplies creation extras. The extras
        // come from the fragment's default extras, or CreationExtras.Empty if the owner lacks a
        // default factory. The third lambda builds the factory.
        createViewModelLazy(
            PaymentResultFailViewModel::class,
            { owner.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            {
                // getBackStackEntry throws if payment_graph is not on the back stack, so this
                // fragment must be reached inside that graph.
                val paymentComponent: PaymentComponent by findNavController()
                    .getBackStackEntry(graphIdRes)
                    .scopedComponent {
                        (ComponentFinder.find(
                            IActivityComponentHost::class.java,
                            this@PaymentResultFailFragment
                        ).component as YPayActivityComponent)
                            .paymentComponentFactory()
                            .create()
                    }
                val paymentResultFailViewModelFactory = paymentComponent.paymentResultFailViewModelFactory
                // The factory receives the fragment arguments and the current back-stack entry's
                // savedStateHandle, which is null when there is no current entry.
                ViewModelSavedStateFactory(
                    this@PaymentResultFailFragment,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle
                ) { handle -> paymentResultFailViewModelFactory.create(handle) }
            }
        )
    }

    /**
     * Main-button clicks go through this interface, which the view model implements.
     */
    private val iResultActionHandler: IResultActionHandler get() = viewModel

    /**
     * The adapter is created on first access and kept for the fragment instance, so it is reused
     * across view recreations.
     */
    private val adapter: ListDelegationAdapter<List<Any>> by lazyUnsafe {
        ListDelegationAdapter(
            repeatPaymentAdapterDelegate(),
            errorAdapterDelegate(),
            errorLoadingAdapterDelegate()
        )
    }

    /**
     * The click listeners and the adapter are attached before the call to the base class.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ypayBackToShopButton.setOnClickListener {
            iResultActionHandler.mainButtonClicked()
        }
        binding.ypayPaymentResultRecycler.adapter = adapter
        binding.ypayClose.setOnClickListener { viewModel.onBackPressed() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render(state: PaymentResultFailState) {
        binding.apply {
            // These three views are hidden on every render, including the close button, even
            // though it has a click listener.
            ypayHeaderAvatar.isVisible = false
            ypayLogo.isVisible = false
            ypayClose.isVisible = false
        }

        // Any other content state leaves the list and the button title as the previous render set
        // them.
        when (state.contentState) {
            ContentState.REPEAT_PAYMENT_ERROR -> bindRepeatPayment(state)
            ContentState.ERROR -> bindError(state)
            ContentState.ERROR_LOADING -> bindErrorLoading()
            else -> Unit
        }

        renderErrorCodeView(state)
        // This runs after the bind methods, so the title set there survives. Each copy starts from
        // the button's current state and changes only one field, for example the title in bind and
        // then buttonState here.
        updateAccessoryState(state.accessoryState)
    }

    private fun renderErrorCodeView(state: PaymentResultFailState) {
        binding.ypayUnknownErrorTextviewSessionId.setText(
            getString(CoreStrings.string.ypay_payment_result_error_info_code, state.sessionId)
        )
        // The listener is replaced on every render, so a click copies the sessionId of the latest
        // rendered state.
        binding.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            with(binding.root.context) {
                val clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        /* label = */ "",
                        /* text = */ state.sessionId
                    )
                )
                // The view model is notified only after the clipboard has been set.
                viewModel.onErrorCodeCopied()
            }
        }
    }

    private fun updateAccessoryState(state: AccessoryState) {
        // Other accessory states leave the button in whatever loading or enabled state it already
        // had.
        when (state) {
            AccessoryState.LOADING -> {
                binding.ypayBackToShopButton.state =
                    binding.ypayBackToShopButton.state.copy(buttonState = MainButtonStateView.State.LOADING)
            }
            AccessoryState.CONTENT -> {
                binding.ypayBackToShopButton.state =
                    binding.ypayBackToShopButton.state.copy(buttonState = MainButtonStateView.State.ENABLED)
            }
            else -> Unit
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindRepeatPayment(state: PaymentResultFailState) {
        // The header space stays hidden and the recycler keeps WRAP_CONTENT height after this
        // runs. bindError and bindErrorLoading do not undo either change.
        binding.ypayHeaderSpace.isVisible = false
        binding.ypayPaymentResultRecycler.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val item = PaymentResultItem.RepeatPayment(
            titleTextId = state.titleTextId,
            subtitleTextId = state.subtitleTextId,
            imageId = state.imageId,
        )
        // The whole list is replaced with a single item, so a full notifyDataSetChanged is used
        // instead of item-level updates.
        adapter.items = listOf(item)
        adapter.notifyDataSetChanged()
        // In this state the main button is titled as a return to payment.
        binding.ypayBackToShopButton.state = binding.ypayBackToShopButton.state.copy(
            titleText = getString(CoreStrings.string.ypay_back_to_payment)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindError(state: PaymentResultFailState) {
        val item = PaymentResultItem.Error(
            titleTextId = state.titleTextId,
            subtitleTextId = state.subtitleTextId,
            imageId = state.imageId,
        )
        adapter.items = listOf(item)
        adapter.notifyDataSetChanged()
        // In this state the main button is titled as a return to the shop.
        binding.ypayBackToShopButton.state = binding.ypayBackToShopButton.state.copy(
            titleText = getString(CoreStrings.string.ypay_payment_result_back_to_shop_title)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindErrorLoading() {
        // ErrorLoading is a singleton item carrying no state data. The button title is not touched
        // here, so it keeps the title from the previous bind.
        adapter.items = listOf(PaymentResultItem.ErrorLoading)
        adapter.notifyDataSetChanged()
    }
}
