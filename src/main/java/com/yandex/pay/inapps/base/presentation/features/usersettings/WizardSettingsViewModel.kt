/*
 * Builds a diagnostics list of four entries (session id, form id, host app package and version,
 * SDK version with API level) and lets the user copy one entry or all of them to the clipboard.
 * initSettings must run first: it builds the entries inside an intent block and replaces the whole
 * state through a reducer. Both click handlers read the current state from store.stateFlow, so
 * before initSettings they see an empty list. Each copy calls copyToClipboard on the given Context
 * and then sends a snackbar event through SnackbarDataEmitter.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.utils.ext.copyToClipboard
import com.yandex.pay.inapps.core.utils.ext.hostAppVersion
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The assisted factory passes in savedStateHandle when it creates the view model, and the
 * injection graph supplies the rest. The state starts with an empty list, which the click handlers
 * treat as having nothing to copy.
 */
internal class WizardSettingsViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    private val sessionId: SessionId,
    private val formIdHolder: FormIdHolder,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<WizardSettingsState, Nothing>(
    initialState = WizardSettingsState(
        wizardSettingsList = emptyList(),
    ),
    storeConfig = storeConfig,
    router = router
) {
    /**
     * Callers create this view model through this factory, because the SavedStateHandle comes from
     * them at creation time and not from the graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<WizardSettingsViewModel>

    fun initSettings(context: Context) {
        intent {
            // The entries are built before the reducer so that the reducer only assembles the new
            // state. The list order below is the display order and also the order that
            // onCopyAllClicked joins.
            val sessionIdListItem = buildSessionIdItem()
            val formIdListItem = buildFormIdItem()
            val hostApplicationInfoListItem = buildHostAppItem(context)
            val sdkVersionInfoListItem = buildSdkVersionItem(context)
            reducer {
                WizardSettingsState(
                    wizardSettingsList = listOf(
                        sessionIdListItem,
                        formIdListItem,
                        hostApplicationInfoListItem,
                        sdkVersionInfoListItem,
                    ),
                )
            }
        }
    }

    /**
     * Finds the entry by id in the current state. If no entry matches, or the match is not an
     * Item, it returns without copying and shows no snackbar.
     */
    fun onWizardSettingsClicked(id: WizardSettingsItem.Id, context: Context) {
        val textToCopy = store.stateFlow.value.wizardSettingsList
            .firstOrNull { it.id == id }
            ?.let { it as? WizardSettingsItem.Item }
            ?.copyText ?: return

        context.copyToClipboard(textToCopy)
        snackbarDataEmitter.emitSnackbarData(
            snackbarEvent = SnackbarEvent.Show(R.string.ypay_copied),
        )
    }

    /**
     * Joins the copyText of every Item with ", ", for example "session_id=abc, form_id=null,
     * host_app=…". On an empty list it copies an empty string and still shows the snackbar.
     */
    fun onCopyAllClicked(context: Context) {
        val textToCopy = store.stateFlow.value.wizardSettingsList
            .mapNotNull { it as? WizardSettingsItem.Item }
            .joinToString(", ") { it.copyText }

        context.copyToClipboard(textToCopy)
        snackbarDataEmitter.emitSnackbarData(
            snackbarEvent = SnackbarEvent.Show(R.string.ypay_copied),
        )
    }

    private fun buildSessionIdItem(): WizardSettingsItem = WizardSettingsItem.Item(
        id = WizardSettingsItem.Id.SESSION_ID,
        title = "Session ID",
        subtitle = sessionId.value,
        copyText = "session_id=${sessionId.value}"
    )

    /**
     * When there is no form id, the subtitle shows "Empty!" but copyText writes the literal
     * "null", so the copied text keeps the key=value form.
     */
    private fun buildFormIdItem(): WizardSettingsItem = WizardSettingsItem.Item(
        id = WizardSettingsItem.Id.FORM_ID,
        title = "Form ID",
        subtitle = formIdHolder.getFormId()?.value ?: "Empty!",
        copyText = "form_id=${formIdHolder.getFormId()?.value ?: "null"}"
    )

    private fun buildHostAppItem(context: Context): WizardSettingsItem = WizardSettingsItem.Item(
        id = WizardSettingsItem.Id.HOST_APP,
        title = "Host owner:",
        subtitle = "${context.packageName} (${context.hostAppVersion()})",
        copyText = "host_app=${context.packageName}(${context.hostAppVersion()})"
    )

    /**
     * version is a fixed string, while the API level is read at call time from the host app's
     * manifest meta-data.
     */
    private fun buildSdkVersionItem(context: Context): WizardSettingsItem {
        val version = "1.2.0"
        // Bundle.getInt returns 0 when the key is absent, so a missing entry shows as "api level
        // 0".
        val apiLevel = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData.getInt("com.yandex.pay.VERSION")

        return WizardSettingsItem.Item(
            id = WizardSettingsItem.Id.SDK_VERSION,
            title = "Sdk version:",
            subtitle = "$version (api level $apiLevel)",
            copyText = "sdk_version=$version(api_level=$apiLevel)"
        )

    }

    private companion object
}
