/*
 * Opens a bank's app for an SBP QR payment by filling the bank's deep link template with parts of
 * the QR URL and starting a view intent. launchBank builds the URI first. It returns false if the
 * QR URL has no path or no query, or if no activity can handle the intent. It returns true once
 * the activity has been started.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import javax.inject.Inject

internal class SbpBankLauncher @Inject constructor(
    private val context: Context
) {
    @Suppress("ReturnCount", "SwallowedException")
    internal fun launchBank(
        bank: AvailablePaymentsBank,
        qrUrl: String
    ): Boolean {
        val bankUri = buildLaunchingUri(bank, qrUrl) ?: return false
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // NEW_TASK is set because the intent is started from a plain Context, which need not
            // be an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = bankUri
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // don't do anything
            false
        }
    }

    @Suppress("ReturnCount")
    private fun buildLaunchingUri(
        bank: AvailablePaymentsBank,
        qrUrl: String
    ): Uri? {
        val deepLinkPattern = bank.data.urlTemplate.value
        val qrcId = Uri.parse(qrUrl)?.path?.trimStart('/')
        val qrQueryString = Uri.parse(qrUrl)?.query
        if (qrcId == null || qrQueryString == null) {
            return null
        }

        return Uri.parse(
            deepLinkPattern
                .replace(QRC_ID, qrcId)
                .replace(QUERY_STRING, "?$qrQueryString")
        )
    }

    private companion object {
        const val QUERY_STRING = "{QUERY_STRING}"
        const val QRC_ID = "{QRC_ID}"
    }
}
