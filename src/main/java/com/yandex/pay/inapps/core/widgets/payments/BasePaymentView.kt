/*
 * A vertical list of the user's saved cards and SBP tokens, built on RecyclerView with one adapter
 * delegate per item kind. Each delegate reports a tap to onCardClick or onSbpTokenClick, which
 * passes the id to the matching action property that the owner sets. A tap is dropped while that
 * property is null. CardsDiffUtil tells the adapter which old and new items are the same entry by
 * comparing ids within one kind.
 */
package com.yandex.pay.inapps.core.widgets.payments

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.core.design.R.drawable
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.typography.R.dimen
import com.yandex.pay.inapps.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.inapps.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.inapps.core.widgets.payments.delegates.base.baseCardDelegate
import com.yandex.pay.inapps.core.widgets.payments.delegates.base.baseSbpTokenDelegate
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter
import com.yandex.pay.inapps.core.widgets.recycler.disableUpdatesAnimation
import com.yandex.pay.inapps.core.widgets.view.BoxItemDividerDecoration

public class BasePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Assigned by the owning screen; while it is null, card taps are ignored.
     */
    internal var onCardClickAction: ((UserCardInfo.Id) -> Unit)? = null
    internal var onSbpTokenClickAction: ((UserSbpTokenInfo.Id) -> Unit)? = null

    /**
     * Holds one delegate per BasePaymentContract kind; each delegate receives a bound handler so
     * that taps reach this view.
     */
    private val recyclerAdapter = DiffUtilDelegationAdapter(
        delegates = arrayOf(
            baseCardDelegate(::onCardClick),
            baseSbpTokenDelegate(::onSbpTokenClick),
        ),
        diffCallback = CardsDiffUtil(),
    )

    init {
        layoutManager = LinearLayoutManager(context)
        background = context.getCompatDrawable(drawable.ypay_box_main_container)
        // The same ypay_grid_16 pixel size is passed as both spacing arguments of the decoration.
        val itemDividerSize = context.resources.getDimensionPixelSize(dimen.ypay_grid_16)
        addItemDecoration(BoxItemDividerDecoration(context, itemDividerSize, itemDividerSize))
        // The adapter is attached only after the layout manager and decoration are set up.
        adapter = recyclerAdapter
        disableUpdatesAnimation()
    }

    internal fun onCardClick(id: UserCardInfo.Id) {
        onCardClickAction?.invoke(id)
    }

    private fun onSbpTokenClick(id: UserSbpTokenInfo.Id) {
        onSbpTokenClickAction?.invoke(id)
    }

    /**
     * Items of different kinds never match, even when their id values are equal, because both type
     * checks fail and the method falls through to false.
     */
    private inner class CardsDiffUtil : DiffUtil.ItemCallback<BasePaymentContract>() {
        override fun areItemsTheSame(oldItem: BasePaymentContract, newItem: BasePaymentContract): Boolean {
            if (oldItem is UserCardContract && newItem is UserCardContract) {
                return oldItem.stateView.id == newItem.stateView.id
            } else if (oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract) {
                return oldItem.viewState.id == newItem.viewState.id
            }
            return false
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted.
         */
        @SuppressLint("DiffUtilEquals")
        // be sure to provide "equals" implementation for view state
        override fun areContentsTheSame(oldItem: BasePaymentContract, newItem: BasePaymentContract) =
            oldItem.equals(newItem)
    }
}
