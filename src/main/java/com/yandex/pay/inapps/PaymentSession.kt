package com.yandex.pay.inapps

/**
 * A basic interface for representing Yandex Pay payment session. The main class for communicating
 * with the SDK from a client side.
 *
 * Instance of this interface is used in the following scenarios:
 *
 * - This session represents an in-app payment and does not bound it anywhere else. In this case for
 * launching the contract directly with [YPayLauncher.launch].
 *
 * - Session is bound to the [SessionListener], there [SessionListener.bindTo] will be
 * invoked immediately. This scenario implies that this session would be used by API User internally
 * to deliver session from some remote service.
 */
interface PaymentSession {

    /**
     * [SessionConfig] is the most common config for representing necessary data to perform payments.
     */
    val sessionConfig: SessionConfig

    /**
     * [bindTo] function commits the session to the [SessionListener]. This function represents an
     * entrypoint for features where API User would deliver the payment session from some remote
     * service.
     */
    fun bindTo(listener: SessionListener, args: SessionListenerArgs = SessionListenerArgs())
}
