package com.yandex.pay.inapps

/**
 * An event-listener interface, which can deliver a *specific* [PaymentSession] instance within
 * appropriate [SessionListenerArgs] to the Bolt UI, performing its requests.
 *
 * For some flows, in which UX developer has own hierarchy of UI tools, a conception of "standalone"
 * session is not available. It is not possible to deliver the session, when developer wants not in
 * the moment of creating, but at the moment, when Bolt UI asks for, indeed. In this case UX
 * developer should setup listener in Bolt UI tools by specific API methods and then this listener
 * would be used by Bolt UI for delivering necessary [PaymentSession] instances to launch the
 * contract.
 */
interface SessionListener {
    /**
     * Receives the session to deliver. When the caller of PaymentSession.bindTo passes no args,
     * selectedPaymentMethods holds only PaymentMethodType.CARD.
     */
    fun bindTo(session: PaymentSession, args: SessionListenerArgs)
}
