package com.yandex.pay.inapps.feature.nfc.impl.internal.tools

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.pay.inapps.feature.nfc.api.models.NfcResult
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.IProvider
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.NfcParser
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.exceptions.TlvException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Observes the activity's lifecycle and, while a reader session is open and the activity is
 * resumed, keeps NFC reader mode on. A card put to the device is read over IsoDep by [NfcParser];
 * its number and expiry come out of [newCardIncome] and end the session. A card that can't be read
 * leaves the session waiting for the next one.
 */
internal class NfcController @Inject constructor(
    private val applicationContext: Context,
    private val isNfcSupportedUseCase: IsNfcSupportedUseCase,
) : DefaultLifecycleObserver {

    private val mutableState = MutableStateFlow(NfcScanState.Idle)
    val state: StateFlow<NfcScanState> = mutableState.asStateFlow()

    private val mutableNewCardIncome = MutableSharedFlow<NfcResult>(extraBufferCapacity = 1)
    val newCardIncome: SharedFlow<NfcResult> = mutableNewCardIncome.asSharedFlow()

    @Volatile
    private var sessionOpen = false

    @Volatile
    private var resumedActivity: Activity? = null

    fun startNfcReaderSession() {
        sessionOpen = true
        updateReaderMode()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumedActivity = owner as? Activity
        // Coming back from the system settings is when NFC may have been switched on.
        updateReaderMode()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (sessionOpen) {
            resumedActivity?.let { activity -> adapter()?.disableReaderMode(activity) }
        }
        resumedActivity = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        sessionOpen = false
        mutableState.value = NfcScanState.Idle
    }

    private fun adapter(): NfcAdapter? =
        if (isNfcSupportedUseCase()) NfcAdapter.getDefaultAdapter(applicationContext) else null

    private fun updateReaderMode() {
        if (!sessionOpen) return
        val adapter = adapter()
        when {
            adapter == null -> mutableState.value = NfcScanState.Idle
            !adapter.isEnabled -> mutableState.value = NfcScanState.Disabled
            else -> {
                resumedActivity?.let { activity ->
                    adapter.enableReaderMode(activity, ::onTagDiscovered, READER_FLAGS, null)
                }
                mutableState.value = NfcScanState.Enabled
            }
        }
    }

    /**
     * Called by the system on its own thread, so the card is read here without blocking the UI.
     */
    private fun onTagDiscovered(tag: Tag) {
        if (!sessionOpen) return
        val isoDep = IsoDep.get(tag) ?: return
        mutableState.value = NfcScanState.ScanInProgress
        val card = try {
            isoDep.use {
                it.connect()
                NfcParser(IProvider(it::transceive), contactLess = true).readEmvCard()
            }
        } catch (e: IOException) {
            null
        } catch (e: TlvException) {
            null
        }
        if (card == null) {
            mutableState.value = NfcScanState.Enabled
            return
        }
        sessionOpen = false
        resumedActivity?.let { activity ->
            activity.runOnUiThread { adapter()?.disableReaderMode(activity) }
        }
        mutableNewCardIncome.tryEmit(NfcResult(cardNumber = card.cardNumber, date = card.cardExpire))
        mutableState.value = NfcScanState.Idle
    }

    private companion object {
        const val READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }
}
