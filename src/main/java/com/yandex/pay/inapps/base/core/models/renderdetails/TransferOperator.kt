/*
 * Holds optional transfer operator details, where every field, phone list included, is nullable.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

data class TransferOperator(val inn: String?, val name: String?, val address: String?, val phones: List<String>?)
