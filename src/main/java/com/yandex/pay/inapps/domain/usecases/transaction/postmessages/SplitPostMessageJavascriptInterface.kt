/*
 * Turns each string handed to messageReceived into a SplitPostMessage and publishes the latest one
 * through a state flow under the interface name YandexPaySplitChallenge. Strings that fail to
 * decode are dropped, so collectors only see the initial null or a successfully decoded message.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.postmessages

import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage
import com.yandex.pay.inapps.feature.webview.api.postmessages.PostMessageJavascriptInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import kotlin.reflect.typeOf

class SplitPostMessageJavascriptInterface(
    private val serializer: Serializer
) : PostMessageJavascriptInterface() {
    override val interfaceName: String = "YandexPaySplitChallenge"

    /**
     * Starts at null, meaning nothing decoded yet; being a StateFlow it keeps only the latest
     * value and skips one equal to the current value, so two identical messages in a row reach
     * collectors once.
     */
    private val _splitMessageFlow: MutableStateFlow<SplitPostMessage?> = MutableStateFlow(null)
    /**
     * Exposed as a read-only Flow so only messageReceived can push values.
     */
    val splitMessageFlow: Flow<SplitPostMessage?> get() = _splitMessageFlow

    override fun messageReceived(data: String) {
        val splitPostMessage = try {
            serializer.decodeFromJson<SplitPostMessage>(data, typeOf<SplitPostMessage>())
        } catch (e: SerializationException) {
            null
        }
        if (splitPostMessage != null) {
            // tryEmit on a MutableStateFlow always succeeds, so the value replaces the previous
            // one without suspending.
            _splitMessageFlow.tryEmit(splitPostMessage)
        }
    }
}
