/*
 * Bare contact details; either value may be null.
 */
package com.yandex.pay.inapps.base.core.models.contacts

internal interface ContactData {
    val email: String?
    val phone: String?
}
