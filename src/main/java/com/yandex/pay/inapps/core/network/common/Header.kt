package com.yandex.pay.inapps.core.network.common

/**
 * HTTP headers the SDK sends or reads; [value] is the header name on the wire.
 */
enum class Header(val value: String) {
    Connection("Connection"),
    ContentType("Content-Type"),
    Authorization("Authorization"),
    RequestId("X-Request-Id"),
    SessionId("X-Session-Id"),
    FormId("X-Form-Id"),
    ServiceToken("X-Service-Token"),
    OAuthToken("X-OAuth-Token"),
    Uid("X-Uid"),
    SdkVersion("X-Sdk-Version"),
    LibVersion("X-Lib-Version"),
    AppVersion("X-App-Version"),
    Platform("X-Platform"),
    PlatformSdk("X-Platform-Sdk"),
}
