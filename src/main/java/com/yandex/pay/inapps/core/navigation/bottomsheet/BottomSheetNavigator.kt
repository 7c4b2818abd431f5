package com.yandex.pay.inapps.core.navigation.bottomsheet

import com.yandex.pay.inapps.core.navigation.Navigator

/**
 * Carries out the commands of [BottomSheetRouter] inside the bottom sheet.
 */
interface BottomSheetNavigator : Navigator<BottomSheetCommand>
