package com.yandex.pay.inapps.core.network.polling

/**
 * Polling gave up (its timeout passed) before a response ended it.
 */
internal class PollingException(message: String) : Exception(message)
