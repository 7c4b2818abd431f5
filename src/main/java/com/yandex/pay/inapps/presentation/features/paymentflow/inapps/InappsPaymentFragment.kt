/*
 * Shows the in-app payment screen. It builds its view model from a PaymentComponent tied to the
 * payment_graph back stack entry. Clicks, carousel selections, bottom-sheet results and fragment
 * results all go to that view model. Each InappsPaymentState is drawn onto the binding's views in
 * render. Side effects start or stop the payment through the launcher from requirePaymentLauncher,
 * or scroll the carousel. A spacer view is sized to the system bars' top inset, and
 * addStatusBarInset returns false.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentInappsPaymentBinding
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions.listenBottomSheetResult
import com.yandex.pay.inapps.core.design.animations.ValueAnimationProperty
import com.yandex.pay.inapps.core.design.animations.valueAnimation
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.inapps.presentation.main.requirePaymentLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.yandex.pay.inapps.R as InappsR
import com.yandex.pay.inapps.core.design.R as DesignR

/**
 * The base class receives the layout id, and the binding delegate binds to the view inflated from
 * that layout.
 */
internal class InappsPaymentFragment : BaseFragment<
    InappsPaymentState, InappsPaymentSideEffect
    >(
    layoutId = R.layout.ypay_fragment_inapps_payment,
) {

    companion object

    private val binding: YpayFragmentInappsPaymentBinding by viewBinding(YpayFragmentInappsPaymentBinding::bind)

    // This holds the carousel collector started in onViewCreated. It runs in viewLifecycleOwner's
    // scope, so it ends with the view.
    private var jobCarouselClickListener: Job? = null

    // This lambda runs when viewModel is first read. It asks the payment_graph back stack entry
    // for a scoped PaymentComponent. If a component must be built, the provider creates it from
    // the activity component's paymentComponentFactory.
    private val viewModelDelegate = viewModels<InappsPaymentViewModel> {
        val paymentComponent: PaymentComponent by findNavController().getBackStackEntry(InappsR.id.payment_graph)
            .scopedComponent(
            componentProvider = {
                val host = ComponentFinder.find(IActivityComponentHost::class.java, this@InappsPaymentFragment)
                val activityComponent = host.component as YPayActivityComponent
                activityComponent
                    .paymentComponentFactory()
                    .create()
            },
        )

        val viewModelFactory = paymentComponent.inappsPaymentViewModelFactory
        val navController = findNavController()
        // The fragment arguments become the default args. The current back stack entry's
        // savedStateHandle is passed along, and it is null when there is no current entry.
        ViewModelSavedStateFactory(
            owner = this@InappsPaymentFragment,
            defaultArgs = this@InappsPaymentFragment.arguments,
            entryHandle = navController.currentBackStackEntry?.savedStateHandle,
            viewModelProvider = { viewModelFactory.create() },
        )
    }

    override val viewModel: InappsPaymentViewModel
        get() = viewModelDelegate.value

    // The requested color is ignored and the status bar is always set transparent; only the icon
    // lightness is kept.
    override fun setupStatusBarColors(color: Int, lightIcons: Boolean) {
        super.setupStatusBarColors(
            color = DesignR.color.ypay_transparent,
            lightStatusBars = lightIcons,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        ypayInappsPaymentBackButton.setOnClickListener { viewModel.onBackPressed() }
        // Each intercepted touch first tries to hide the login tooltip. The view model hears about
        // the touch only when disappearWithAnim returns true.
        root.setInterceptTouchListener {
            if (binding.ypayInappsLoginTooltipView.disappearWithAnim()) {
                viewModel.onScreenTouched()
            }
        }

        // A failed icon lookup gives null, so neither the gradient background nor the icon view is
        // rendered.
        getHostAppIcon()?.let { appIcon ->
            ypayInappsGradientBackground.render(appIcon)
            ypayInappsPaymentHostAppIcon.render(appIcon)
        }
        ypayInappsPaymentContainerCart.setOnClickListener { viewModel.onCartContainerClicked() }
        ypayInappsPaymentButtonPay.setOnClickListener { viewModel.onStartPayButtonClicked() }
        ypayInappsPaymentViewAvatar.setOnClickListener {
            // The avatar and the login button send the same source string, so both start login in
            // the same way.
            viewModel.startLogin(source = "InappsPaymentFragment")
        }
        ypayInappsPaymentButtonLogin.setOnClickListener {
            viewModel.startLogin(source = "InappsPaymentFragment")
        }

        // Each item emitted by the carousel's itemClickSignal becomes a payment method selection.
        jobCarouselClickListener = viewLifecycleOwner.lifecycleScope.launch {
            ypayInappsPaymentCarousel.itemClickSignal.collect { item ->
                viewModel.onPaymentMethodSelected(item)
            }
        }

        // The status bar spacer takes the height of the system bars' top inset
        ViewCompat.setOnApplyWindowInsetsListener(
            ypayInappsSpacerStatusbar
        ) { view, windowInsets ->
            val statusbarHeight =
                windowInsets
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                    .top
            // For example, a top system-bar inset of 63 px makes the spacer 63 px tall.
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = statusbarHeight
            }
            // The insets are returned unconsumed, so other views still receive them.
            windowInsets
        }

        listenBottomSheetResults()
        listenFullscreenResults()

        // The tooltip is anchored to the login button, which is the button it points at.
        ypayInappsLoginTooltipView.setAnchor(ypayInappsPaymentButtonLogin)
    }

    override fun sideEffect(sideEffect: InappsPaymentSideEffect) {
        // LaunchPaymentFlow is matched by type because it carries a method and a URL. The other
        // two cases are matched by equality. Any other side effect only reaches super, which is
        // called after every branch.
        when {
            sideEffect is InappsPaymentSideEffect.LaunchPaymentFlow -> {
                val launcher = requirePaymentLauncher()
                launcher.launchPayment(
                    method = sideEffect.method,
                    paymentUrl = sideEffect.paymentUrl
                )
            }

            sideEffect == InappsPaymentSideEffect.StopPaymentProcess -> {
                val launcher = requirePaymentLauncher()
                launcher.stopPayment()
            }

            sideEffect == InappsPaymentSideEffect.Ui.ScrollCarouselToStart -> {
                binding.ypayInappsPaymentCarousel.scrollToStart()
            }
        }
        super.sideEffect(sideEffect)
    }

    override fun render(state: InappsPaymentState) = with(binding) {
        // The license text is rebuilt on every render, with fresh clickable spans.
        // LinkMovementMethod is what lets those spans receive taps.
        ypayInappsPaymentTextLicense.text =
            getAnnotationSpannedLicenseAgreementText(state.licenseText)
        ypayInappsPaymentTextLicense.movementMethod = LinkMovementMethod.getInstance()
        ypayInappsPaymentButtonPay.state = state.payButtonState
        ypayInappsPaymentAmountText.apply {
            text = state.titleAmount
            setEnableState(this, state.isTitleAmountEnabled)
        }
        setEnableState(ypayInappsPaymentHostAppIcon, state.isLogoAppEnabled)
        ypayInappsPaymentContainerCart.apply {
            isVisible = state.isContainerCartVisible
            setEnableState(this, state.isContainerCartEnabled)
        }
        ypayInappsPaymentTextLicense.apply {
            setEnableState(this, state.isLicenseTextEnabled)
            // Unlike the other views, this one also toggles isEnabled on top of the alpha and
            // clickability change.
            isEnabled = state.isLicenseTextEnabled
        }
        ypayInappsLoginTooltipView.apply {
            // The tooltip animates in only when the state asks for it and it is not already
            // visible, so repeated renders do not restart the animation. When the state hides it,
            // it is removed without the animated path.
            if (state.isLoginPopupVisible && !isVisible) {
                appearWithAnim()
            } else if (!state.isLoginPopupVisible) {
                disappear()
            }
        }
        ypayInappsPaymentViewAvatar.isVisible = state.isUserAvatarVisible
        ypayInappsPaymentCartText.text = state.containerCartText

        // A null avatar state skips this call, and the avatar view keeps whatever it last showed.
        state.userAvatarStateView?.let { ypayInappsPaymentViewAvatar.render(it) }

        ypayInappsPaymentCarousel.render(state.userPaymentMethodsCarouselState)

        // The login button is shown exactly when the avatar is hidden, so only one of them is ever
        // visible.
        ypayInappsPaymentButtonLogin.isVisible = !state.isUserAvatarVisible
        super.render(state)
    }

    // getApplicationIcon throws when the package is not found. runCatching turns that, or any
    // other failure, into null.
    private fun getHostAppIcon(): Drawable? = with(requireContext()) {
        runCatching { packageManager.getApplicationIcon(packageName) }.getOrNull()
    }

    // Every Annotation span in the text gets a ClickableSpan over the same range, and every one
    // calls onLicenseClicked whatever its key. For example, "Accept terms", with an annotation
    // over "terms", makes only "terms" tappable. The copy keeps the original spans. Text with no
    // annotations comes back unchanged and has no link.
    private fun getAnnotationSpannedLicenseAgreementText(text: CharSequence): CharSequence {
        val spannedString = SpannedString(text)
        return SpannableString(spannedString).apply {
            spannedString
                .getSpans(0, spannedString.length, Annotation::class.java)
                ?.forEach { annotation ->
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            viewModel.onLicenseClicked()
                        }
                    }
                    setSpan(
                        clickableSpan,
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
        }
    }

    override fun addStatusBarInset(): Boolean = false

    private fun listenBottomSheetResults() {
        // Only SelectedBankIdResult is handled; any other bottom-sheet result is ignored.
        listenBottomSheetResult { result: BottomSheetResult ->
            if (result is SelectedBankIdResult) {
                viewModel.onSbpBankSelected(selectedBankIdResult = result)
            }
        }
    }

    private fun listenFullscreenResults() {
        // The request key and the "BILLING_EMAIL" key must match those set by the screen that
        // sends this result. On API 33 and above the typed getParcelable overload is used, and
        // below that the older one. A missing entry reaches the view model as null.
        setFragmentResultListener("add_billing_contact_fragment_result") { _, bundle ->
            val billingEmailData: BillingEmailResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("BILLING_EMAIL", BillingEmailResult::class.java)
            } else {
                bundle.getParcelable<BillingEmailResult>("BILLING_EMAIL")
            }
            viewModel.onBillingContactCreated(billingEmailData)
        }
    }

    // The animation starts on every call with fixed endpoints between 1 and 0.6, even when the
    // enabled flag has not changed. Clickability follows the flag.
    private fun setEnableState(view: View, enabled: Boolean) {
        if (enabled) {
            view.valueAnimation(ValueAnimationProperty.Alpha(0.6f, 1f))
            view.isClickable = true
        } else {
            view.valueAnimation(ValueAnimationProperty.Alpha(1f, 0.6f))
            view.isClickable = false
        }
    }
}
