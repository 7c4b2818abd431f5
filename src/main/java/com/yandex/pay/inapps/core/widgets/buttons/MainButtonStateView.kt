package com.yandex.pay.inapps.core.widgets.buttons

/**
 * View state for Yandex pay main button.
 *
 * Button layout contains the following zones:
 * ____FULL____
 * | TITLE     |
 * | SUBLINE   |
 * ‾‾‾‾‾‾‾‾‾‾‾‾‾
 *
 *
 * ____SMALL___
 * | ICON      |
 * ‾‾‾‾‾‾‾‾‾‾‾‾
 *
 */
data class MainButtonStateView(
    val buttonState: State,
    val size: Size,
    val titleText: String,
    val sublineText: String?,
    val isInverseColors: Boolean = false
) {

    enum class State {
        ENABLED,
        DISABLED,
        LOADING
    }

    /**
     * Order matters here. MainButton maps the XML size attribute onto these by ordinal, so
     * reordering changes the size a layout gets.
     */
    enum class Size {
        FULL,
        SMALL
    }

    companion object {
        /**
         * The default is an enabled, full-size button with an empty title and no subline.
         */
        fun default() = MainButtonStateView(
            buttonState = State.ENABLED,
            size = Size.FULL,
            titleText = "",
            sublineText = null
        )
    }
}
