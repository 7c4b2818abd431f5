package com.yandex.pay.inapps.core.network.session

import com.yandex.pay.inapps.core.network.models.session.FormId

/**
 * Holds the id of the payment form currently shown: a new id when the form starts or restarts,
 * none once it is closed.
 */
class FormIdHolder internal constructor(
    private val generator: FormIdGenerator,
) {
    @Volatile
    private var formId: FormId? = null

    fun getFormId(): FormId? = formId

    fun onFormStarted() {
        formId = generator.generateRealFormId()
    }

    fun onFormRestarted() {
        formId = generator.generateRealFormId()
    }

    fun onFormClosed() {
        formId = null
    }
}
