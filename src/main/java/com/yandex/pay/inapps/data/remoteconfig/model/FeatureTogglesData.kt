/*
 * Groups four nullable Boolean toggles, so each one holds true, false or null.
 */
package com.yandex.pay.inapps.data.remoteconfig.model

data class FeatureTogglesData (
    private val isUserSbpTokensEnabled: Boolean?,
    private val isSplitDiscountEnabled: Boolean?,
    private val isTrialToggleFeatureEnabled: Boolean?,
    private val isCashbackV2FeatureEnabled: Boolean?
)
