/*
 * Singleton operations repository whose state starts as an empty map.
 */
package com.yandex.pay.inapps.base.data.repositories.operations

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Suppress("UNCHECKED_CAST")
@Singleton
internal class OperationsRepositoryImpl @Inject constructor() :
    OperationsRepository(mapOf())
