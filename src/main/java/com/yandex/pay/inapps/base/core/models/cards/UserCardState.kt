/*
 * Sealed card state type with a stateless Initial singleton case.
 */
package com.yandex.pay.inapps.base.core.models.cards

sealed interface UserCardState {
    object Initial : UserCardState
}
