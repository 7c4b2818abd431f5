/*
 * Builds the adapter delegates for the payment method carousel, one for each kind of CarouselItem.
 * Each delegate inflates its own view binding, claims items through a type check in its on
 * predicate, and registers a binder that fills the row on every bind. All delegates share the same
 * click handler. Every delegate except the login one also receives the shared selected-item flow,
 * so its binder can mark the row selected.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsBindedSbpBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsCardBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsLoginBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsNewCardBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsNewSbpBinding
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsPayCardBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Login row. No selection flow is taken, because LoginItemBinder renders a fixed state that is
 * never selected.
 */
internal fun loginItemDelegate(
    listItemClickHandler: (CarouselItem) -> Unit,
): AdapterDelegate<List<CarouselItem>> = adapterDelegateViewBinding<CarouselItem.LoginItem, CarouselItem, YpayItemPaymentMethodsLoginBinding>(
    viewBinding = { layoutInflater, parent -> YpayItemPaymentMethodsLoginBinding.inflate(layoutInflater, parent, false) },
    on = { item: CarouselItem, _: List<CarouselItem>, _: Int -> item is CarouselItem.LoginItem },
) {
    // bind registers the binder as the callback run each time the adapter binds an item to this
    // holder. Here this is the holder, so the binder reads the item and the binding from it.
    bind(LoginItemBinder(this, listItemClickHandler))
}

/**
 * Saved user card row. The on predicate accepts only CarouselItem.PaymentMethod.Card.UserCard,
 * which matches the first type argument, so the binder can treat holder.item as a UserCard. The
 * binding is inflated with attachToParent set to false, because RecyclerView attaches item views
 * itself.
 */
internal fun cardItemDelegate(
    listItemClickHandler: (CarouselItem) -> Unit,
    selectedItemFlow: StateFlow<CarouselItem?>
): AdapterDelegate<List<CarouselItem>> = adapterDelegateViewBinding<CarouselItem.PaymentMethod.Card.UserCard, CarouselItem, YpayItemPaymentMethodsCardBinding>(
    viewBinding = { layoutInflater, parent -> YpayItemPaymentMethodsCardBinding.inflate(layoutInflater, parent, false) },
    on = { item: CarouselItem, _: List<CarouselItem>, _: Int ->
        item is CarouselItem.PaymentMethod.Card.UserCard
    },
) {
    // The same selectedItemFlow goes to each selectable binder, so all bound rows compare against
    // one shared selection.
    bind(CardItemBinder(this, selectedItemFlow, listItemClickHandler))
}

/**
 * Row for adding a new card, claimed by a CarouselItem.PaymentMethod.NewCard type check.
 */
internal fun newCardItemDelegate(
    listItemClickHandler: (CarouselItem) -> Unit,
    selectedItemFlow: StateFlow<CarouselItem?>
): AdapterDelegate<List<CarouselItem>> = adapterDelegateViewBinding<CarouselItem.PaymentMethod.NewCard, CarouselItem, YpayItemPaymentMethodsNewCardBinding>(
    viewBinding = { layoutInflater, parent -> YpayItemPaymentMethodsNewCardBinding.inflate(layoutInflater, parent, false) },
    on = { item: CarouselItem, _: List<CarouselItem>, _: Int ->
        item is CarouselItem.PaymentMethod.NewCard
    },
) {
    // NewCardItemBinder sets only the selection state and the click listener; it sets no item
    // text.
    bind(NewCardItemBinder(this, selectedItemFlow, listItemClickHandler))
}

/**
 * Row claimed by a CarouselItem.PaymentMethod.NewSbp type check and inflated from its own NewSbp
 * layout.
 */
internal fun newSbpTokenItemDelegate(
    listItemClickHandler: (CarouselItem) -> Unit,
    selectedItemFlow: StateFlow<CarouselItem?>
): AdapterDelegate<List<CarouselItem>> = adapterDelegateViewBinding<CarouselItem.PaymentMethod.NewSbp, CarouselItem, YpayItemPaymentMethodsNewSbpBinding>(
    viewBinding = { layoutInflater, parent -> YpayItemPaymentMethodsNewSbpBinding.inflate(layoutInflater, parent, false) },
    on = { item: CarouselItem, _: List<CarouselItem>, _: Int ->
        item is CarouselItem.PaymentMethod.NewSbp
    },
) {
    // NewSbpTokenItemBinder, like the new card binder, sets only the selection state and the click
    // listener.
    bind(NewSbpTokenItemBinder(this, selectedItemFlow, listItemClickHandler))
}

/**
 * Pay card row, claimed by CarouselItem.PaymentMethod.Card.PayCard. It uses its own layout,
 * separate from the user card row, even though both items are cards.
 */
internal fun payCardItemDelegate(
    listItemClickHandler: (CarouselItem) -> Unit,
    selectedItemFlow: StateFlow<CarouselItem?>
): AdapterDelegate<List<CarouselItem>> = adapterDelegateViewBinding<CarouselItem.PaymentMethod.Card.PayCard, CarouselItem, YpayItemPaymentMethodsPayCardBinding>(
    viewBinding = { layoutInflater, parent -> YpayItemPaymentMethodsPayCardBinding.inflate(layoutInflater, parent, false) },
    on = { item: CarouselItem, _: List<CarouselItem>, _: Int ->
        item is CarouselItem.PaymentMethod.Card.PayCard
    },
) {
    // PayCardItemBinder sets only the card info text in addition to the selection state.
    bind(PayCardItemBinder(this, selectedItemFlow, listItemClickHandler))
}

/**
 * Saved SBP token row, claimed by CarouselItem.PaymentMethod.UserSbpToken and inflated from
 * YpayItemPaymentMethodsBindedSbpBinding.
 */
internal fun userSbpTokenItemDelegate(
    listItemClickHandler: (CarouselItem) -> Unit,
    selectedItemFlow: StateFlow<CarouselItem?>
): AdapterDelegate<List<CarouselItem>> = adapterDelegateViewBinding<CarouselItem.PaymentMethod.UserSbpToken, CarouselItem, YpayItemPaymentMethodsBindedSbpBinding>(
    viewBinding = { layoutInflater, parent -> YpayItemPaymentMethodsBindedSbpBinding.inflate(layoutInflater, parent, false) },
    on = { item: CarouselItem, _: List<CarouselItem>, _: Int ->
        item is CarouselItem.PaymentMethod.UserSbpToken
    },
) {
    // UserSbpTokenItemBinder fills in the bank name and logo, and its states keep the item's own
    // background.
    bind(UserSbpTokenItemBinder(this, selectedItemFlow, listItemClickHandler))
}
