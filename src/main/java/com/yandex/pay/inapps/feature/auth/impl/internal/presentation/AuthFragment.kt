/*
 * Runs sign-in from a fragment with no content of its own. Its view model comes from a feature
 * component looked up in the components store, and a fresh component is created and stored when
 * the entry is absent or already collected. Launchers are registered in onCreate from the view
 * model, and sideEffect picks one of them for each effect.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.yandex.pay.inapps.core.di.feature.getProjectFeatureDependencies
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.auth.impl.internal.di.AuthFeatureComponent
import com.yandex.pay.inapps.feature.auth.impl.internal.di.AuthFeatureComponentFactory
import com.yandex.pay.inapps.feature.auth.impl.internal.models.OAuthScope
import java.lang.ref.WeakReference

/**
 * The screen of the route `yandex-pay://auth/fragment`: hosts [AuthViewModel], registers its two
 * launchers and launches the one its side effect asks for. It shares the feature's component (and
 * so its events) with [AuthFeature]'s implementation through the components store.
 */
internal class AuthFragment : BaseFragment<AuthUiState, AuthSideEffect>() {

    /**
     * The factory lambda runs on the first access of viewModel, not at construction, so the
     * dependency lookup needs the fragment to be attached.
     */
    override val viewModel: AuthViewModel by viewModels {
        // Throws ClassCastException when the host's dependencies do not implement
        // InitAuthDependencies, rather than continuing with a null.
        val dependencies = getProjectFeatureDependencies() as? InitAuthDependencies
            ?: throw ClassCastException(
                "ProjectFeatureDependencies must implement ${InitAuthDependencies::class.java} to use this feature"
            )
        val featuresComponentsStore = dependencies.featuresComponentsStore
        // The entry is weak, so get() can return null once the component is collected. That case
        // and a missing entry both fall through to creating a new component.
        val component = featuresComponentsStore.weakStore[AuthFeature::class.java]?.get() as? AuthFeatureComponent
            ?: AuthFeatureComponentFactory.create(dependencies).also {
                // The store keeps only a weak reference, so it does not keep the component alive
                // on its own.
                featuresComponentsStore.weakStore[AuthFeature::class.java] = WeakReference(it)
            }
        ViewModelSavedStateFactory(this, arguments) { component.authViewModelFactory.create(it) }
    }

    private lateinit var authLauncher: ActivityResultLauncher<OAuthScope>
    private lateinit var selectUserLauncher: ActivityResultLauncher<OAuthScope>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are set here. Because the fields are lateinit, a side effect handled
        // before onCreate would throw UninitializedPropertyAccessException.
        authLauncher = viewModel.authLauncher(this)
        selectUserLauncher = viewModel.selectUserLauncher(this)
    }

    /**
     * A bare FrameLayout is enough, since the screen shows nothing itself and only launches the
     * sign-in activities.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun sideEffect(sideEffect: AuthSideEffect) {
        // No scope named: the ones the client was registered with.
        when (sideEffect) {
            AuthSideEffect.OpenYandexAuth -> authLauncher.launch(OAuthScope(emptySet()))
            AuthSideEffect.SelectUser -> selectUserLauncher.launch(OAuthScope(emptySet()))
        }
    }
}
