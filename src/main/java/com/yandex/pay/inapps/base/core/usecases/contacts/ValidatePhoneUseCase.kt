/*
 * Checks the phone field of a ContactData on the default dispatcher and returns Success or an
 * Error tagged with Field.PHONE. A null or empty value gives EMPTY. A value that fails the
 * global-number check and has a digit count outside 11 to 12 gives INVALID.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts

import android.telephony.PhoneNumberUtils
import com.yandex.pay.inapps.base.core.models.contacts.ContactData
import com.yandex.pay.inapps.base.core.models.contacts.FailedReason
import com.yandex.pay.inapps.base.core.models.contacts.FailedValidation
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class ValidatePhoneUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
) : UseCase<ContactData, FieldValidationStatus>(dispatchers.default) {

    override suspend fun run(params: ContactData): FieldValidationStatus {
        return validatePhone(params.phone)
    }

    private fun validatePhone(phone: String?): FieldValidationStatus {
        if (phone.isNullOrEmpty()) {
            return FieldValidationStatus.Error(
                FailedValidation(reason = FailedReason.EMPTY, field = Field.PHONE)
            )
        }
        // A value the global check rejects still passes if it has 11 or 12 digits. Only digits are
        // counted, so "8 999 123 45 67" has 11 digits and succeeds, while "12345" has 5 and fails.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            val digitsCount = phone.filter { it.isDigit() }.length
            if (digitsCount !in 11..12) {
                return FieldValidationStatus.Error(
                    FailedValidation(reason = FailedReason.INVALID, field = Field.PHONE)
                )
            }
        }
        return FieldValidationStatus.Success
    }
}
