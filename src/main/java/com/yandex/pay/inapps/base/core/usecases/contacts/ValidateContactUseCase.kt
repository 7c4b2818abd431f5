/*
 * Validates a contact's data against only the requested fields, on the default dispatcher. Each
 * field goes to the email or phone validator, and only error results are kept. An empty failure
 * list becomes Success; otherwise Error carries every failure, wrapped in Validation.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts

import com.yandex.pay.inapps.base.core.models.contacts.ContactData
import com.yandex.pay.inapps.base.core.models.contacts.FailedValidation
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.inapps.base.core.models.contacts.Validated
import com.yandex.pay.inapps.base.core.models.contacts.Validation
import com.yandex.pay.inapps.base.core.models.contacts.ValidationStatus
import com.yandex.pay.inapps.core.mvi.usecases.UseCaseTwoParams
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class ValidateContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val validatePhoneUseCase: ValidatePhoneUseCase,
    private val validateEmailUseCase: ValidateEmailUseCase
) : UseCaseTwoParams<ContactData, List<Field>, Validated>(
    dispatcher = dispatchers.default
) {
    override suspend fun run(
        param1: ContactData,
        param2: List<Field>
    ): Validated {

        val failedFields = getFailedFields(param1, param2)

        // An empty fields list checks nothing and so always yields Success.
        val validationState = if (failedFields.isEmpty()) {
            ValidationStatus.Success
        } else {
            ValidationStatus.Error(failedFields = failedFields)
        }

        return Validation(validationState)
    }

    private suspend fun getFailedFields(
        contactData: ContactData,
        fields: List<Field>
    ): List<FailedValidation> {

        // Fields are validated one after another in list order. A repeated field is validated
        // again and can add a duplicate failure. The when has no else branch, so any new Field
        // value needs its own branch here.
        val validationResults: List<FieldValidationStatus> = fields.map { field ->
            when (field) {
                Field.EMAIL -> validateEmailUseCase.execute(contactData)
                Field.PHONE -> validatePhoneUseCase.execute(contactData)
            }
        }

        // Success results are dropped. Failures keep the order of the fields list, e.g. [EMAIL,
        // PHONE] with both bad gives the email failure first.
        return validationResults
            .filterIsInstance<FieldValidationStatus.Error>()
            .map { it.failedValidation }
    }

}
