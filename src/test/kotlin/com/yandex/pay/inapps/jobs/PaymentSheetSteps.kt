package com.yandex.pay.inapps.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentViewModel
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature

/** A view of the fragment's screen, found by id. */
internal fun <T : View> Fragment.find(id: Int): T = requireView().requireViewById<T>(id)

/**
 * The payer's part on the payment sheet: picks the first carousel method [pick] accepts (scrolled
 * to, as a payer swipes to it) and presses Pay. Returns the payment the sheet started, whose state
 * tells the transaction (the payer reads its code from an SMS; the test from the backend by it).
 */
internal fun SdkUnderTest.payWith(pick: (CarouselItem) -> Boolean): PaymentInteractor {
    val sheet = shown<InappsPaymentFragment>()
    val carousel = sheet.find<RecyclerView>(R.id.recyclerView)
    @Suppress("UNCHECKED_CAST")
    val items = { (carousel.adapter as ListAdapter<CarouselItem, *>).currentList }
    awaitUntil(message = { "no such method on the sheet: ${items()}" }) { items().any(pick) }
    val position = items().indexOfFirst(pick)
    carousel.scrollToPosition(position)
    idle()
    carousel.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
    sheet.find<View>(R.id.ypayInappsPaymentButtonPay).performClick()
    idle()
    return ViewModelProvider(sheet)[InappsPaymentViewModel::class.java].paymentInteractor
}

internal fun savedCard(last4: String): (CarouselItem) -> Boolean =
    { it is CarouselItem.PaymentMethod.Card.UserCard && it.cardInfo.endsWith(last4) }

/**
 * An anonymous payer on the payment sheet. The splash sends a signed-out payer to the login
 * onboarding, and nothing there leads to the sheet without signing in; the sheet is opened here
 * the way the splash opens it for a payer it lets pay (a new root chain with the payment route).
 */
internal fun SdkUnderTest.openSheetAnonymously() {
    launch().awaitScreen("LoginOnBoardingFragment")
    val payment = feature<PaymentFeature>()
    component.fullscreenRouter.newRootChain(payment.createPaymentRoute())
    awaitScreen("InappsPaymentFragment")
}

/** Every text a view shows, its children's in order. */
internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> List(childCount, ::getChildAt).flatMap { it.texts() }
    else -> emptyList()
}
