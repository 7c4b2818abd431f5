/*
 * Provides the RecyclerView adapter for the payment-method carousel. Each CarouselItem is routed
 * to one of six delegates. Every delegate gets the shared click handler, and all but the login
 * delegate also observe the selected-item flow. List updates are diffed with AdapterCallback.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.inapps.core.widgets.recycler.DiffUtilDelegationAdapter
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.StateFlow

internal class PaymentMethodsCarouselAdapter(
    listItemClickHandler: (CarouselItem) -> Unit,
    selectedItemFlow: StateFlow<CarouselItem?>,
) : DiffUtilDelegationAdapter<CarouselItem>(
    loginItemDelegate(listItemClickHandler),
    cardItemDelegate(listItemClickHandler, selectedItemFlow),
    newCardItemDelegate(listItemClickHandler, selectedItemFlow),
    newSbpTokenItemDelegate(listItemClickHandler, selectedItemFlow),
    userSbpTokenItemDelegate(listItemClickHandler, selectedItemFlow),
    payCardItemDelegate(listItemClickHandler, selectedItemFlow),
    diffCallback = AdapterCallback()
) {

    /**
     * Row identity is decided by type. Singleton items match by type alone, PayCard matches by id,
     * and everything else needs full equality.
     */
    private class AdapterCallback : DiffUtil.ItemCallback<CarouselItem>() {
        override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
            return when {
                // When the runtime classes differ, the items are never the same row. For example,
                // a UserCard that replaces a PayCard with the same id is animated as a remove plus
                // an insert.
                oldItem::class != newItem::class -> false
                oldItem is CarouselItem.LoginItem && newItem is CarouselItem.LoginItem -> true
                oldItem is CarouselItem.PaymentMethod.NewCard && newItem is CarouselItem.PaymentMethod.NewCard -> true
                oldItem is CarouselItem.PaymentMethod.NewSbp && newItem is CarouselItem.PaymentMethod.NewSbp -> true
                // Two UserSbpToken items count as the same row only if every field is equal.
                oldItem is CarouselItem.PaymentMethod.UserSbpToken &&
                        newItem is CarouselItem.PaymentMethod.UserSbpToken -> oldItem == newItem

                // Only the id is compared here. A PayCard whose cardInfo or background changes
                // under the same id stays the same row, and areContentsTheSame then reports the
                // change so the row is rebound in place.
                oldItem is CarouselItem.PaymentMethod.Card.PayCard && newItem is CarouselItem.PaymentMethod.Card.PayCard -> {
                    oldItem.id == newItem.id
                }
                else -> oldItem == newItem
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted. A false result rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
            return when {
                oldItem is CarouselItem.LoginItem && newItem is CarouselItem.LoginItem -> true
                oldItem is CarouselItem.PaymentMethod.NewCard && newItem is CarouselItem.PaymentMethod.NewCard -> true
                oldItem is CarouselItem.PaymentMethod.NewSbp && newItem is CarouselItem.PaymentMethod.NewSbp -> true
                // UserSbpToken pairs get here only when fully equal, because their identity check
                // compares every field, so true matches that.
                oldItem is CarouselItem.PaymentMethod.UserSbpToken &&
                        newItem is CarouselItem.PaymentMethod.UserSbpToken -> true

                oldItem is CarouselItem.PaymentMethod.Card.UserCard && newItem is CarouselItem.PaymentMethod.Card.UserCard -> {
                    oldItem == newItem
                }
                oldItem is CarouselItem.PaymentMethod.Card.PayCard && newItem is CarouselItem.PaymentMethod.Card.PayCard -> {
                    oldItem == newItem
                }
                else -> oldItem == newItem
            }
        }
    }
}
