package com.yandex.pay.inapps.core.mvi

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.observe
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.Router
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private data class CartState(val items: List<String> = emptyList())

    private data class ItemAdded(val count: Int)

    private class CartViewModel(storeConfig: StoreConfig, router: Router) :
        BaseViewModel<CartState, ItemAdded>(CartState(), storeConfig, router) {

        fun add(item: String) = intent {
            reducer { state.copy(items = state.items + item) }
            sideEffect(ItemAdded(store.stateFlow.value.items.size))
        }
    }

    private class RecordingRouter : Router {
        var backs = 0
        override fun newRootChain(route: ScreenRoute) = Unit
        override fun restartFlow(route: ScreenRoute) = Unit
        override fun navToLocalScreen(route: ScreenRoute) = Unit
        override fun navToScreen(route: ScreenRoute) = Unit
        override fun backToScreen(route: String) = Unit
        override fun goBack() {
            backs++
        }
    }

    private class ResumedOwner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun intentReducesStateAndEmitsSideEffect() {
        val dispatchers = DefaultCoroutineDispatchers()
        val router = RecordingRouter()
        val viewModel = CartViewModel(DefaultStoreConfig(DefaultCoroutineScopes(dispatchers), dispatchers), router)
        val rendered = mutableListOf<CartState>()
        val effects = mutableListOf<ItemAdded>()
        viewModel.observe(ResumedOwner(), state = { rendered += it }, sideEffect = { effects += it })

        viewModel.add("tea")
        viewModel.add("cake")
        // The store's dispatch loop runs on the default dispatcher and hands intents back to main.
        val deadline = System.currentTimeMillis() + 5_000
        while (effects.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(CartState(listOf("tea", "cake")), viewModel.store.stateFlow.value)
        assertEquals(CartState(listOf("tea", "cake")), rendered.last())
        assertEquals(listOf(ItemAdded(1), ItemAdded(2)), effects)

        viewModel.onBackPressed()
        assertEquals(1, router.backs)
    }
}
