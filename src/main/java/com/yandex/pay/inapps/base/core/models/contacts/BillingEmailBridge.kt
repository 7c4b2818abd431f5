/*
 * Passes billing email strings through a shared flow. With replay 1, a new collector first
 * receives the most recently emitted email.
 */
package com.yandex.pay.inapps.base.core.models.contacts

import kotlinx.coroutines.flow.MutableSharedFlow

internal class BillingEmailBridge(
    val billingEmailFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingEmailBridge) return false

        if (billingEmailFlow != other.billingEmailFlow) return false

        return true
    }

    override fun hashCode(): Int {
        return billingEmailFlow.hashCode()
    }

    override fun toString(): String {
        return "BillingEmailBridge(billingEmailFlow=$billingEmailFlow)"
    }
}
