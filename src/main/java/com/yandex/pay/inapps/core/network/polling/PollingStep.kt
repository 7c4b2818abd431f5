package com.yandex.pay.inapps.core.network.polling

/**
 * What polling does after a response: stop with it, or ask again after the interval.
 */
enum class PollingStep {
    Done,
    Retry,
}
