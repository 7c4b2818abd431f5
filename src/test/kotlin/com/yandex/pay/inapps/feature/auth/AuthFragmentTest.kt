package com.yandex.pay.inapps.feature.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenFileCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenMemoryCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStoreProvider
import com.yandex.pay.inapps.core.di.feature.ProjectFeatureDependencies
import com.yandex.pay.inapps.core.di.feature.ProjectFeatureDependenciesProvider
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.inapps.feature.auth.api.model.AuthorizationFlowEvent
import com.yandex.pay.inapps.feature.auth.impl.api.AuthFeatureFactory
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthFragmentTest {

    class Host : FragmentActivity(), ProjectFeatureDependenciesProvider, FeaturesComponentsStoreProvider {
        override val projectFeatureDependencies: ProjectFeatureDependencies get() = deps!!
        override val featuresComponentsStore: FeaturesComponentsStore get() = deps!!.featuresComponentsStore
    }

    private class Deps(override val applicationContext: Context) : ProjectFeatureDependencies, InitAuthDependencies {
        val routes = mutableListOf<String>()
        val events = mutableListOf<String>()
        override val router = object : FullscreenRouter {
            override fun finish(result: Parcelable) = Unit
            override fun newRootChain(route: ScreenRoute) = Unit
            override fun restartFlow(route: ScreenRoute) = Unit
            override fun navToLocalScreen(route: ScreenRoute) = Unit
            override fun navToScreen(route: ScreenRoute) { routes += route.route }
            override fun backToScreen(route: String) = Unit
            override fun goBack() { routes += "back" }
        }
        override val metrica = object : Metrica() {
            override fun send(event: Event) { events += event.name }
            override fun sendError(error: RtmError) = Unit
        }
        private val dispatchers = DefaultCoroutineDispatchers()
        override val storeConfig = DefaultStoreConfig(DefaultCoroutineScopes(dispatchers), dispatchers)
        override val authFacade: IAuthFacade = AuthFacadeImpl(
            AuthTokenRepositoryImpl(
                AuthTokenMemoryCache(),
                AuthTokenFileCache(applicationContext.getSharedPreferences("YandexPay_TEST", Context.MODE_PRIVATE)),
            )
        )
        override val featuresComponentsStore = FeaturesComponentsStore()
    }

    /** Starts sign-in through the feature as a screen would, shows the route's fragment, answers its launch. */
    private fun signIn(resultCode: Int, data: Intent): Pair<Deps, AuthorizationFlowEvent> {
        val dependencies = Deps(ApplicationProvider.getApplicationContext()).also { deps = it }
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller.get()

        val events = AuthFeatureFactory { dependencies }.create().startAuth()
        val firstEvent = CoroutineScope(Dispatchers.Unconfined).async { events.first() }
        assertEquals(listOf("yandex-pay://auth/fragment"), dependencies.routes)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AuthFragment()).commitNow()

        val launched = waitFor { shadowOf(host).nextStartedActivityForResult }
        assertEquals(YandexAuthSdk.ACTION_SIGN_IN, launched.intent.action)
        shadowOf(host).receiveResult(launched.intent, resultCode, data)
        return dependencies to waitFor { firstEvent.takeIf { it.isCompleted }?.getCompleted() }
    }

    @Test
    fun signInResultStoresTokenAndEmitsSucceeded() {
        val (dependencies, event) = signIn(Activity.RESULT_OK, Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "token-42"))

        assertEquals(AuthorizationFlowEvent.Succeeded(OAuthToken("token-42")), event)
        assertEquals(AuthorizationState.Authorized(OAuthToken("token-42")), dependencies.authFacade.currentAuthorization)
        waitFor { dependencies.routes.takeIf { "back" in it } }
        assertEquals(listOf("authorization_requested", "authorization_happened"), dependencies.events)
    }

    @Test
    fun cancelledSignInEmitsCancelled() {
        val (dependencies, event) = signIn(Activity.RESULT_CANCELED, Intent())

        assertEquals(AuthorizationFlowEvent.Cancelled, event)
        assertEquals(AuthorizationState.NotAuthorized, dependencies.authFacade.currentAuthorization)
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    private companion object {
        var deps: Deps? = null
    }
}
