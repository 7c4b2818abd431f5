/*
 * Shows payment methods in a RecyclerView and reports taps as a SharedFlow. render hands the list
 * to the adapter and publishes the selected item through a StateFlow the adapter also holds. It
 * also applies the enabled flag, which fades alpha and decides through isClickable whether taps
 * are emitted.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.core.design.animations.ValueAnimationProperty
import com.yandex.pay.inapps.core.design.animations.valueAnimation
import com.yandex.pay.inapps.core.typography.R.dimen as uiDR
import com.yandex.pay.inapps.core.widgets.databinding.YpayPaymentMethodsCarouselBinding
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.CoroutinesFrameLayout
import com.yandex.pay.inapps.core.widgets.view.carousel.adapter.PaymentMethodsCarouselAdapter
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class PaymentMethodCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoroutinesFrameLayout(context, attrs, defStyleAttr) {

    private val binding = YpayPaymentMethodsCarouselBinding.inflate(LayoutInflater.from(context), this)
    /**
     * One extra buffer slot with DROP_OLDEST makes tryEmit always succeed without suspending; with
     * no replay, taps made while nothing collects are lost.
     */
    private val _itemClickSignal = MutableSharedFlow<CarouselItem>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Shared with the adapter; as a StateFlow it ignores an emit equal to its current value.
     */
    private val selectedItemFlow = MutableStateFlow<CarouselItem?>(null)
    private val adapter = PaymentMethodsCarouselAdapter(
        this::onItemClicked,
        selectedItemFlow,
    )

    private val itemsOffset = context.resources.getDimensionPixelSize(uiDR.ypay_grid_8)

    val itemClickSignal: SharedFlow<CarouselItem>
        get() = _itemClickSignal

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Every item, the last one included, gets itemsOffset pixels of space on its
                // right.
                outRect.right = itemsOffset
            }
        })
    }

    fun scrollToStart() {
        // Posting queues the scroll behind work already posted to the view's message queue.
        binding.recyclerView.post {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    internal fun onItemClicked(item: CarouselItem) {
        if (isClickable) {
            _itemClickSignal.tryEmit(item)
        }
    }

    /**
     * Inside with(state), isEnabled means State.isEnabled while isClickable resolves to the view,
     * which is why valueAnimation gets an explicit view receiver.
     */
    fun render(state: State): Unit = with(state) {
        if (isEnabled) {
            this@PaymentMethodCarouselView.valueAnimation(ValueAnimationProperty.Alpha(0.6f, 1f))
            isClickable = true
        } else {
            this@PaymentMethodCarouselView.valueAnimation(ValueAnimationProperty.Alpha(1f, 0.6f))
            isClickable = false
        }

        adapter.submitList(items)
        selectedItemFlow.tryEmit(selectedItem)
    }

    data class State(
        val selectedItem: CarouselItem?,
        val items: List<CarouselItem>,
        val isEnabled: Boolean,
    ) {
        companion object {
            /**
             * Enabled, with no items and nothing selected.
             */
            fun default() = State(
                selectedItem = null,
                items = emptyList(),
                isEnabled = true,
            )
        }
    }
}
