/*
 * Shows a screen where the user enters a billing email and hands the outcome back to the previous
 * screen as a fragment result. The view model is built with a factory from a payment component
 * tied to the payment graph's back stack entry. The view forwards input changes, back clicks and
 * continue clicks to the view model. render pushes the email text and its error state into the
 * input field. Each side effect becomes a result bundle holding either the selected email or a
 * cancellation under EXTRA_BILLING_EMAIL.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.billingemail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.strings.R as StringsR
import com.yandex.pay.inapps.databinding.YpayFragmentAddBillingEmailBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.contract.AddBillingEmailSideEffect
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.contract.AddBillingEmailState
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent

internal class AddBillingEmailFragment : BaseFragment<AddBillingEmailState, AddBillingEmailSideEffect>(
    layoutId = R.layout.ypay_fragment_add_billing_email,
) {

    // The view model factory comes from the payment component scoped to the payment navigation graph
    override val viewModel: AddBillingEmailViewModel by run {
        // The fragment itself is the store owner, so the view model lives as long as this fragment
        // and not as long as the graph. The lazy wrapper only defers reading the owner until the
        // view model is first requested.
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
            viewModelClass = AddBillingEmailViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            extrasProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                val paymentComponent: PaymentComponent by findNavController()
                    .getBackStackEntry(R.id.payment_graph)
                    .scopedComponent {
                        (ComponentFinder.find(IActivityComponentHost::class.java, this)
                            .component as YPayActivityComponent)
                            .paymentComponentFactory()
                            .create()
                    }
                val viewModelFactory = paymentComponent.addBillingEmailViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle
                ) { viewModelFactory.create() }
            }
        )
    }

    private val binding by viewBinding(YpayFragmentAddBillingEmailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun render(state: AddBillingEmailState) {
        super.render(state)

        renderEmailInput(state)
    }

    override fun sideEffect(sideEffect: AddBillingEmailSideEffect) {
        super.sideEffect(sideEffect)

        // Both branches send the bundle under the same result key. The listener reads
        // EXTRA_BILLING_EMAIL and tells a selection from a cancellation by the type of the result.
        val resultData = Bundle()

        when (sideEffect) {
            is AddBillingEmailSideEffect.Success -> {
                val result = BillingEmailResult.Selected(sideEffect.email)
                resultData.putParcelable(EXTRA_BILLING_EMAIL, result)
                setFragmentResult(KEY_ADD_BILLING_CONTACT_FRAGMENT_RESULT, resultData)
            }
            AddBillingEmailSideEffect.Cancelled -> {
                resultData.putParcelable(EXTRA_BILLING_EMAIL, BillingEmailResult.Cancelled)
                setFragmentResult(KEY_ADD_BILLING_CONTACT_FRAGMENT_RESULT, resultData)
            }
        }
    }

    private fun initViews() {
        initBackButton()
        initEmailInput()
        initMainButton()
    }

    private fun initBackButton() = with(binding) {
        ypayBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun initEmailInput() = with(binding) {
        ypayEmailInput.apply {
            // The keyboard action is set to Done, and each text change is reported to
            // onEmailChanged.
            setDoneAction(isDoneAction = true)
            fieldHandler = viewModel::onEmailChanged
        }
    }

    private fun initMainButton() = with(binding) {
        ypayMainButton.setOnClickListener {
            viewModel.onContinuePressed()
        }
    }

    private fun renderEmailInput(state: AddBillingEmailState) = with(binding) {
        ypayEmailInput.update(
            ContactEditText.EditTextState(
                text = state.email,
                errorState = if (state.showError) {
                    // The error text is shown only when the state's showError flag is set;
                    // otherwise the field is given the Valid state.
                    ContactEditText.ErrorState.Error(getString(StringsR.string.ypay_incorrect_email_address))
                } else {
                    ContactEditText.ErrorState.Valid
                }
            )
        )
    }

    companion object {
        /**
         * A listener registered for this key receives the bundle that sideEffect sets.
         */
        const val KEY_ADD_BILLING_CONTACT_FRAGMENT_RESULT =
            "add_billing_contact_fragment_result"
        const val EXTRA_BILLING_EMAIL = "BILLING_EMAIL"
    }
}
