/*
 * User settings feature graph whose one method builds the wizard settings route without taking any
 * arguments.
 */
package com.yandex.pay.inapps.base.presentation.navigation.api

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.ScreenRoute

public interface UserSettingsFeature : FeaturesGraph {
    public fun createWizardSettingsRoute(): ScreenRoute
}
