/*
 * Five independent boolean flags, each false unless passed explicitly.
 */
package com.yandex.pay.inapps.base.core.models.cards

data class YaBankData(
    val isYaBank: Boolean = false,
    val isSplit: Boolean = false,
    val isPlus: Boolean = false,
    val isOwner: Boolean = false,
    val isPro: Boolean = false,
)
