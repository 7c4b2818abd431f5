package com.yandex.pay.inapps.feature.splitview.model

/**
 * Status of one payment of a split plan. Its name travels in parcels (valueOf on the way back).
 */
public enum class SplitStatus {
    PAID,
    COMING,
    FAILED,
    CANCELED,
}
