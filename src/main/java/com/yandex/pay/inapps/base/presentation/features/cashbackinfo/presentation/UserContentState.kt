/*
 * Data class pairing a hasPlus flag with a nullable trialAccepted flag, compared field by field.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation

public data class UserContentState(
    private val hasPlus: Boolean,
    private val trialAccepted: Boolean?,
)
