/*
 * Drives a user settings screen. On creation it sends a show-screen metric and combines two flows,
 * the order's required fields and the selected billing contact, into a list of items held in
 * state. Each new value from either flow rebuilds the whole list, so the screen follows both
 * sources. Clicks are routed by item id: the account item starts login through the base class, and
 * the billing item opens a route taken from the injected destinations map. A title click asks the
 * wizard settings cache whether the wizard settings entry should be visible, and that entry opens
 * a local route.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import com.yandex.pay.inapps.base.core.models.contacts.BillingContact
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.base.core.repositories.settings.WizardSettingsAccessCache
import com.yandex.pay.inapps.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase
import com.yandex.pay.inapps.base.core.usecases.order.GetRequiredFieldsFlowUseCase
import com.yandex.pay.inapps.base.metrica.events.EventUserSettings
import com.yandex.pay.inapps.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.inapps.base.utils.phoneToUiStyle
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.usecases.execute
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.api.BaseLoginViewModel
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/**
 * The destinations map is read with a non-null cast in both click handlers, so each needed feature
 * key must be bound in it or the cast throws on the missing entry.
 */
internal class UserSettingsViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    authFeature: AuthFeature,
    private val getRequiredFieldsFlowUseCase: GetRequiredFieldsFlowUseCase,
    private val getSelectedBillingContactFlowUseCase: GetSelectedBillingContactFlowUseCase,
    private val metrica: Metrica,
    internal val wizardSettingsAccessCache: WizardSettingsAccessCache,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
) : BaseLoginViewModel<UserSettingsState, Any>(
    storeConfig,
    router,
    UserSettingsState.default(),
    metrica,
    authFeature,
) {

    init {
        // Collection starts here once, when the instance is constructed, so the screen fills its
        // items without any call from the view.
        initViewModel()
    }

    /**
     * Ids other than the two constants fall through the when without an else and are ignored.
     */
    fun onListItemClick(itemId: String) {
        when (itemId) {
            ACCOUNT_ITEM_ID -> {
                startLogin("UserSettingsViewModel")
            }
            BILLING_CONTACT_ITEM_ID -> {
                router.navToScreen(
                    (destinations[BillingContactsFeature::class.java] as BillingContactsFeature).createFeatureRoute()
                )
            }
        }
    }

    fun onWizardSettingsClick() {
        router.navToLocalScreen(
            (destinations[UserSettingsFeature::class.java] as UserSettingsFeature).createWizardSettingsRoute()
        )
    }

    override fun onBackPressed() {
        // The close metric is sent before the base class handles back navigation.
        metrica.send(EventUserSettings.CloseScreen)
        super.onBackPressed()
    }

    private fun initViewModel() {
        intent {
            metrica.send(EventUserSettings.ShowScreen)
            // Combine emits only after both flows have produced a value, then again on each later
            // value from either one. Collect keeps this intent running for as long as the flows
            // stay active.
            combine(
                getRequiredFieldsFlowUseCase.execute(),
                getSelectedBillingContactFlowUseCase.execute()
            ) { requiredFields, billingContact ->
                // The billing contact item is shown only when the order asks for billing fields
                val items = mutableListOf<UserSettingsItem>().also {
                    if (requiredFields.billingFields.isNotEmpty()) {
                        it.add(createBillingContactItem(requiredFields, billingContact))
                    }
                    // The account item is always added and always comes last, after the optional
                    // billing item.
                    it.add(createAccountItem())
                }
                // Every emission replaces the items and sets the content state to DATA, so the
                // data state follows the first combined value.
                reducer { state.copy(items = items, contentState = UserSettingsState.Content.DATA) }
            }.collect()
        }
    }

    private fun createAccountItem(): UserSettingsItem {
        return UserSettingsItem.ListItem(
            itemId = ACCOUNT_ITEM_ID,
            title = SettingsText.ResText(R.string.ypay_user_settings_account_title),
            subtitle = SettingsText.ResText(
                R.string.ypay_user_settings_account_subtitle,
                TextType.SECONDARY
            )
        )
    }

    /**
     * Picks the subtitle from which of EMAIL and PHONE the order requires. For example, with
     * billing fields {EMAIL} and a valid contact whose email is set, the subtitle is that email in
     * secondary style. If the email is null, the email error text is shown in negative style
     * instead.
     */
    private fun createBillingContactItem(
        requiredFields: RequiredFields,
        billingContact: BillingContact?,
    ): UserSettingsItem {
        // With no selected contact the item shows only its title, whatever fields are required.
        if (billingContact == null) {
            return UserSettingsItem.ListItem(
                itemId = BILLING_CONTACT_ITEM_ID,
                title = SettingsText.ResText(R.string.ypay_user_settings_billing_contact_title)
            )
        }

        val billingContactItem = UserSettingsItem.ListItem(
            itemId = BILLING_CONTACT_ITEM_ID,
            title = SettingsText.ResText(R.string.ypay_user_settings_billing_contact_title)
        )
        // When both fields are required, a validation error shows the phone error text. Otherwise
        // the formatted phone goes in the subtitle and the email in the third title, and each is
        // hidden when it is null.
        if (requiredFields.billingFields.contains(Field.EMAIL) && requiredFields.billingFields.contains(Field.PHONE)) {
            return if (billingContact.validationStatus.isError()) {
                billingContactItem.copy(
                    subtitle = SettingsText.ResText(
                        R.string.ypay_billing_contact_phone_field_in_error,
                        TextType.NEGATIVE
                    )
                )
            } else {
                billingContactItem.copy(
                    subtitle = billingContact.phone?.let {
                        SettingsText.Text(it.phoneToUiStyle(), TextType.SECONDARY)
                    } ?: SettingsText.Hidden,
                    thirdTitle = billingContact.email?.let {
                        SettingsText.Text(it, TextType.SECONDARY)
                    } ?: SettingsText.Hidden
                )
            }
        } else if (requiredFields.billingFields.contains(Field.EMAIL) && !requiredFields.billingFields.contains(Field.PHONE)) {
            return if (billingContact.validationStatus.isError()) {
                billingContactItem.copy(
                    subtitle = SettingsText.ResText(
                        R.string.ypay_billing_contact_email_field_in_error,
                        TextType.NEGATIVE
                    )
                )
            } else {
                billingContactItem.copy(
                    subtitle = billingContact.email?.let {
                        SettingsText.Text(it, TextType.SECONDARY)
                    } ?: SettingsText.ResText(
                        R.string.ypay_billing_contact_email_field_in_error,
                        TextType.NEGATIVE
                    )
                )
            }
        } else if (!requiredFields.billingFields.contains(Field.EMAIL) && requiredFields.billingFields.contains(Field.PHONE)) {
            return if (billingContact.validationStatus.isError()) {
                billingContactItem.copy(
                    subtitle = SettingsText.ResText(
                        R.string.ypay_billing_contact_phone_field_in_error,
                        TextType.NEGATIVE
                    )
                )
            } else {
                billingContactItem.copy(
                    subtitle = billingContact.phone?.let {
                        SettingsText.Text(it.phoneToUiStyle(), TextType.SECONDARY)
                    } ?: SettingsText.ResText(
                        R.string.ypay_billing_contact_phone_field_in_error,
                        TextType.NEGATIVE
                    )
                )
            }
        }
        // Reached when neither EMAIL nor PHONE is required, for example when the billing fields
        // hold only other fields. The item then shows only its title.
        return billingContactItem
    }

    fun onTitleClick() {
        intent {
            reducer {
                // The cache's return value alone decides visibility, and this view model stores
                // nothing else about title clicks.
                state.copy(isWizardSettingsVisible = wizardSettingsAccessCache.onTitleClick())
            }
        }
    }

    /**
     * Lets Dagger build the view model without arguments supplied at runtime.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<UserSettingsViewModel>

    companion object {
        /**
         * These ids link item creation to onListItemClick, so changing one must keep both places
         * in agreement.
         */
        private const val BILLING_CONTACT_ITEM_ID = "BILLING_CONTACT_ITEM"
        private const val ACCOUNT_ITEM_ID = "ACCOUNT_ITEM"
    }
}
