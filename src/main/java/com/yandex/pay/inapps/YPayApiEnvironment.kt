package com.yandex.pay.inapps

/**
 * The backend a merchant's payments go to.
 */
public enum class YPayApiEnvironment {
    PROD,
    SANDBOX,
}
