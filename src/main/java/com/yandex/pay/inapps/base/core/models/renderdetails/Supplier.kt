/*
 * Holds optional supplier details, where every field, phone list included, may be null.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

data class Supplier(val name: String?, val inn: String?, val phones: List<String>?)
