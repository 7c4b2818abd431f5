/*
 * Singleton holder for required order fields, starting from a RequiredFields built with its
 * default constructor arguments.
 */
package com.yandex.pay.inapps.base.data.repositories.order

import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.base.core.repositories.order.RequiredFieldsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class RequiredFieldsRepositoryImpl @Inject constructor() :
    RequiredFieldsRepository(RequiredFields())
