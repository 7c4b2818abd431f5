/*
 * Shows a full-screen split-payment error page whose title, subtitle and image come from the
 * SplitError state held by SplitErrorViewModel. On first access, the view model is built by a
 * fragment-scoped error component, created from the activity component that ComponentFinder
 * locates. Its factory is wrapped in ViewModelSavedStateFactory along with the fragment arguments
 * and the current back-stack entry's saved state handle. Both buttons send the user back through
 * the view model. The status bar colours are fixed no matter which arguments are passed in.
 */
package com.yandex.pay.inapps.base.presentation.features.error.split

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentErrorBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.error.split.di.ErrorComponent
import com.yandex.pay.inapps.base.presentation.features.error.split.model.SplitError
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.design.extensions.isDarkMode
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.strings.R as StringsR

/**
 * Fragment for displaying errors that lead to returning back to the store.
 */
internal class SplitErrorFragment :
    BaseFragment<SplitError, Unit>(R.layout.ypay_fragment_error) {

    private val binding by viewBinding(YpayFragmentErrorBinding::bind)

    /**
     * The fragment is both the store owner and the source of creation extras, which fall back to
     * CreationExtras.Empty. The factory producer calls findNavController, so this property must
     * only be read while the fragment is hosted in a navigation graph.
     */
    override val viewModel: SplitErrorViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            SplitErrorViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            extrasProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                // The error component is scoped to this fragment and built from the activity component
                val component: ErrorComponent by scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this)
                        .component as BaseActivityComponent)
                        .errorComponentFactory()
                        .create()
                }
                val splitErrorViewModelFactory = component.splitErrorViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle
                ) { splitErrorViewModelFactory.create() }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main button and the back control both call onBackPressed, so they behave the same
        // way.
        binding.ypayErrorMainButton.setOnClickListener {
            viewModel.onBackPressed()
        }
        binding.ypayErrorBack.setOnClickListener {
            viewModel.onBackPressed()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The state is fixed when the view model is constructed. PhoneNumberNotVerified is chosen if
     * the TFA code challenge cache reported a failure, and SplitNotAvailable otherwise.
     */
    override fun render(state: SplitError) {
        when (state) {
            SplitError.SplitNotAvailable -> {
                setText(
                    StringsR.string.ypay_split_is_not_available_for_this_order,
                    StringsR.string.ypay_split_unavailable_return_to_the_store
                )
                setImage(DesignR.drawable.ypay_img_split_unavailable)
            }
            SplitError.PhoneNumberNotVerified -> {
                setText(
                    StringsR.string.ypay_phone_number_failed_to_verify,
                    StringsR.string.ypay_phone_number_limit_reached
                )
                setImage(DesignR.drawable.ypay_img_face_sad)
            }
        }
    }

    /**
     * Both parameters are ignored. In dark mode isDarkMode() is true, so lightStatusBars is false
     * and the status bar icons stay light against the fixed colour.
     */
    override fun setupStatusBarColors(statusBarColor: Int, isLight: Boolean) {
        super.setupStatusBarColors(
            color = DesignR.color.ypay_default_50,
            lightStatusBars = requireContext().resources.isDarkMode().not()
        )
    }

    private fun setText(titleRes: Int, subtitleRes: Int) {
        with(binding) {
            ypayErrorTitle.text = getString(titleRes)
            ypayErrorSubtitle.text = getString(subtitleRes)
        }
    }

    private fun setImage(drawableRes: Int) {
        // A null theme is passed, so any theme attributes in the drawable are not resolved against
        // the fragment's theme.
        binding.ypayErrorImageView.setImageDrawable(
            ResourcesCompat.getDrawable(resources, drawableRes, null)
        )
    }
}
