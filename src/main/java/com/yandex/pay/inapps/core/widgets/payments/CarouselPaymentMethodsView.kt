/*
 * A horizontal carousel of payment methods: saved cards, SBP tokens, an add-new-card entry and a
 * new-SBP-token entry, each drawn by its own delegate. Each delegate sends a tap to a handler
 * here, and that handler calls the nullable action the owner set for that kind of entry.
 * CarouselDiffUtil matches saved items by id and matches the two id-less entries by type alone.
 * Every item gets the same horizontal inset on both sides.
 */
package com.yandex.pay.inapps.core.widgets.payments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.core.design.extensions.getDimension
import com.yandex.pay.inapps.core.typography.R.dimen
import com.yandex.pay.inapps.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.CarouselContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.NewSbpTokenContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.inapps.core.widgets.payments.delegates.carousel.carouselCardDelegate
import com.yandex.pay.inapps.core.widgets.payments.delegates.carousel.carouselNewCardDelegate
import com.yandex.pay.inapps.core.widgets.payments.delegates.carousel.carouselNewSbpTokenDelegate
import com.yandex.pay.inapps.core.widgets.payments.delegates.carousel.carouselSbpTokenDelegate
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter
import com.yandex.pay.inapps.core.widgets.recycler.disableUpdatesAnimation

public class CarouselPaymentMethodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    internal var onNewCardClickAction: (() -> Unit)? = null
    internal var onCardClickAction: ((UserCardInfo.Id) -> Unit)? = null
    internal var onNewSbpTokenClickAction: (() -> Unit)? = null
    internal var onSbpTokenClickAction: ((UserSbpTokenInfo.Id) -> Unit)? = null

    /**
     * Assigned in init, which must happen before it is set as the adapter below.
     */
    private var carouselAdapter: DiffUtilDelegationAdapter<CarouselContract>

    /**
     * Read once at construction. toInt drops any fractional part of the dimension, so 4.5 becomes
     * 4 pixels.
     */
    private val recyclerItemOffset = context.getDimension(dimen.ypay_grid_4).toInt()

    init {
        // The two "new" delegates take lambdas rather than method references because their
        // handlers take no id.
        carouselAdapter = DiffUtilDelegationAdapter(
            delegates = arrayOf(
                carouselCardDelegate(::onCardClick),
                carouselSbpTokenDelegate(::onSbpTokenClick),
                carouselNewCardDelegate { onNewCardClick() },
                carouselNewSbpTokenDelegate { onNewSbpTokenSelected() }
            ),
            diffCallback = CarouselDiffUtil()
        )
        // Items scroll horizontally, and the layout is not reversed.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = carouselAdapter
        addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Both sides get the inset, so neighbouring items are 2 × offset apart, while
                    // the first and last items sit one offset from the edges. For example, an
                    // offset of 8 px gives 16 px between items.
                    outRect.right = recyclerItemOffset
                    outRect.left = recyclerItemOffset
                }
            }
        )
        disableUpdatesAnimation()
    }

    internal fun onNewCardClick() {
        onNewCardClickAction?.invoke()
    }

    internal fun onCardClick(id: UserCardInfo.Id) {
        onCardClickAction?.invoke(id)
    }

    private fun onSbpTokenClick(id: UserSbpTokenInfo.Id) {
        onSbpTokenClickAction?.invoke(id)
    }

    /**
     * Reached when the new-SBP-token entry is tapped.
     */
    internal fun onNewSbpTokenSelected() {
        onNewSbpTokenClickAction?.invoke()
    }

    private inner class CarouselDiffUtil : DiffUtil.ItemCallback<CarouselContract>() {
        /**
         * A card is never the same item as a token. Two cards match only when their stateView ids
         * are equal, and two tokens match only when their viewState ids are equal.
         */
        override fun areItemsTheSame(oldItem: CarouselContract, newItem: CarouselContract): Boolean {
            if (oldItem is UserCardContract && newItem is UserCardContract) {
                return oldItem.stateView.id == newItem.stateView.id
            } else if (oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract) {
                return oldItem.viewState.id == newItem.viewState.id
            }
            // The id-less entries match by type alone. An add-new-card entry that is still in the
            // new list is treated as the same item and not removed and reinserted, and the same
            // holds for the new-SBP-token entry.
            return (oldItem is NewSbpTokenContract && newItem is NewSbpTokenContract) || (oldItem is AddNewCardContract && newItem is AddNewCardContract)
        }

        /**
         * DiffUtil calls this only after areItemsTheSame returned true. A false result makes the
         * adapter rebind that item.
         */
        @SuppressLint("DiffUtilEquals")
        // be sure to provide "equals" implementation for view state
        override fun areContentsTheSame(oldItem: CarouselContract, newItem: CarouselContract) =
            oldItem.equals(newItem)
    }
}
