package com.yandex.pay.inapps.base.core.usecases.network.contacts

import com.yandex.pay.inapps.base.core.models.contacts.Contact
import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase

/**
 * The signed-in payer's contacts.
 */
internal class GetContactsUseCase(
    backendUseCase: BackendUseCase<Unit, *, *, List<Contact>>,
) : BackendMediatorUseCase<Unit, List<Contact>>(backendUseCase)
