package com.yandex.pay.inapps.core.network.models.trust

import androidx.annotation.RawRes

/**
 * The raw resource that holds the key used when binding a card.
 */
data class CardBindingEncodedKey(@RawRes val resourceId: Int)
