package com.yandex.pay.inapps.feature.nfc.impl.internal.tools

/**
 * What the scanning screen shows: nothing to scan with (Idle), NFC switched off (Disabled), waiting
 * for a card (Enabled), or a card being read (ScanInProgress).
 */
internal enum class NfcScanState {
    Idle,
    Disabled,
    Enabled,
    ScanInProgress,
}
