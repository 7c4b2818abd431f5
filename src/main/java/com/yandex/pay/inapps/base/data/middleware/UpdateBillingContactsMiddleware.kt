/*
 * Rebuilds the billing contacts state whenever the contacts state or the required fields change.
 * The two flows are combined. A contacts state that is not Data is skipped. For each Data state
 * the code picks the selected contact from the user's saved settings and validates every contact
 * against the billing fields. It then replaces the repository state with the result. Nothing
 * happens until bindOnScope launches the pipeline in a scope.
 */
package com.yandex.pay.inapps.base.data.middleware

import com.yandex.pay.inapps.base.core.models.contacts.BillingContact
import com.yandex.pay.inapps.base.core.models.contacts.BillingContactsState
import com.yandex.pay.inapps.base.core.models.contacts.Contact
import com.yandex.pay.inapps.base.core.models.contacts.ContactsState
import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.inapps.base.core.usecases.contacts.GetContactsStateFlowUseCase
import com.yandex.pay.inapps.base.core.usecases.contacts.ValidateContactUseCase
import com.yandex.pay.inapps.base.core.usecases.order.GetRequiredFieldsFlowUseCase
import com.yandex.pay.inapps.base.data.repositories.settings.UserSettingsRepository
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.mvi.usecases.execute
import com.yandex.pay.inapps.core.network.models.contacts.ContactId
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

/**
 * Middleware that receives contacts, validates them and stores the billing contacts state.
 */
@Singleton
internal class UpdateBillingContactsMiddleware @Inject constructor(
    private val getContactsStateFlowUseCase: GetContactsStateFlowUseCase,
    private val getRequiredFieldsFlowUseCase: GetRequiredFieldsFlowUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val validateContactUseCase: ValidateContactUseCase,
    private val billingContactsRepository: BillingContactsRepository,
    private val iAuthFacade: IAuthFacade,
) : Middleware {

    /**
     * combine calls combineStates with the latest pair of values on every change and discards its
     * Unit result, so all the output goes through billingContactsRepository.
     */
    override fun bindOnScope(scope: CoroutineScope): Job = getContactsStateFlowUseCase.execute()
        .combine(
            getRequiredFieldsFlowUseCase.execute(),
            ::combineStates,
        ).launchIn(scope)

    private suspend fun combineStates(state: ContactsState, fields: RequiredFields) {
        // Any state other than Data leaves the repository untouched, so the last billing state
        // written stays in place.
        if (state !is ContactsState.Data) return
        reduceData(state.value, fields)
    }

    private suspend fun reduceData(
        contacts: Map<ContactId, Contact>,
        fields: RequiredFields,
    ) {
        // When the user is not authorized there is no token and so no saved id, which makes
        // selection fall back to the first contact.
        val authorization = (iAuthFacade.currentAuthorization as? AuthorizationState.Authorized)
        val selectedContactId = authorization?.let {
            val settings = userSettingsRepository.getData(it.token).awaitOrNull()
            settings?.billingContactId
        }

        // Falls back to the first contact when the saved one is missing
        val contact = selectedContactId?.let { contacts[it] }
        // Example: with contacts {A, B} and a saved id C that is not among them, targetId becomes
        // A, the first key in map iteration order; an empty map gives null.
        val targetId = contact?.id ?: contacts.entries.firstOrNull()?.key

        // Every contact is validated against the current billing fields, so a change in the
        // required fields alone re-validates all contacts.
        val billingContacts = contacts.mapValues { (_, contact) ->
            BillingContact(
                baseContact = contact,
                validation = validateContactUseCase.execute(contact, fields.billingFields),
                isSelected = targetId != null && contact.id == targetId,
            )
        }.toMutableMap()

        // The lambda ignores the previous state and writes a whole new Data map, so contacts that
        // drop out upstream also leave the billing state.
        billingContactsRepository.reduce { BillingContactsState.Data(billingContacts) }
    }
}
