/*
 * Runs ValidateContactUseCase with both email and phone required and compares whole Validation
 * values, so expected failures are listed email first, then phone, as the required fields are
 * passed.
 */
package com.yandex.pay.inapps.base

import com.yandex.pay.inapps.base.core.models.contacts.ContactData
import com.yandex.pay.inapps.base.core.models.contacts.FailedReason
import com.yandex.pay.inapps.base.core.models.contacts.FailedValidation
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.contacts.Validation
import com.yandex.pay.inapps.base.core.models.contacts.ValidationStatus
import com.yandex.pay.inapps.base.core.usecases.contacts.ValidateContactUseCase
import com.yandex.pay.inapps.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.inapps.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A billing contact is checked against the fields the order requires: bad or missing email and
 * phone each give their error, a good contact passes.
 */
@RunWith(RobolectricTestRunner::class)
class BillingContactValidationTest {
    private val dispatchers = DefaultCoroutineDispatchers()
    /**
     * The contact use case is built from the separate phone and email validators, all sharing one
     * set of dispatchers.
     */
    private val validate = ValidateContactUseCase(dispatchers, ValidatePhoneUseCase(dispatchers), ValidateEmailUseCase(dispatchers))

    /**
     * Every check requires both EMAIL and PHONE, so each test covers both fields at once.
     */
    private fun check(email: String?, phone: String?) = runBlocking {
        validate.execute(Contact(email, phone), listOf(Field.EMAIL, Field.PHONE))
    }

    /**
     * Builds the expected Error status: one FailedValidation per field and reason pair, in the
     * order given.
     */
    private fun failed(vararg failures: Pair<Field, FailedReason>) =
        Validation(ValidationStatus.Error(failures.map { (field, reason) -> FailedValidation(field, reason) }))

    @Test
    fun badEmailAndPhoneAreInvalid() {
        // Present but malformed values are INVALID, not EMPTY.
        assertEquals(
            failed(Field.EMAIL to FailedReason.INVALID, Field.PHONE to FailedReason.INVALID),
            check("payer.example.com", "call me"),
        )
    }

    @Test
    fun missingEmailAndPhoneAreEmpty() {
        // Both null and the empty string count as EMPTY.
        assertEquals(failed(Field.EMAIL to FailedReason.EMPTY, Field.PHONE to FailedReason.EMPTY), check(null, ""))
    }

    @Test
    fun goodContactPasses() {
        // A phone with a leading plus, spaces and a hyphen passes, so these formatting characters
        // are accepted.
        assertEquals(Validation(ValidationStatus.Success), check("payer@example.com", "+7 900 123-45-67"))
    }

    /**
     * Minimal ContactData holding just the two values each test sets.
     */
    private class Contact(override val email: String?, override val phone: String?) : ContactData
}
