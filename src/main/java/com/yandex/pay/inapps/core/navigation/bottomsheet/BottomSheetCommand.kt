package com.yandex.pay.inapps.core.navigation.bottomsheet

import com.yandex.pay.inapps.core.navigation.ScreenRoute

/**
 * Commands are applied one at a time, in list order, by the navigator.
 */
public sealed interface BottomSheetCommand {

    public object CloseBottomSheet : BottomSheetCommand

    /**
     * Matched against destination deep links; the topmost matching entry becomes the top of the
     * back stack.
     */
    public data class BackToScreen(
        val rootLink: String,
    ) : BottomSheetCommand

    /**
     * Only passed to the result dispatcher; the back stack is left unchanged.
     */
    public data class DispatchResult(
        val bottomSheetResult: BottomSheetResult,
    ) : BottomSheetCommand

    public object Back : BottomSheetCommand // для вызова с экрана из разных мест. Загружает предыдущий экран

    public data class NavToGlobalScreen(
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand // переход на экран в NavGraph

    public data class NavLocalScreen(
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand // переход на экран в SubNavGraph

    public data class NewRootChain( // стартовый экран основной цепочки
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand

    public data class RestartFlow( // локальный апдейт цепочки на стартовый экран. По дефолту очищает локальный backStack
        val screenRoute: ScreenRoute,
    ) : BottomSheetCommand
}
