/*
 * Hosts the in-app payment flow: onCreate parses launch arguments from the intent and, if that
 * fails, returns a failure result and finishes at once. On success, it builds the activity DI
 * component from those arguments, inflates the layout, applies the theme, insets and snackbars,
 * then assembles the navigation graph from destinations supplied by the component. Most properties
 * are lazy and read args, binding or component, so onCreate fixes the order in which they may
 * first be touched. Payment launch and stop requests, and resume and pause events, are forwarded
 * to the view model.
 */
package com.yandex.pay.inapps.presentation.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.base.api.YPayThemeColorScheme
import com.yandex.pay.inapps.base.converters.toBasePaymentData
import com.yandex.pay.inapps.base.databinding.YpayActivityBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.mappers.toAppCompatDelegateEnum
import com.yandex.pay.inapps.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsController
import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.inapps.base.presentation.activity.localization.LocalizedActivity
import com.yandex.pay.inapps.base.presentation.activity.snackbar.SnackbarHolder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStoreProvider
import com.yandex.pay.inapps.core.di.feature.ProjectFeatureDependencies
import com.yandex.pay.inapps.core.di.feature.ProjectFeatureDependenciesProvider
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.di.sdk.SdkComponentHolder
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.presentation.activity.intentparser.YPayContractArgsParser
import com.yandex.pay.inapps.presentation.navigation.BoltNavigator

internal class YPayActivity : LocalizedActivity(), InsetsOwner,
    IActivityComponentHost<BaseActivityComponent>,
    ProjectFeatureDependenciesProvider,
    FeaturesComponentsStoreProvider,
    GlobalPaymentLauncher {

    private lateinit var binding: YpayActivityBinding

    private lateinit var args: YPayContractArgs
    private lateinit var navigator: BoltNavigator

    override val insetsController: InsetsController by lazy {
        ActivityInsetsController(window, binding.root, lifecycleScope)
    }

    /**
     * Built on first access from the parsed args, so touching this, or anything that reaches it
     * such as viewModel, before args is assigned throws UninitializedPropertyAccessException.
     */
    override val component: YPayActivityComponent by scopedComponent {
        SdkComponentHolder.getInstance(this)
            .getPaymentSessionFacade()
            .sessionComponent(args.paymentSessionKey, args.payConfig)
            .activityComponentFactory()
            .create(
                paymentData = args.paymentData.toBasePaymentData(),
                flags = args.requiredFeatureFlags
            )

    }

    override val projectFeatureDependencies: ProjectFeatureDependencies by lazy { component }
    override val featuresComponentsStore: FeaturesComponentsStore by lazy {
        component.featuresComponentsStore
    }

    // The factory reads the intent extras lazily, on first view model access
    private val viewModel: YPayActivityViewModel by ViewModelLazy(
        YPayActivityViewModel::class,
        { viewModelStore },
        {
            ViewModelSavedStateFactory(this, intent.extras) { savedStateHandle ->
                component.activityViewModelFactory.create(savedStateHandle)
            }
        },
        { defaultViewModelCreationExtras }
    )

    /**
     * Needs binding inflated and set as content, so the container fragment can be found; the cast
     * fails if that container is not a NavHostFragment.
     */
    private val snackbarHolder: SnackbarHolder by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.ypayContainer.id) as NavHostFragment

        SnackbarHolder(
            hostViewGroup = binding.root,
            lifecycleScope = lifecycleScope,
            snackbarDataChannel = viewModel.snackbarDataObserver,
            navHostFragment = navHostFragment
        )
    }

    override fun launchPayment(
        method: PaymentInteractor.Method,
        paymentUrl: String
    ) {
        // Every launch through this entry point passes a PlusTrial built with null, whatever the
        // caller wants.
        viewModel.launchPayment(method, PaymentInteractor.PlusTrial(null), paymentUrl)
    }

    override fun stopPayment() {
        viewModel.stopPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidX requires the splash screen to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)


        val argsResult = YPayContractArgsParser().parseArgs(this)

        // A parser exception carries its own finish reason, and any other failure gets a generic
        // message; both paths return before binding, component or view model are ever created.
        when (val exception = argsResult.exceptionOrNull()) {
            null -> { args = argsResult.getOrThrow() }
            is YPayContractArgsParser.YPayArgsParsingException -> {
                finishSdkWithFailureReason(exception.finishReason)
                return
            }
            else -> {
                finishSdkWithFailureReason("Unknown activity exception")
                return
            }
        }

        binding = YpayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The theme is applied only when the intent carries a theme extra.
        updateTheme()

        enableEdgeToEdge()

        // This first access creates the insets controller, which needs binding to exist already.
        lifecycle.addObserver(insetsController)

        viewModel.updateConfiguration(resources.configuration)
        viewModel.initNfcFeature(lifecycle)

        snackbarHolder.consumeSnackbars()

        val navController = (supportFragmentManager.findFragmentById(
            binding.ypayContainer.id
        ) as NavHostFragment).navController

        // Kept in a field because onResumeFragments hands it to the view model on every resume.
        navigator = BoltNavigator(
            FullscreenNavigatorSettings(
                activityResolver = { this },
                navController = navController,
            )
        )

        // Runs last because it needs the component, the view model and the nav controller all
        // ready.
        createGraph(navController, component)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // If onCreate finished early on bad arguments, args stays unset; touching viewModel then
        // would build the component from unset args and crash.
        if (::args.isInitialized) {
            viewModel.onResume(navigator)
        }
    }

    override fun onPause() {
        super.onPause()

        // Same guard as on resume, for the early-finish case.
        if (::args.isInitialized) {
            viewModel.onPause()
        }
    }

    private fun createGraph(
        controller: NavController,
        component: YPayActivityComponent
    ) {
        val graph = controller.navInflater
            .inflate(R.navigation.ypay_pay_graph)

        // Destinations come from both the navigation map and the feature navigation list, each
        // given the same controller, and are added to the base graph inflated from resources.
        component.navigation().values.forEach {
            graph.addDestination(it.provideFeaturesGraph(controller))
        }

        component.featuresNavigation().forEach {
            graph.addDestination(it.provideFeatureNavGraph(controller))
        }

        // The start destination is set before the graph is assigned, so navigation begins where
        // the view model decides.
        graph.setStartDestination(viewModel.getStartDestination())

        controller.graph = graph
    }

    private fun updateTheme() {
        intent?.getStringExtra(THEME_OVERLAY_KEY)?.let {
            // valueOf throws IllegalArgumentException if the extra holds no matching enum name;
            // the chosen scheme is stored on the shared YPay object and then mapped to the local
            // night mode.
            YPay.theme = YPayThemeColorScheme.valueOf(it)
            delegate.localNightMode = YPay.theme.toAppCompatDelegateEnum()
        }
    }

    private fun finishSdkWithFailureReason(finishReason: String) {
        val resultIntent = Intent().apply {
            // The failure carries the reason text and a null second value under the result_key
            // extra.
            putExtra("result_key", YPayResult.Failure(finishReason, null))
        }
        setResult(RESULT_FAILED, resultIntent)
        finish()
    }

    private companion object {
        const val THEME_OVERLAY_KEY = "theme_overlay"
        /**
         * Value 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_FAILED = 1
    }
}
