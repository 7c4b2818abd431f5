package com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models

import android.os.Parcelable

/**
 * A message a payment page posts to the SDK through a javascript interface.
 */
abstract class PostMessage : Parcelable
