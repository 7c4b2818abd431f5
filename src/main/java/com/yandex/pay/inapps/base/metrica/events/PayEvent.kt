package com.yandex.pay.inapps.base.metrica.events

import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.Signal

/**
 * Событие для аналитики сценария оплаты.
 *
 * @param name Имя события.
 * @param additionalParams Дополнительные ключ-значение параметры, которые будут добавлено к основным метаданным события.
 */
internal sealed class PayEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    private val description: String,
) : Event() {

    // region Flow

    /**
     * Состояние создания платежной сессии.
     *
     * @param isInternalSession Сессия создана пользователем авторизованный в Пэй
     */
    data class CreatePaymentSession(
        private val isInternalSession: Boolean,
    ) : PayEvent(
        name = "create_payment_session",
        additionalParams = mapOf("is_internal_session" to "$isInternalSession"),
        description = "Платежная сессия создана",
    ), Signal

    /**
     * Состояние авторизации пользователя в пэй.
     *
     * @param isAuthorized Авторизован ли пользователь в Пэй
     */
    data class AuthorizationChecked(
        private val isAuthorized: Boolean,
    ) : PayEvent(
        name = "authorization_checked",
        additionalParams = mapOf("is_authorized" to isAuthorized.toString()),
        description = "Проверена авторизация пользователя",
        ), Signal

    /**
     * Событие инициализации формы YandexPayForm
     */
    object InitWebViewForm : PayEvent(
        name = "init_web_view_form",
        description = "Форма открывается в вебвью."
    ), Signal

    /**
     * Событие начала загрузки формы YandexPayForm в WebView
     */
    object StartLoadWebViewForm : PayEvent(
        name = "start_load_web_view_form",
        description = "Форма загружается в вебвью."
    ), Signal

    /**
     * Событие окончания загрузки формы YandexPayForm в WebView
     *
     * @param isSuccess Успешное содержимое или ошибка содержимого(платежная форма так же является контентом)
     */
    data class FinishLoadWebViewForm(
        private val isSuccess: Boolean
    ) : PayEvent(
        name = "finish_load_web_view_form",
        additionalParams = mapOf("is_success" to isSuccess.toString()),
        description = "Форма загрузилась в webview",
    ), Signal

    /**
     * Событие обработки запроса на открытие URL из WebView
     */
    object OpenUrlFromWebViewForm : PayEvent(
        name = "open_url_from_web_view_form",
        description = "Форма обработала запрос на открытие URL"
    ), Signal

    /**
     * Событие обработки запроса на смену аккаунта в WebView
     */
    object ReloginFromWebViewForm : PayEvent(
        name = "relogin_from_web_view_form",
        description = "Форма обработала запрос на смену аккаунта"
    ), Signal

    // region Payment

    /**
     * Событие загрузки платежной формы в WebView pay SDK
     */
    object LoadPaymentForm : PayEvent(
        name = "load_payment_form",
        description = "Платежная форма загружается",
    ), Signal

    /**
     * Событие отмены загрузки платежной формы в WebView pay SDK
     */
    object CancelLoadPaymentForm : PayEvent(
        name = "cancel_load_payment_form",
        description = "Загрузка формы отменена",
    ), Signal

    /**
     * Событие ошибки загрузки платежной формы в WebView pay SDK
     */
    object ErrorLoadPaymentForm : PayEvent(
        name = "error_load_payment_form",
        description = "Ошибка загрузки платежной формы",
    ), Signal

    /**
     * Событие загрузки данных уже оплаченного заказа
     */
    object LoadSuccessPaymentData : PayEvent(
        name = "load_success_payment_data",
        description = "Загрузка данных уже оплаченного заказа",
    )

    /**
     * Событие открытия экрана успешной оплаты
     */
    object OpenSuccessPaymentResultScreen : PayEvent(
        name = "open_success_payment_screen",
        description = "Открыт экран успешной оплаты, тк платежная ссылка уже оплачена",
    ), Signal

    /**
     * Событие неудачного открытия экрана успешной оплаты
     */
    object FailedOpenSuccessPaymentResultScreen : PayEvent(
        name = "failed_open_success_payment_screen",
        description = "Не удалось открыть экран успешной оплаты",
    )

    /**
     * Событие отмены оплаты на платежной форме
     */
    object CancelPaymentForm : PayEvent(
        name = "cancel_payment_form",
        description = "Оплата на платежной форме отменена",
    ), Signal

    /**
     * Событие открытия платежной формы в WebView pay SDK
     */
    object StartPaymentForm : PayEvent(
        name = "start_payment_form",
        description = "Платежная форма открыта",
    ), Signal

    /**
     * Событие закрытия платежной формы в WebView pay SDK
     */
    object ClosePaymentForm : PayEvent(
        name = "close_payment_form",
        description = "Платежная форма закрыта",
    )

    /**
     * Событие успешного платежа.
     */
    object PaySuccess : PayEvent(
        name = "pay_success",
        description = "Платеж прошел успешно",
    ), Signal

    /**
     * Событие отмены платежа.
     */
    object PayCancel : PayEvent(
        name = "pay_cancel",
        description = "Платеж отменен",
    ), Signal

    /**
     * Событие неудачного завершения платежа.
     */
    object PayFailure : PayEvent(
        name = "pay_failure",
        description = "Платеж завершен с ошибкой",
    ), Signal

    /**
     * Событие ошибки при проведении платежа.
     *
     * @param isUserError является ли ошибка пользовательской
     */
    data class PayError(
        private val isUserError: Boolean,
    ) : PayEvent(
        name = "pay_error",
        additionalParams = mapOf("is_user_error" to isUserError.toString()),
        description = "Ошибка во время проведения платежа",
    ), Signal

    /**
     * Событие необходимости переавторизации.
     */
    object PayAuth : PayEvent(
        name = "pay_auth",
        description = "Требуется переавторизация",
    )

    /**
     * Finished-transaction screen events take no parameters, so additionalParams stays the empty
     * default and each object is a single shared instance. This success variant implements Signal,
     * while its failure counterpart below does not. Code that selects events by the Signal type
     * therefore sees only the success screen. The reported identifier is the name string, not the
     * object name. Renaming the object leaves the reported name unchanged, while editing the
     * string changes it.
     */
    object PaymentTransactionSuccessScreenShown : PayEvent(
        name = "payment_transaction_success_screen_shown",
        description = "Пользователь увидел экран успеха транзакции",
    ), Signal

    /**
     * Paired with the success-screen event above, and its name string follows the same pattern
     * with "failure" in place of "success". Keep the two strings parallel if either changes.
     * Unlike that event it does not implement Signal, so anything filtering on Signal never
     * receives it. Making it a Signal would change which consumers get it.
     */
    object PaymentTransactionFailureScreenShown : PayEvent(
        name = "payment_transaction_failure_screen_shown",
        description = "Пользователь увидел экран неуспеха транзакции",
    )

    // endregion

    data class OrientationTimes(
        private val portraitTime: Long,
        private val landscapeTime: Long
    ) : PayEvent(
        name = "screen_orientation_times",
        additionalParams = mapOf(
            "portrait_time" to portraitTime.toString(),
            "landscape_time" to landscapeTime.toString(),
        ),
        description = "Время сессий в различных вариантах ориентации экрана"
    )

    /**
     * Counterpart of CreatePaymentSession, but its reported name says "remove" where the object
     * name says "Delete". Looking up reports by the object name will not find it. It takes no
     * parameters and is not a Signal. The endregion below closes the Flow region opened at the top
     * of the class. The Payment region was already closed just before OrientationTimes.
     */
    object DeletePaymentSession :
        PayEvent(name = "remove_payment_session", description = "Платежная сессия удалена")
    // endregion
}
