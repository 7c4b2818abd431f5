package com.yandex.pay.inapps.core.navigation.fullscreen

import com.yandex.pay.inapps.core.navigation.Navigator

/**
 * Carries out the commands of [FullscreenRouter] in the activity.
 */
internal interface FullscreenNavigator : Navigator<FullscreenCommand>
