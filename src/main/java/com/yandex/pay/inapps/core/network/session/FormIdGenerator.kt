/*
 * Builds form ids by joining the injected session id and the current time mark with a dot.
 */
package com.yandex.pay.inapps.core.network.session

import com.yandex.pay.inapps.core.network.models.session.FormId
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.utils.markNow
import javax.inject.Inject

internal class FormIdGenerator @Inject constructor(
    private val sessionId: SessionId,
) {

    fun generateRealFormId(): FormId {
        // Ids from one generator share the session prefix and differ only in the time part after
        // the dot.
        return FormId(
            value = "${sessionId.value}.${markNow().value}",
        )
    }
}
