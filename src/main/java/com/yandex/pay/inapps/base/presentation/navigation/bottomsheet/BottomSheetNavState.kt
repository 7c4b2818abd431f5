package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet

/**
 * The bottom sheet container renders nothing itself; its screens come from navigation.
 */
internal class BottomSheetNavState
