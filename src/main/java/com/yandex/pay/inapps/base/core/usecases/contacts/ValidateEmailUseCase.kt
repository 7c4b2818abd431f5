/*
 * Checks a contact's email on the default dispatcher and returns Success or an Error tagged with
 * the EMAIL field. A missing value is reported separately from a badly formed one.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts

import android.util.Patterns
import com.yandex.pay.inapps.base.core.models.contacts.ContactData
import com.yandex.pay.inapps.base.core.models.contacts.FailedReason
import com.yandex.pay.inapps.base.core.models.contacts.FailedValidation
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class ValidateEmailUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers
) : UseCase<ContactData, FieldValidationStatus>(
    dispatcher = dispatchers.default
) {
    override suspend fun run(params: ContactData): FieldValidationStatus {
        return validateEmail(params.email)
    }

    private fun validateEmail(email: String?): FieldValidationStatus {
        // Null and "" both give EMPTY. A whitespace-only string is not empty, so it reaches the
        // pattern check instead.
        if (email.isNullOrEmpty()) {
            return FieldValidationStatus.Error(FailedValidation(Field.EMAIL, FailedReason.EMPTY))
        }
        // Android's EMAIL_ADDRESS pattern must match the whole string, so "   " or an address with
        // trailing text gives INVALID.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return FieldValidationStatus.Error(FailedValidation(Field.EMAIL, FailedReason.INVALID))
        }
        return FieldValidationStatus.Success
    }

}
