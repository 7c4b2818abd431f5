/*
 * Drives the new-card entry screen by wiring the card number, expiry and CVV fields, the back,
 * continue and save-card controls, and an NFC scan result to a view model. Text watchers pass each
 * edit to the view model, which formats and checks it. The view model's emitted state comes back
 * through render, which redraws the fields, a single error message, the button and the save-card
 * switch. Side effects either stop the payment or hide the keyboard.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.strings.R as CoreStrings
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.databinding.YpayFragmentNewCardChallengeBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.feature.nfc.api.models.NfcResult
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.inapps.presentation.main.requirePaymentLauncher

internal class NewCardChallengeFragment : BaseFragment<NewCardChallengeState, NewCardChallengeSideEffect>(
    R.layout.ypay_fragment_new_card_challenge
) {

    // The view model factory comes from the payment component scoped to the payment graph back stack entry
    override val viewModel: NewCardChallengeViewModel by viewModels {
        // getBackStackEntry throws if the payment graph is not on the back stack, so this fragment
        // must be opened from inside that graph.
        val paymentComponent: PaymentComponent by findNavController()
            .getBackStackEntry(R.id.payment_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this@NewCardChallengeFragment)
                    .component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
        val newCardChallengeViewModelFactory = paymentComponent.newCardChallengeViewModelFactory
        // The lambda passes the saved state handle it is given to the injected view model factory.
        // The fragment's arguments and the current entry's handle are handed to the factory along
        // with it.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { handle -> newCardChallengeViewModelFactory.create(handle) }
    }

    private val binding by viewBinding(YpayFragmentNewCardChallengeBinding::bind)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ypayNewCardButtonBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        // Returning true consumes the action, so pressing Next while the number is invalid keeps
        // focus in this field. Otherwise false lets the keyboard move on as usual.
        binding.ypayNewCardInputData.cardNumberInput.binding.ypayPanInputText
            .setOnEditorActionListener { _, actionId, _ ->
                actionId == EditorInfo.IME_ACTION_NEXT && !viewModel.isCardNumberValid()
            }

        binding.ypayNewCardInputData.cardNumberInput.binding.ypayPanInputText
            .addTextChangedListener(object : TextWatcher {
                // Holds the last formatted number that was accepted, so the field can be rolled
                // back to it.
                private var previousText = ""

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // A null result means the view model rejected the input. The field is then
                    // restored to previousText, and the view model is told that text again.
                    val formatValue = viewModel.formatCardNumber(editable.toString())
                    if (formatValue == null) {
                        // Input filters are cleared before replace so that they cannot change the
                        // text being written back.
                        editable.filters = arrayOf()
                        editable.replace(0, editable.length, previousText)
                        viewModel.onCardNumberChanged(previousText)
                    } else {
                        // replace calls this watcher again. Once formatting gives back the text
                        // already in previousText, nothing is written, which ends that re-entry
                        // instead of looping.
                        if (formatValue != previousText) {
                            previousText = formatValue
                            editable.filters = arrayOf()
                            editable.replace(0, editable.length, formatValue)
                            viewModel.onCardNumberChanged(previousText)
                        }
                    }
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        binding.ypayNewCardInputData.cardExpirationDateInput.binding.ypayExpirationDateInputText
            .addTextChangedListener(object : TextWatcher {
                // Records whether the last edit added characters, so date formatting can treat
                // typing and deleting differently.
                private var changeWasAddition = false

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing one digit replaces 0 characters with 1 (1 > 0, so true). A backspace
                    // replaces 1 character with 0 (0 > 1 is false).
                    changeWasAddition = count > before
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // formatExpireDate gets the Editable itself. The date is read only after it
                    // returns, so the view model receives the text as that call left it.
                    viewModel.formatExpireDate(editable, changeWasAddition)
                    viewModel.onCardDateExpiredChanged(editable.toString())
                }
            })

        binding.ypayNewCardInputData.cardCvvInput.binding.ypayCvnInputText
            .setOnEditorActionListener { _, actionId, _ ->
                val enter = actionId == EditorInfo.IME_ACTION_DONE

                // The Done key on the CVV keyboard acts as the continue button. Only Done is
                // consumed, so any other action keeps its default handling.
                if (enter) {
                    viewModel.onMainButtonClicked()
                }
                enter
            }

        binding.ypayNewCardInputData.cardCvvInput.binding.ypayCvnInputText
            .addTextChangedListener(object : TextWatcher {
                private var previousText = ""

                override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable) {
                    val textString = text.toString()
                    // Skips the notification when the text did not actually change, for example
                    // when the same value is written again.
                    if (previousText != textString) {
                        viewModel.onCardCvvChanged(textString)
                        previousText = textString
                    }
                }
            })

        // Only gaining focus is reported; losing focus is ignored.
        binding.ypayNewCardInputData.cardCvvInput.binding.ypayCvnInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.focusCvvInput()
            }
        }

        binding.ypayNewCardInputData.cardExpirationDateInput.binding.ypayExpirationDateInputText
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewModel.focusDateExpirationInput()
                }
            }

        // The listener returns false so the touch still reaches the masked field's own handling.
        // Only ACTION_DOWN is reported, so each gesture notifies the view model once.
        binding.ypayNewCardInputData.cardNumberInput.binding.ypayPanInputTextMasked
            .setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    viewModel.onCardNumberTouched()
                }
                false
            }

        binding.ypayNewCardButtonContinue.setOnClickListener {
            viewModel.onMainButtonClicked()
        }

        binding.ypayNewCardCheckSaveCard.setOnClickListener {
            viewModel.cardBindingClicked()
        }

        // The NFC icon (shown where the device can scan) opens the card scanner
        binding.ypayNewCardInputData.onScanClick = {
            findNavController().navigate(R.id.ypay_nfc_scanner_graph)
        }

        // A scanned card fills the number and expiry fields as if typed, so their watchers format
        // and validate it
        setFragmentResultListener(NFC_REQUEST_KEY) { _, bundle ->
            val result = BundleCompat.getParcelable(bundle, NFC_BUNDLE_KEY, NfcResult::class.java)
                ?: return@setFragmentResultListener
            binding.ypayNewCardInputData.cardNumberInput.binding.ypayPanInputText.setText(result.cardNumber)
            binding.ypayNewCardInputData.cardExpirationDateInput.binding.ypayExpirationDateInputText
                .setText(result.date)
        }
    }

    /**
     * Every field of the state is applied on each call, so repeated renders of the same state
     * leave the screen unchanged.
     */
    override fun render(state: NewCardChallengeState) {
        with(binding) {
            ypayNewCardInputData.render(state.cardInputState)
            renderErrorState(state.cardInputState)
            // While loading, only the button's state is switched to LOADING, and the rest of
            // mainButtonState is kept.
            ypayNewCardButtonContinue.state = if (state.isLoading) {
                state.mainButtonState.copy(buttonState = MainButtonStateView.State.LOADING)
            } else {
                state.mainButtonState
            }
            // The save-card switch and its label both follow isCardBindingVisible. GONE also
            // removes the space they take.
            ypayNewCardCheckSaveCard.visibility = if (state.isCardBindingVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ypayNewCardTextSaveCard.visibility = if (state.isCardBindingVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ypayNewCardCheckSaveCard.setChecked(state.isCardBindingChecked)
            ypayNewCardCheckSaveCard.isEnabled = state.isCardBindingEnabled
        }
    }

    override fun sideEffect(sideEffect: NewCardChallengeSideEffect) {
        when (sideEffect) {
            is NewCardChallengeSideEffect.StopPaymentProcess -> {
                requirePaymentLauncher().stopPayment()
            }
            is NewCardChallengeSideEffect.CloseKeyboard -> {
                // Focus is cleared before the keyboard is hidden.
                val currentFocus = requireActivity().currentFocus
                currentFocus?.apply { clearFocus() }
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // If the fragment has no view, a new View's token is used instead.
                imm?.hideSoftInputFromWindow(view?.windowToken ?: View(requireActivity()).windowToken, 0)
            }
        }
    }

    /**
     * At most one error is shown, checked in the order number, then date, then CVV. For example,
     * with both the date and the CVV invalid, only the date message appears.
     */
    private fun renderErrorState(state: CardInputViewV2.State) {
        if (!state.numberInputState.isValid) {
            showErrorText(getString(CoreStrings.string.ypay_wrong_card_number_try_again))
        } else if (!state.dateInputState.isValid) {
            // A fully entered but invalid date gets the "try again" wording. A partial date gets
            // the plain expiry message.
            val dateErrorRes = if (state.dateInputState.completelyEntered) {
                CoreStrings.string.ypay_wrong_expiration_date_try_again
            } else {
                CoreStrings.string.ypay_wrong_expiration_date
            }
            showErrorText(getString(dateErrorRes))
        } else if (!state.cvvInputState.isValid) {
            showErrorText(getString(CoreStrings.string.ypay_wrong_cvv_try_again))
        } else {
            hideErrorText()
        }
    }

    private fun showErrorText(text: String) {
        binding.ypayErrorTextView.text = text
        binding.ypayErrorTextView.visibility = View.VISIBLE
    }

    private fun hideErrorText() {
        binding.ypayErrorTextView.visibility = View.GONE
    }

    private companion object {
        /** The keys the NFC scanner sets its result under. */
        const val NFC_REQUEST_KEY = "nfc_fragment_request_key"
        const val NFC_BUNDLE_KEY = "nfc_fragment_bundle_key"
    }
}
