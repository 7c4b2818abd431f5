package com.yandex.pay.inapps.base.core.repositories.order

import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository

/**
 * The contact fields the current order requires.
 */
internal abstract class RequiredFieldsRepository(
    initialState: RequiredFields,
) : BaseStateFlowRepository<RequiredFields>(initialState)
