/*
 * Catalogue of analytics events for the NFC card reader. Events with no data are singleton
 * objects. The two events that carry a boolean are classes, created per report, which store the
 * value as the string "true" or "false" under a parameter key. Every event name comes from the
 * private Name object. The description strings go into NfcEvent, which keeps them private; only
 * the name and additionalParams override members of Event.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.metrica

internal object EventNfcReaderFeature {

    internal object CardDetected : NfcEvent(
        Name.CARD_DETECTED,
        description = "Пользователь поднес карту"
    )

    internal object LeaveToSettings : NfcEvent(
        Name.LEAVE_TO_SETTINGS,
        description = "пользователь открыл настройки для включения Nfc"
    )

    internal object NfcAdapterTurnOn : NfcEvent(
        Name.NFC_ADAPTER_TURN_ON,
        description = "Nfc adapter включен"
    )

    internal object CancelScanByButton : NfcEvent(
        Name.CANCEL_SCAN_BY_BUTTON,
        description = "Процесс сканирования прерван переходом через кнопку - 'Ввести вручную'"
    )

    internal object CancelScanByNavigation : NfcEvent(
        Name.CANCEL_SCAN_BY_NAVIGATION,
        description = "Процесс сканирования прерван переходом назад"
    )

    internal object NfcScannerOpened : NfcEvent(
        Name.NFC_SCANNER_OPENED,
        description = "Открыт экран Nfc"
    )

    internal object SuccessScan : NfcEvent(
        Name.SUCCESS_SCAN,
        description = "Успешное распознавание"
    )

    /**
     * Example: NfcSupported(false) carries additionalParams of "is_supported" to "false".
     */
    internal class NfcSupported(isSupported: Boolean) : NfcEvent(
        name = Name.IS_SUPPORTED,
        mapOf(
            Param.IS_SUPPORTED to isSupported.toString()
        ),
        description = "Присутствие Nfc модуля на девайсе"
    )

    /**
     * Same shape as NfcSupported: NfcAdapterEnabledAtStart(true) carries "is_enabled" to "true".
     */
    internal class NfcAdapterEnabledAtStart(isEnabled: Boolean) : NfcEvent(
        name = Name.NFC_ADAPTER_ENABLED_AT_START,
        mapOf(
            Param.IS_ENABLED to isEnabled.toString()
        ),
        description = "Nfc adapter включен при входе на экран сканирования"
    )

    /**
     * Every value shares the nfc_reader_feature_ prefix. Editing a value changes the name under
     * which that event is reported.
     */
    private object Name {

        const val IS_SUPPORTED = "nfc_reader_feature_is_supported"
        const val NFC_ADAPTER_ENABLED_AT_START = "nfc_reader_feature_nfc_adapter_enabled_at_start"
        const val NFC_SCANNER_OPENED = "nfc_reader_feature_nfc_scanner_opened"
        const val NFC_ADAPTER_TURN_ON = "nfc_reader_feature_nfc_adapter_turn_on"
        const val LEAVE_TO_SETTINGS = "nfc_reader_feature_leave_to_settings"
        const val CARD_DETECTED = "nfc_reader_feature_card_detected"
        const val SUCCESS_SCAN = "nfc_reader_feature_success_scan"
        const val CANCEL_SCAN_BY_BUTTON = "nfc_reader_feature_cancel_scan_by_button"
        const val CANCEL_SCAN_BY_NAVIGATION = "nfc_reader_feature_cancel_scan_by_navigation"

    }

    /**
     * Keys used inside additionalParams of the boolean-carrying events.
     */
    private object Param {
        const val IS_SUPPORTED = "is_supported"
        const val IS_ENABLED = "is_enabled"
    }
}
