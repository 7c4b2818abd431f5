/*
 * An empty marker class with no state, whose instances compare by identity.
 */
package com.yandex.pay.inapps.base.core.models.cashback

class PlusUserSubscribeInfo
