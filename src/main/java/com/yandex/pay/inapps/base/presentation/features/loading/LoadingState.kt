package com.yandex.pay.inapps.base.presentation.features.loading

import android.graphics.drawable.Drawable

/**
 * State for [BaseLoadingFragment].
 */
internal data class LoadingState(
    val titleId: Int? = null,
    val subTitleId: Int? = null,
    val avatarDrawable: Drawable? = null,
    val isBackButtonEnabled: Boolean = false,
)
