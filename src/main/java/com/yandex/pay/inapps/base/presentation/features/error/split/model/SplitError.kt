package com.yandex.pay.inapps.base.presentation.features.error.split.model

/**
 * Why split payment cannot go on: it is not offered for the order, or the phone number could not
 * be verified (the SMS code challenge failed earlier).
 */
internal sealed interface SplitError {
    object SplitNotAvailable : SplitError
    object PhoneNumberNotVerified : SplitError
}
