/*
 * Shows the payment success screen. Its view model is built from a payment component scoped to the
 * payment graph's back stack entry, with the fragment arguments and the current entry's saved
 * state passed in. render sets the title text and shows the avatar only when the state has one.
 * The logo and title animations run when the success-animation side effect arrives. onResume
 * forwards to the view model after the base class resumes.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentPaymentResultBinding
import com.yandex.pay.inapps.core.design.animations.ValueAnimationProperty
import com.yandex.pay.inapps.core.design.animations.valueAnimation
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent

internal open class PaymentResultSuccessFragment :
    BaseFragment<PaymentResultSuccessState, PaymentResultSuccessSideEffect>(R.layout.ypay_fragment_payment_result) {

    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    /**
     * This lambda runs only on first access to viewModel, so the navigation controller and the
     * payment graph entry must exist by then. The component comes from the activity's
     * YPayActivityComponent factory.
     */
    override val viewModel: PaymentResultSuccessViewModel by viewModels {
        // The payment component is scoped to the payment navigation graph's back stack entry
        val component: PaymentComponent by findNavController()
            .getBackStackEntry(com.yandex.pay.inapps.R.id.payment_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
        val paymentResultSuccessViewModelFactory = component.paymentResultSuccessViewModelFactory
        // The saved state handle is null when there is no current back stack entry. The view model
        // factory is then called with whatever handle is given.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { paymentResultSuccessViewModelFactory.create(it) }
    }

    override fun render(state: PaymentResultSuccessState) {
        with(binding) {
            ypayInappsSuccessTextTitle.setText(state.textTitleAmount)
            // The avatar view is hidden when avatarState is null, and rendered otherwise.
            ypayHeaderAvatar.isVisible = state.avatarState != null
            state.avatarState?.let { ypayHeaderAvatar.render(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun sideEffect(sideEffect: PaymentResultSuccessSideEffect) {
        // Only the success-animation effect is handled here. Every effect, this one included,
        // still reaches super afterwards.
        if (sideEffect == PaymentResultSuccessSideEffect.ShowSuccessPaymentAnimation) {
            with(binding) {
                // The logo fades in while both axes scale from 0 to 1, and the overshoot makes it
                // grow past full size before settling.
                ypayInappSuccessLogo.valueAnimation(ValueAnimationProperty.Alpha(0f, 1f))
                ypayInappSuccessLogo.valueAnimation(
                    ValueAnimationProperty.ScaleX(0f, 1f),
                    interpolator = OvershootInterpolator()
                )
                ypayInappSuccessLogo.valueAnimation(
                    ValueAnimationProperty.ScaleY(0f, 1f),
                    interpolator = OvershootInterpolator()
                )

                // The title fades in at once, but its slide up from an offset of 300 starts after
                // a startDelay of 400.
                ypayInappsSuccessTextTitle.valueAnimation(ValueAnimationProperty.Alpha(0f, 1f))
                ypayInappsSuccessTextTitle.valueAnimation(
                    ValueAnimationProperty.TranslationY(300f, 0f),
                    startDelay = 400,
                )
            }
        }
        super.sideEffect(sideEffect)
    }

    private companion object
}
