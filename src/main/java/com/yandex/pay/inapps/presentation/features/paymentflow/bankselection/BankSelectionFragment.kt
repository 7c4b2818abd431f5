/*
 * Shows a bottom sheet for choosing a bank. State from BankSelectionViewModel is drawn as a bank
 * list, a loading shimmer or an error panel, and taps, search input, reload and back go back to
 * the view model. The view model is built lazily from a payment component scoped to the payment
 * graph back stack entry. onViewCreated wires the list, search field and buttons before it calls
 * viewModel.onViewCreated.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.inapps.core.strings.R.string as CoreStrings
import com.yandex.pay.inapps.core.utils.ext.addIfNotNull
import com.yandex.pay.inapps.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract
import com.yandex.pay.inapps.databinding.YpayFragmentBankSelectionBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.adapters.BankListAdapter
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent

internal class BankSelectionFragment : BaseFragment<BankSelectionState, Any>(
    R.layout.ypay_fragment_bank_selection
), BottomSheetFragment, BottomSheetResultSetter<SelectedBankIdResult> {

    /**
     * Given as the swipe-out result: the Cancelled case, not a bank id.
     */
    override val swipeOutResult: SelectedBankIdResult = SelectedBankIdResult.Cancelled

    private val binding by viewBinding(YpayFragmentBankSelectionBinding::bind)

    // The view model factory comes from the payment component scoped to the payment graph back stack entry
    override val viewModel: BankSelectionViewModel by run {
        // The owner is the fragment itself, so the view model lives in this fragment's store while
        // its factory comes from a component kept on the payment graph entry.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // factoryProducer runs only on the first read of viewModel, so that read must come once
        // the fragment can reach its NavController and payment_graph is on the back stack. The
        // activity component is cast to YPayActivityComponent, and any other type throws
        // ClassCastException.
        createViewModelLazy(
            BankSelectionViewModel::class,
            storeProducer = { owner.viewModelStore },
            extrasProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                val paymentComponent: PaymentComponent by findNavController().getBackStackEntry(R.id.payment_graph)
                    .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                        .paymentComponentFactory()
                        .create()
                }
                val bankSelectionViewModelFactory = paymentComponent.bankSelectionViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle,
                ) { handle -> bankSelectionViewModelFactory.create(handle) }
            },
        )
    }

    /**
     * Row taps come back through onBankSelected, which passes only the raw id value.
     */
    private val bankListAdapter = BankListAdapter(::onBankSelected)

    // The delayed call can come after the sheet has closed and the view is gone: then it does nothing
    private val onBanksUpdateAction: () -> Unit = {
        if (view != null) binding.ypayBankSelectionRecyclerBanks.scrollToPosition(0)
    }

    /**
     * The when covers all three State values, so a new value must get its own render branch.
     */
    override fun render(state: BankSelectionState) {
        when (state.mainState) {
            BankSelectionState.State.BANKS -> renderBanks(state)
            BankSelectionState.State.LOADING -> renderLoading()
            BankSelectionState.State.ERROR -> renderError()
        }
    }

    /**
     * The result is the Boolean returned by postDelayed, since it is the last expression of the
     * with block.
     */
    private fun renderBanks(state: BankSelectionState): Boolean = with(binding) {
        ypayBankSelectionContainerError.setVisibility(View.GONE)
        ypayBankSelectionContainerBanks.setVisibility(View.VISIBLE)
        // The label counts only the letter groups and not the popular row. For example, no letter
        // groups and search text "x" shows it, but no letter groups and a blank search text hides
        // it.
        ypayBankSelectionNoBanksFound.isVisible =
            state.banksByLetterContractList.isEmpty() && state.searchingBankText.text.isNotBlank()
        // A non-null popular list becomes the first group, titled with the ypay_popular string,
        // and the letter groups follow. A null popular list gives only the letter groups.
        bankListAdapter.submitList(buildList {
            addIfNotNull(
                state.popularBanksList?.let {
                    BanksByLetterContract.Item(
                        titleLetter = getString(CoreStrings.ypay_popular),
                        banksList = it
                    )
                }
            )
            addAll(state.banksByLetterContractList)
        })
        // Each render of banks scrolls the list to the top 300 ms later. This gives the adapter
        // time to apply the new list, and onBanksUpdateAction skips the scroll if the view is gone
        // by then.
        ypayBankSelectionRecyclerBanks.postDelayed({
            onBanksUpdateAction()
        }, 300L)
    }

    /**
     * Loading reuses the bank container and replaces its whole list with a single Shimmer item.
     */
    private fun renderLoading() = with(binding) {
        ypayBankSelectionContainerError.setVisibility(View.GONE)
        ypayBankSelectionContainerBanks.setVisibility(View.VISIBLE)
        ypayBankSelectionNoBanksFound.setVisibility(View.GONE)
        bankListAdapter.submitList(listOf(BanksByLetterContract.Shimmer))
    }

    /**
     * Only the containers are switched here, so the adapter keeps its last list behind the hidden
     * bank container.
     */
    private fun renderError() = with(binding) {
        ypayBankSelectionContainerError.setVisibility(View.VISIBLE)
        ypayBankSelectionContainerBanks.setVisibility(View.GONE)
        ypayBankSelectionNoBanksFound.setVisibility(View.GONE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setAnimationSharedElement()
        maximizeBottomSheetFragmentHeight(binding.root)
        binding.ypayBankSelectionRecyclerBanks.apply {
            adapter = bankListAdapter
            layoutManager = LinearLayoutManager(
                this@BankSelectionFragment.context,
                LinearLayoutManager.VERTICAL,
                false,
            )
        }

        // Each input is written back into the field's own state with a default error state before
        // the view model is asked to filter banks by that text.
        binding.ypayBankSelectionEditSearching.fieldHandler = { input ->
            binding.ypayBankSelectionEditSearching.update(ContactEditText.EditTextState(text = input))
            viewModel.searchBankWithText(input)
        }

        binding.ypayBankSelectionReloadButton.setOnClickListener {
            viewModel.refreshBanks()
        }

        binding.ypayBankSelectionButtonBack.setOnClickListener { viewModel.onBackPressed() }

        // Called last, after the adapter and listeners are in place, so any state or action it
        // causes finds the view ready.
        viewModel.onViewCreated()
    }

    private fun onBankSelected(bankId: BankItemContract.Item.Id) {
        viewModel.onBankSelected(bankId.value)
    }

    companion object
}
