package com.yandex.pay.inapps.base.data.repositories.operations

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository

/**
 * Every instance starts with an empty map.
 */
@Suppress("UNCHECKED_CAST")
internal class OperationsRepositoryImpl :
    OperationsRepository(mapOf())
