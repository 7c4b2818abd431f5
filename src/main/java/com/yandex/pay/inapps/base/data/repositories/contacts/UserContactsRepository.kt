/*
 * Loads the user's contacts with GetContactsUseCase and exposes them as a map from ContactId to
 * Contact, handing scopes.appScope to OldSchoolRepository. loadData receives the token but does
 * not read it.
 */
package com.yandex.pay.inapps.base.data.repositories.contacts

import com.yandex.pay.inapps.base.core.models.contacts.Contact
import com.yandex.pay.inapps.base.core.usecases.network.contacts.GetContactsUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.mvi.repository.OldSchoolRepository
import com.yandex.pay.inapps.core.network.models.contacts.ContactId
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import javax.inject.Singleton

/**
 * associateBy keeps the last contact when several share an id, so three contacts with two distinct
 * ids yield a map of size two.
 */
@Singleton
internal class UserContactsRepository @Inject constructor(
    private val scopes: CoroutineScopes,
    private val getContactsUseCase: GetContactsUseCase,
) : OldSchoolRepository<OAuthToken, Map<ContactId, Contact>>(scopes.appScope) {

    // A failed load yields an empty contact map instead of a failure
    override suspend fun loadData(token: OAuthToken) = Result.success(
        getContactsUseCase.execute(Unit).getOrDefault(emptyList()).associateBy { it.id }
    )
}
