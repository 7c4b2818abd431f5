/*
 * Fetches the user's contacts from YPayApi. The input is Unit, so transformRequest builds a fresh
 * GetUserContactsRequest on every call. performRequest returns the API result unchanged.
 * transformResponse converts each contact DTO to a Contact.
 */
package com.yandex.pay.inapps.base.network.usecases.contact

import com.yandex.pay.inapps.base.core.models.contacts.Contact
import com.yandex.pay.inapps.base.network.converters.UserContactConverter
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.ContactsResponseDto
import com.yandex.pay.inapps.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetContactsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactConverter: UserContactConverter,
    private val api: YPayApi
) : BackendUseCase<Unit, GetUserContactsRequest, ContactsResponseDto, List<Contact>>(
    dispatchers
) {

    override fun transformRequest(params: Unit): GetUserContactsRequest {
        return GetUserContactsRequest()
    }

    override suspend fun performRequest(
        request: GetUserContactsRequest
    ): Result<ContactsResponseDto> {
        return api.getUserContacts(request)
    }

    override fun transformResponse(response: ContactsResponseDto): List<Contact> {
        // Keeps order and count, and an empty contacts list gives an empty list; each element goes
        // through contactConverter.reverse.
        return response.contacts.map(contactConverter::reverse)
    }
}
