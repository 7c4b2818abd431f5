package com.yandex.pay.inapps.base.core.models.cards

/**
 * How a card may be authorized: by its number, or by a network token.
 */
enum class AuthMethod {
    PanOnly,
    CloudToken,
}
