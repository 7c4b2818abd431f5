/*
 * Shows an NFC card-scanning screen: it starts a reader session on the view model's controller and
 * hands each scanned card to the caller as a fragment result. The view model comes from a feature
 * component that is held weakly in a shared store and rebuilt when it is gone. A view-scoped
 * coroutine turns each controller state into which layout, title and spinner are visible. A
 * separate fragment-scoped job collects new cards. User actions (back, open settings, enter
 * manually) and scan progress are reported to the view model.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.di.feature.getFeaturesComponentsStore
import com.yandex.pay.inapps.core.di.feature.getProjectFeatureDependencies
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.inapps.core.strings.R.string
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.inapps.feature.nfc.impl.R.layout
import com.yandex.pay.inapps.feature.nfc.impl.databinding.YpayFragmentNfcScanBinding
import com.yandex.pay.inapps.feature.nfc.impl.internal.di.NfcFeatureComponent
import com.yandex.pay.inapps.feature.nfc.impl.internal.di.NfcFeatureComponentFactory
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcScanState
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NfcScannerFragment : Fragment(), BottomSheetFragment {

    // Reuses the cached feature component when still alive, otherwise creates and caches a new one
    private val viewModel: NfcScannerViewModel by viewModels {
        val projectFeatureDependencies = getProjectFeatureDependencies()
        val featuresComponentsStore = getFeaturesComponentsStore()
        // Only the dependencies cast sits inside the try, so a mismatch is rethrown with a message
        // naming the required interface. A stored component of the wrong type goes through as? and
        // falls through to creating a new one.
        val component = try {
            val dependencies = projectFeatureDependencies as NfcFeatureDependencies
            featuresComponentsStore.weakStore[NfcFeature::class.java]?.get() as? NfcFeatureComponent
                ?: NfcFeatureComponentFactory.create(dependencies).also {
                    // A weak reference is stored, so a component that nothing else holds can be
                    // collected and is then recreated on the next lookup.
                    featuresComponentsStore.weakStore[NfcFeature::class.java] = WeakReference(it)
                }
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "ProjectFeatureDependencies must implement ${NfcFeatureDependencies::class.java} to use this feature"
            )
        }
        val viewModelFactory = component.viewModelFactory
        ViewModelSavedStateFactory(this, arguments) { viewModelFactory.create() }
    }
    private val binding by viewBinding(YpayFragmentNfcScanBinding::bind)
    /**
     * Held by the fragment rather than the view, so when the view is recreated the null check
     * below stops a second card collector from starting.
     */
    private var newCardJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle, so the callback goes away with the fragment; while
        // it is active, system back is routed to the view model.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layout.ypay_fragment_nfc_scan, container, false).also {
            if (isFragmentShownInBottomSheet()) {
                maximizeBottomSheetFragmentHeight(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router setup depends on whether the screen sits in a bottom sheet, and is done
        // before the reader session starts.
        viewModel.configureRouter(isFragmentShownInBottomSheet())
        // Called on every view creation, unlike the card collector, which starts once per fragment
        // instance.
        requestController().startNfcReaderSession()

        // Launched in the fragment's scope, so collection survives view destruction. Each result
        // is switched to Main because it sets a fragment result and calls the view model.
        if (newCardJob == null) newCardJob = lifecycleScope.launch(Dispatchers.Default) {
            requestController().newCardIncome.collect { result ->
                withContext(Dispatchers.Main) {
                    // The parent must listen under this request key and read the card from this
                    // bundle key; the view model is told the scan is complete only after the
                    // result is set.
                    setFragmentResult("nfc_fragment_request_key", bundleOf("nfc_fragment_bundle_key" to result))
                    viewModel.onScanComplete()
                }
            }
        }

        binding.ypayBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.ypayDisabledLayout.ypayEnableButton.updateState(MainButtonStateView.State.ENABLED)

        val progressDrawable = AnimatedVectorDrawableCompat.create(
            requireContext(),
            R.drawable.ypay_ic_nfc_spinner
        )
        binding.ypayEnabledLayout.ypayProgressImage.setImageDrawable(progressDrawable)
        // create may return null, in which case no animation is started.
        progressDrawable?.start()

        binding.ypayDisabledLayout.ypayEnableButton.setOnClickListener {
            viewModel.onOpenNfcSettings()
            // runCatching absorbs a failure to open NFC settings; by then the view model has
            // already been notified.
            runCatching { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
        }
        binding.ypayEnterManually.setOnClickListener {
            viewModel.onEnterManuallyRequest()
        }

        listenNfcState()

        if (isFragmentShownInBottomSheet()) {
            // The shared-element animation is set up only inside a bottom sheet, the same
            // condition that maximizes the height in onCreateView.
            setAnimationSharedElement()
        }
    }

    private fun listenNfcState() {
        // Scoped to the view lifecycle, so the binding is not touched after the view is destroyed;
        // a new collector starts with each view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            requestController().state.collect {
                // Disabled shows only the disabled layout. Enabled shows the enabled layout with
                // its idle title and no spinner. Idle hides both. ScanInProgress shows the spinner
                // and progress title. Only Idle leaves the view model uninformed.
                when (it) {
                    NfcScanState.Disabled -> {
                        binding.ypayDisabledLayout.root.visibility = View.VISIBLE
                        binding.ypayEnabledLayout.root.visibility = View.INVISIBLE
                        viewModel.onUpdateEnableState(false)
                    }

                    NfcScanState.Enabled -> {
                        binding.ypayDisabledLayout.root.visibility = View.INVISIBLE
                        binding.ypayEnabledLayout.root.visibility = View.VISIBLE
                        binding.ypayEnabledLayout.ypayProgressTitle.setText(string.ypay_addcard_nfc_enable_title)
                        binding.ypayEnabledLayout.ypayProgressImage.visibility = View.INVISIBLE
                        viewModel.onUpdateEnableState(true)
                    }

                    NfcScanState.Idle -> {
                        binding.ypayDisabledLayout.root.visibility = View.INVISIBLE
                        binding.ypayEnabledLayout.root.visibility = View.INVISIBLE
                    }

                    NfcScanState.ScanInProgress -> {
                        binding.ypayDisabledLayout.root.visibility = View.INVISIBLE
                        binding.ypayEnabledLayout.root.visibility = View.VISIBLE
                        binding.ypayEnabledLayout.ypayProgressTitle.setText(string.ypay_addcard_nfc_scan_in_progress_title)
                        binding.ypayEnabledLayout.ypayProgressImage.visibility = View.VISIBLE
                        viewModel.onScanInProgressState()
                    }
                }
            }
        }
    }

    private fun requestController(): NfcController {
        return viewModel.nfcController
    }
}
