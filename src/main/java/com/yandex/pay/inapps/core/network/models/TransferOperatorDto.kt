/*
 * Holds optional transfer operator details that kotlinx.serialization reads and writes.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let any field be missing from the input.
 */
@Serializable
internal data class TransferOperatorDto(
  val inn: String? = null,
  val name: String? = null,
  val address: String? = null,
  val phones: List<String>? = null
)
