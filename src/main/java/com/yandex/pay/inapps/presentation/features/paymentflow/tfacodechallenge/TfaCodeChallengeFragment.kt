/*
 * Runs the verification-code step of the payment flow: every edit of the code field goes to the
 * view model, and each emitted state redraws the code field, retry row, subtitle and main button.
 * The view model's factory comes from a payment component scoped to the payment graph's back stack
 * entry. render compares each state with the last one held in currentState and redraws only the
 * parts that changed. Side effects clear the field or stop the payment. The error shake calls
 * onWrongCodeShown when it ends, which hands control back to the view model after a wrong code is
 * shown.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.inapps.core.design.extensions.setVisible
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.databinding.YpayFragmentTfaCodeChallengeBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeSideEffect
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeInputState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.MainButtonState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.RetryState
import com.yandex.pay.inapps.presentation.main.requirePaymentLauncher
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.strings.R as StringsR

/**
 * Screen state and one-off side effects come through BaseFragment, which calls render and
 * sideEffect below; the layout resource is the one the generated binding binds to.
 */
internal class TfaCodeChallengeFragment : BaseFragment<CodeChallengeState, CodeChallengeSideEffect>(
    R.layout.ypay_fragment_tfa_code_challenge,
) {

    /**
     * The view model is stored in this fragment's own ViewModelStore, so it survives view
     * recreation but not removal of the fragment. factoryProducer only runs when the view model is
     * first created. At that moment findNavController must work and payment_graph must be on the
     * back stack, because getBackStackEntry throws otherwise.
     */
    override val viewModel: TfaCodeChallengeViewModel by run {
        // Locking is not needed here because this lazy only ever resolves to the fragment itself.
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
            viewModelClass = TfaCodeChallengeViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            extrasProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                // The payment component lives as long as the payment graph's back stack entry
                val paymentComponent: PaymentComponent by findNavController()
                    .getBackStackEntry(R.id.payment_graph).scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                        .paymentComponentFactory()
                        .create()
                }
                val factory = paymentComponent.tfaCodeChallengeViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle,
                ) { factory.create() }
            }
        )
    }

    /**
     * This binding is valid only while the fragment's view exists, so every render and init helper
     * below must run between onViewCreated and view destruction.
     */
    private val binding by viewBinding(YpayFragmentTfaCodeChallengeBinding::bind)

    /**
     * Holds the last state drawn on the current view; null means nothing has been drawn on it yet.
     */
    private var currentState: CodeChallengeState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset before super.onViewCreated so that, after the view is recreated, any render
        // triggered from here on draws everything instead of comparing against a state that was
        // drawn on the old view.
        currentState = null
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun render(state: CodeChallengeState) {
        super.render(state)

        // currentState is null only before the first render on each new view, so every part of the
        // screen is drawn once per view. After that, only the parts whose state differs from the
        // previous one are redrawn.
        // This keeps focus, the keyboard and running animations from restarting on each emission.
        if (currentState == null) {
            // first render
            renderCodeInput(state.codeInputState)
            renderRetryView(state.retryState)
            renderUserNumberView(state.userNumber)
            renderMainButton(state.mainButtonState)
        } else {
            // updates
            if (state.codeInputState != currentState?.codeInputState) {
                renderCodeInput(state.codeInputState)
            }
            if (state.retryState != currentState?.retryState) {
                renderRetryView(state.retryState)
            }
            if (state.userNumber != currentState?.userNumber) {
                renderUserNumberView(state.userNumber)
            }
            if (state.mainButtonState != currentState?.mainButtonState) {
                renderMainButton(state.mainButtonState)
            }
        }
        // Stored only after drawing, so the next emission is compared, using equals, against what
        // is actually on screen.
        currentState = state
    }

    /**
     * The listener passes the full current text on every change. This includes clearCodeInput,
     * which makes the view model receive an empty string when the field is emptied.
     */
    private fun initCodeInput() = with(binding) {
        ypayShimmerCodeInput.setShimmer(getShimmer())
        ypayCodeChallengeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.checkCode(it.toString())
                }
            }
        })
    }

    /**
     * Only two side effects are handled here; every other kind is left to the base class.
     */
    override fun sideEffect(sideEffect: CodeChallengeSideEffect) {
        super.sideEffect(sideEffect)
        when (sideEffect) {
            is CodeChallengeSideEffect.ClearCodeInput -> clearCodeInput()
            is CodeChallengeSideEffect.StopPayment -> requirePaymentLauncher().stopPayment()
            else -> {}
        }
    }

    private fun initViews() {
        initBackButton()
        initRetryView()
        initCodeInput()
        initMainButton()
    }

    /**
     * Every branch except ResendingCode hides the shimmer. ResendingCode keeps the previous text
     * and icon and only overlays the running shimmer, which stays until a later state hides it.
     * Only Available makes the row clickable, so resendVerificationCode cannot be called from any
     * other state.
     */
    private fun renderRetryView(state: RetryState) = with(binding) {
        when (state) {
            // No attempts
            is RetryState.Unavailable -> {
                hideShimmer(ypayShimmerRetryView)
                ypayRetryTextView.setVisible(false)
                ypayRetryIcon.setVisible(false)
            }
            // Next attempt available after a cooldown
            is RetryState.Cooldown -> {
                hideShimmer(ypayShimmerRetryView)
                // The seconds value is used both to pick the plural form and as the format
                // argument. For example, seconds = 1 picks the "one" form and inserts 1.
                ypayRetryTextView.text = resources.getQuantityString(
                    StringsR.plurals.ypay_code_challenge_get_new_code_cooldown,
                    state.seconds, state.seconds
                )
                ypayRetryTextView.setTextColor(resolveColor(DesignR.color.ypay_text_secondary))
                ypayRetryView.isClickable = false
                ypayRetryTextView.setVisible(true)
                ypayRetryIcon.setVisible(false)
            }
            // New attempt available
            is RetryState.Available -> {
                hideShimmer(ypayShimmerRetryView)
                ypayRetryTextView.text = getString(StringsR.string.ypay_code_challenge_get_new_code)
                ypayRetryTextView.setTextColor(resolveColor(DesignR.color.ypay_text_primary))
                ypayRetryView.isClickable = true
                ypayRetryTextView.setVisible(true)
                ypayRetryIcon.setVisible(true)
            }
            // No more attempts available
            is RetryState.NoMoreTries -> {
                hideShimmer(ypayShimmerRetryView)
                ypayRetryTextView.text = getString(StringsR.string.ypay_code_challenge_no_more_tries)
                ypayRetryTextView.setTextColor(resolveColor(DesignR.color.ypay_text_negative))
                ypayRetryView.isClickable = false
                ypayRetryTextView.setVisible(true)
                ypayRetryIcon.setVisible(false)
            }
            // Write to support
            is RetryState.WriteToSupport -> {
                hideShimmer(ypayShimmerRetryView)
                ypayRetryTextView.text = getString(StringsR.string.ypay_code_challenge_write_to_support)
                ypayRetryTextView.setTextColor(resolveColor(DesignR.color.ypay_text_primary))
                ypayRetryView.isClickable = false
                ypayRetryTextView.setVisible(true)
                ypayRetryIcon.setVisible(false)
            }
            // Re-sending the verification code after user press on the button
            is RetryState.ResendingCode -> {
                ypayRetryView.isClickable = false
                ypayShimmerRetryView.startShimmer()
                ypayShimmerRetryView.setVisible(true)
            }
            else -> {}
        }
    }

    /**
     * When the number is null, empty or only whitespace, the generic text is used; otherwise the
     * number is inserted into the format string.
     */
    private fun renderUserNumberView(userNumber: String?) = with(binding) {
        ypayCodeChallengeSubtitle.text = if (userNumber.isNullOrBlank()) {
            getString(StringsR.string.ypay_code_challenge_sended_without_number)
        } else {
            getString(StringsR.string.ypay_code_challenge_sended_with_number, userNumber)
        }
    }

    /**
     * NORMAL is the only state in which the field can be focused and edited. LOADING, ERROR and
     * SUCCESS hide the keyboard and make the field unfocusable, so the code cannot change while it
     * is checked or after a result is shown.
     */
    private fun renderCodeInput(state: CodeInputState) = with(binding) {
        when (state) {
            CodeInputState.NORMAL -> {
                hideShimmer(ypayShimmerCodeInput)

                // Setting isFocusable to false in the other branches also clears
                // focusable-in-touch-mode, so both flags have to be set back here before
                // requestFocus can succeed.
                ypayCodeChallengeInput.isFocusable = true
                ypayCodeChallengeInput.isFocusableInTouchMode = true
                ypayCodeChallengeInput.isCursorVisible = true
                ypayCodeChallengeInput.requestFocus()
                Keyboard.show(ypayCodeChallengeInput)
                ypayCodeChallengeInput
                    .setTextColor(resolveColor(DesignR.color.ypay_text_primary))
            }
            CodeInputState.LOADING -> {
                Keyboard.hide(ypayCodeChallengeInput)
                ypayCodeChallengeInput.clearFocus()
                ypayCodeChallengeInput.isCursorVisible = false
                ypayCodeChallengeInput.isFocusable = false
                ypayShimmerCodeInput.startShimmer()
                ypayShimmerCodeInput.setVisible(true)
            }
            CodeInputState.ERROR -> {
                hideShimmer(ypayShimmerCodeInput)
                Keyboard.hide(ypayCodeChallengeInput)
                ypayCodeChallengeInput.clearFocus()
                ypayCodeChallengeInput.isCursorVisible = false
                ypayCodeChallengeInput.isFocusable = false
                ypayCodeChallengeInput
                    .setTextColor(resolveColor(DesignR.color.ypay_text_negative))
                // The listener is set on the animation that startAnimation has just attached. It
                // still receives onAnimationEnd, because the animation runs over later frames.
                ypayCodeChallengeInput.startAnimation(createShakeAnimation())
                ypayCodeChallengeInput.animation.setAnimationListener(getErrorAnimationListener())
            }
            CodeInputState.SUCCESS -> {
                hideShimmer(ypayShimmerCodeInput)
                Keyboard.hide(ypayCodeChallengeInput)
                ypayCodeChallengeInput.clearFocus()
                ypayCodeChallengeInput.isCursorVisible = false
                ypayCodeChallengeInput.isFocusable = false
                ypayCodeChallengeInput
                    .setTextColor(resolveColor(DesignR.color.ypay_text_positive))
            }
            else -> {} // NA
        }
    }

    private fun renderMainButton(state: MainButtonState) = with(binding) {
        when (state) {
            // GONE, not INVISIBLE, so the button also gives up its layout space.
            MainButtonState.HIDDEN -> ypayMainButton.visibility = View.GONE
            MainButtonState.RETURN -> ypayMainButton.visibility = View.VISIBLE
            else -> {} // NA
        }
    }

    /**
     * This button and the main button both call onBackPressed, so the view model decides what
     * going back means.
     */
    private fun initBackButton() = with(binding) {
        ypayBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun initRetryView() = with(binding) {
        ypayRetryView.setOnClickListener {
            viewModel.resendVerificationCode()
        }
        // The shimmer is set once here; renderRetryView only starts it, shows it and hides it.
        ypayShimmerRetryView.setShimmer(getShimmer())
    }

    private fun initMainButton() = with(binding) {
        ypayMainButton.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    /**
     * With a base alpha of 0 only the moving highlight is drawn; tilt 0 makes the highlight sweep
     * straight across, once per 1000 ms.
     */
    private fun getShimmer(): Shimmer {
        return Shimmer.ColorHighlightBuilder()
            .setTilt(0f)
            .setDuration(1_000L)
            .setBaseColor(resolveColor(DesignR.color.ypay_default_50))
            .setBaseAlpha(0f)
            .setDropoff(1f)
            .setHighlightColor(resolveColor(DesignR.color.ypay_shimmer_highlight_skeleton))
            .build()
    }

    /**
     * Hiding and stopping together keep an invisible shimmer from going on animating.
     */
    private fun hideShimmer(shimmerLayout: ShimmerFrameLayout) {
        shimmerLayout.setVisible(false)
        shimmerLayout.stopShimmer()
    }

    /**
     * Clearing the text fires afterTextChanged, which calls checkCode with an empty string.
     */
    private fun clearCodeInput() = with(binding) {
        ypayCodeChallengeInput.text.clear()
    }

    /**
     * CycleInterpolator(3) maps time t to sin(6πt), a value in -1..1, so the view moves between
     * -10 and +10 px three times over 300 ms. It ends at sin(6π) = 0, back in its starting place.
     */
    private fun createShakeAnimation(): Animation {
        return TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 300
            interpolator = CycleInterpolator(3f)
        }
    }

    /**
     * A new listener is made for each shake, and onWrongCodeShown is called once per shake, when
     * it finishes.
     */
    private fun getErrorAnimationListener(): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                viewModel.onWrongCodeShown()
            }
        }
    }

    /**
     * The color is resolved with the fragment's theme; if the fragment has no context the theme is
     * null, but resources still needs the fragment to be attached.
     */
    private fun resolveColor(colorRes: Int): Int {
        return resources.getColor(colorRes, context?.theme)
    }

    companion object
}
