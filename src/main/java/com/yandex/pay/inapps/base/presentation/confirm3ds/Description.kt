package com.yandex.pay.inapps.base.presentation.confirm3ds

import androidx.annotation.StringRes

/**
 * Texts above the challenge page; a null one hides its line. The third value is carried for the
 * screen's variants and not shown by this layout.
 */
internal data class Description(
    @StringRes val title: Int?,
    @StringRes val subTitle: Int?,
    @StringRes val caption: Int?,
)
