/*
 * Wraps a form id string whose value is public and which is not marked serializable.
 */
package com.yandex.pay.inapps.core.network.models.session

@JvmInline
public value class FormId(public val value: String)
