package com.yandex.pay.inapps.base.data.repositories.order

import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.base.core.repositories.order.RequiredFieldsRepository

/**
 * Starts from a default-constructed RequiredFields value.
 */
internal class RequiredFieldsRepositoryImpl :
    RequiredFieldsRepository(RequiredFields())
