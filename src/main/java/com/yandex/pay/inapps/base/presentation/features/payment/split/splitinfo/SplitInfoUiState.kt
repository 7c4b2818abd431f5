/*
 * Screen state whose only flag, isUpgraded, decides which title text the split info fragment
 * renders.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo

internal data class SplitInfoUiState(
    val isUpgraded: Boolean,
)
