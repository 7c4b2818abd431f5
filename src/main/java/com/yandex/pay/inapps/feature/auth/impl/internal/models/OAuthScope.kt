package com.yandex.pay.inapps.feature.auth.impl.internal.models

import kotlin.jvm.JvmInline

/**
 * OAuth scopes set.
 */
@JvmInline
internal value class OAuthScope(val value: Set<String>)
