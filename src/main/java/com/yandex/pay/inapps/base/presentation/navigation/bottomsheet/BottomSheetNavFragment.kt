/*
 * Hosts a nested navigation graph inside a Material bottom sheet dialog and passes its screens'
 * results up to the parent fragment manager. When the view is created, the view model builds the
 * graph on the inner NavHostFragment's controller and receives a navigator that places content in
 * the sheet container. Results arrive by two paths: the navigator and the cancel handler call
 * dispatchBottomSheetResult, while bundles posted by child screens under CHILD_REQUEST_KEY are
 * forwarded unchanged. Both paths end as one fragment result under REQUEST_KEY. While the dialog
 * lives, the activity's insets controller is released; onDestroy hands insets back to it.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentBottomSheetNavBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.activity.insets.BottomSheetInsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.inapps.base.presentation.features.payment.OpenedBottomSheetResult
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.navigation.R as NavigationR
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetContainerHolder
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetNavigatorImpl
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetNavigatorSettings
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

internal class BottomSheetNavFragment :
    BottomSheetDialogFragment(R.layout.ypay_fragment_bottom_sheet_nav),
    BottomSheetContainerHolder,
    InsetsOwner,
    BottomSheetResultSetter<OpenedBottomSheetResult> {

    private val binding by viewBinding(YpayFragmentBottomSheetNavBinding::bind)

    private val viewModel: BottomSheetNavViewModel by viewModels {
        // The view model factory comes from the bottom sheet component scoped to this fragment
        val component: BottomSheetNavComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .bottomSheetNavComponentFactory()
                .create()
        }
        val factory = component.bottomSheetNavViewModelFactory
        // The saved state handle comes from findNavController(), which is the controller holding
        // this dialog fragment, not the inner navController of the sheet's own graph.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { factory.create(it) }
    }
    private val bottomSheetNavigator by lazy {
        // The settings are the sheet container id, the inner navController, a provider returning
        // this fragment as the container holder, and the result callback. The navigator is lazy,
        // so navController is only resolved after the view exists.
        BottomSheetNavigatorImpl(
            BottomSheetNavigatorSettings(
                NavigationR.id.ypay_bottomsheet_container,
                navController,
                { this },
                ::dispatchBottomSheetResult
            )
        )
    }
    private val window by lazy {
        // On API 30 and above this uses the dialog's window, falling back to the activity's window
        // if the dialog has none. Below API 30 it always uses the activity's window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) requireDialog().window ?: requireActivity().window
        else requireActivity().window
    }
    /**
     * This is first read in onViewCreated, so the dialog and its Material container view must
     * already exist.
     */
    override val insetsController: InsetsController by lazy {
        BottomSheetInsetsController(
            window,
            container,
            lifecycleScope
        )
    }

    /**
     * This sheet itself reports nothing when swiped away. onCancel asks the current inner screen
     * instead.
     */
    override val swipeOutResult: OpenedBottomSheetResult? = null

    /**
     * The cast throws if the container holds no NavHostFragment, so this is only valid once the
     * layout is inflated.
     */
    private val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(binding.ypayBottomsheetFragmentContainer.id) as NavHostFragment

    private val navController: NavController
        get() = navHostFragment.navController

    private val container: View
        get() = requireDialog().findViewById<View>(com.google.android.material.R.id.container)!!

    /**
     * A result is sent only when the inner graph's current primary screen is a
     * BottomSheetResultSetter with a non-null swipeOutResult. It is sent before the cancel
     * proceeds.
     */
    override fun onCancel(dialog: DialogInterface) {
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? BottomSheetResultSetter<*>)
            ?.swipeOutResult
            ?.let(::dispatchBottomSheetResult)
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the dialog has no window, neither the animation nor the insets observer is set.
        requireDialog().window?.apply {
            setWindowAnimations(DesignR.style.ypay_BottomSheetDialogAnimation)
            lifecycle.addObserver(this@BottomSheetNavFragment.insetsController)
        }
        // The graph is set on the controller before the navigator is handed over.
        viewModel.apply {
            createGraph(navController)
            setNavigator(bottomSheetNavigator)
        }
        setUpBottomSheet()
        setChildrenResultListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            (requireActivity() as InsetsOwner).insetsController.releaseController()
            (it as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(it) {
                // Back presses in the dialog go to the activity's handler instead of the dialog's
                // default dismissal.
                requireActivity().onBackPressed()
            }
            // The parent is told the sheet opened as soon as the dialog is created, before any
            // inner screen shows.
            dispatchBottomSheetResult(OpenedBottomSheetResult)
        }

    override fun onDestroy() {
        // Insets go back to the activity, pairing with releaseController in onCreateDialog.
        super.onDestroy()
        (requireActivity() as InsetsOwner).insetsController.setupController()
    }

    override val bottomSheetContainer: View
        get() = requireDialog().findViewById<View>(NavigationR.id.ypay_bottomsheet_container)!!

    override val coordinatorLayout: View
        get() = requireDialog().findViewById<View>(com.google.android.material.R.id.coordinator)!!

    override val res: Resources
        get() = resources

    /**
     * Closes the sheet once a screen's return transition has played out.
     */
    override fun hideBottomSheet() {
        dismiss()
    }

    private fun setUpBottomSheet() {
        dialog?.let {
            // The cast throws unless the dialog is a BottomSheetDialog.
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = (it as BottomSheetDialog).behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The sheet opens expanded, sizes to its content, skips the collapsed state and can be
            // swiped away, which reaches onCancel.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isFitToContents = true
            bottomSheetBehavior.isHideable = true
        }
    }

    /**
     * For example, OpenedBottomSheetResult becomes a bundle mapping "BUNDLE_RESULT_KEY" to that
     * object, posted under "REQUEST_KEY".
     */
    private fun dispatchBottomSheetResult(result: BottomSheetResult) {
        setBottomSheetResultBundle(
            bundleOf(BUNDLE_RESULT_KEY to result)
        )
    }

    private fun setChildrenResultListener() {
        // The listener is tied to this fragment's lifecycle, and child bundles are forwarded as
        // they are, not wrapped again.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            CHILD_REQUEST_KEY, this
        ) { _, bundle ->
            setBottomSheetResultBundle(bundle)
        }
    }

    private fun setBottomSheetResultBundle(result: Bundle) {
        // With no active listener, the fragment manager keeps only the latest result for this key,
        // so a later result replaces an earlier one.
        setFragmentResult(REQUEST_KEY, result)
    }

    companion object {
        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val CHILD_REQUEST_KEY = "CHILD_REQUEST_KEY"
        private const val BUNDLE_RESULT_KEY = "BUNDLE_RESULT_KEY"
    }
}
