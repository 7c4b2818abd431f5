package com.yandex.pay.inapps.base.core.models.annotation

/**
 * Clickable annotations in the SDK's texts: [value] is the value of the `<annotation>` span in the
 * string resource, [link] the page it opens.
 */
internal enum class AnnotationType(val value: String, val link: String) {
    SPLIT_DISCOUNT_TERMS_OF_PROMOTION(
        value = "terms_of_promotion",
        link = "https://legal.example/split_discount_terms/",
    ),
}
