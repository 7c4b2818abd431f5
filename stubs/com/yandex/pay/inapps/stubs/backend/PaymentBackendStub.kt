// Stand-in for the payment backend the SDK talks to through core.network: the pay API, card
// tokenization (Trust) and mobile payment, served over HTTP on loopback by okhttp's mockwebserver.
// The SDK reaches it when the system property "ypay.backend.url" names its root URL (see
// SessionNetworkModule): the pay API is under <root>/pay/, Trust under <root>/trust/, mobile
// payment under <root>/mobpayment/. Besides, <root>/acs/<transaction> is the 3-D Secure page and
// <root>/sbp/<transaction> the SBP link a bank app opens; loading either one confirms the payment.
package com.yandex.pay.inapps.stubs.backend

import java.net.InetAddress
import java.time.YearMonth
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The backend stand-in; [start] it, point the SDK at [rootUrl], [close] it when done. Run alone with
 * `mvn -q compile exec:java` (port 8080, or `-Dypay.backend.port=<port>`).
 */
class PaymentBackendStub : AutoCloseable {
    private val server = MockWebServer()
    private lateinit var root: HttpUrl
    private val payer = Payer()
    private val orders = mutableMapOf<String, Order>()
    private val transactions = mutableMapOf<String, Transaction>()
    private val tokenizedCards = mutableMapOf<String, Card>()
    private var counter = 0

    val rootUrl: String get() = root.toString()

    /** The SMS code last "sent" to the payer for the transaction, if it asks for one. */
    @Synchronized
    fun smsCode(transactionId: String): String? = transactions[transactionId]?.tfa?.code

    fun start(port: Int = 0): PaymentBackendStub {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                synchronized(this@PaymentBackendStub) { route(request) }
        }
        server.start(InetAddress.getLoopbackAddress(), port)
        root = server.url("/")
        return this
    }

    override fun close() = server.shutdown()

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.pathSegments.filter { it.isNotEmpty() }
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }
            ?.let { runCatching { Json.parseToJsonElement(it).jsonObject }.getOrNull() }
        val route = "${request.method} ${path.drop(1).joinToString("/")}"
        return when (path.firstOrNull()) {
            "pay" -> pay(route, url, body, request.getHeader("Authorization")?.startsWith("OAuth ") == true)
            "trust" -> if (request.getHeader(SERVICE_TOKEN) == null) plain(401, error("no service token")) else trust(route, body)
            "mobpayment" -> if (request.getHeader(SERVICE_TOKEN) == null) plain(401, error("no service token"))
                else mobilePayment(route, body, request.getHeader("X-OAuth-Token") != null)
            "acs", "sbp" -> transactions[path.getOrNull(1)]?.let {
                // Loading the page with any method and no input marks the transaction's challenge
                // passed, with no check of the payer, unlike a real 3-D Secure ACS page, which
                // asks the cardholder to authenticate, or an SBP payment, which the payer confirms
                // in their bank's app.
                it.challengePassed = true
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Payment confirmed</body></html>")
            } ?: MockResponse().setResponseCode(404)
            "logos" -> MockResponse().setHeader("Content-Type", "image/svg+xml")
                .setBody("""<svg xmlns="http://www.w3.org/2000/svg" width="24" height="24"><circle cx="12" cy="12" r="12" fill="#3366cc"/></svg>""")
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun pay(route: String, url: HttpUrl, body: JsonObject?, signedIn: Boolean): MockResponse {
        fun forPayer(block: () -> MockResponse) = if (signedIn) block() else payError(401)
        fun match(pattern: String) = Regex(pattern).matchEntire(route)?.groupValues
        val paymentUrl = url.queryParameter("payment_url")
        return when (route) {
            "GET api/v3/sbp_members" -> payload(banksJson())
            "GET api/mobile/v1/user_cards" -> forPayer { payload(payer.paymentMethodsJson()) }
            "GET web-api/mobile/v1/user_info" -> forPayer { payload(payer.infoJson()) }
            "GET api/mobile/v1/user_settings" -> forPayer { payload(buildJsonObject { put("user_settings", payer.settings) }) }
            "PUT api/mobile/v1/user_settings" -> forPayer {
                payer.settings = body ?: JsonObject(emptyMap())
                payload(buildJsonObject { put("user_settings", payer.settings) })
            }
            "GET api/v1/contacts" -> forPayer { payload(payer.contactsJson()) }
            "GET web-api/mobile/v3/bank_logos" -> payload(buildJsonObject {
                put(Payer.BANK, buildJsonObject {
                    put("short_logo", buildJsonObject { put("light", root.resolve("logos/short.svg").toString()) })
                    put("circle_logo", buildJsonObject { put("light", root.resolve("logos/circle.svg").toString()) })
                })
            })
            "GET api/v1/orders/by-payment-url" -> orderFor(paymentUrl)
                ?.let { payload(buildJsonObject { put("order", it.toJson()) }) } ?: payError(404)
            "GET api/v1/orders/meta/by-payment-url" ->
                (url.queryParameter("order_id")?.let { id -> orders.values.firstOrNull { it.orderId == id } } ?: orderFor(paymentUrl))
                    ?.let { payload(it.metaJson()) } ?: payError(404)
            "POST api/v1/orders/by-payment-url/redirect" -> orderFor(paymentUrl)
                ?.let { payload(buildJsonObject { put("redirect_id", "redirect-${++counter}") }) } ?: payError(404)
            else -> match("POST api/v1/orders/([^/]+)/session-bindings")?.let { (_, checkoutId) ->
                forPayer {
                    val order = orderByCheckoutId(checkoutId) ?: return@forPayer payError(404)
                    order.boundMethod = body.string("payment_method_type")
                    MockResponse().setResponseCode(204)
                }
            } ?: match("POST api/(v1|v2)/orders/([^/]+)/transactions")?.let { (_, version, checkoutId) ->
                if (version == "v1" && !signedIn) payError(401) else startTransaction(checkoutId, body, signedIn)
            } ?: match("GET api/(v1|v2)/transactions/([^/]+)")?.let { (_, version, id) ->
                if (version == "v1" && !signedIn) return payError(401)
                transactions[id]?.let { payload(buildJsonObject { put("transaction", it.poll()) }) } ?: payError(404)
            } ?: match("POST api/v1/transactions/([^/]+)/operations/(passport|split)_tfa_(submit|retry_init)_challenge")
                ?.let { (_, id, kind, step) -> tfaOperation(transactions[id], kind == "split", step == "submit", body) }
            ?: payError(404)
        }
    }

    private fun orderFor(paymentUrl: String?): Order? =
        paymentUrl?.let { orders[it] ?: Order.fromUrl(it)?.also { order -> orders[it] = order } }

    private fun orderByCheckoutId(checkoutId: String) = orders.values.firstOrNull { it.checkoutOrderId == checkoutId }

    /** Card id or SBP token of the payer's own, or neither for a new card / SBP payment. */
    private fun startTransaction(checkoutId: String, body: JsonObject?, signedIn: Boolean): MockResponse {
        val order = orderByCheckoutId(checkoutId) ?: return payError(404)
        val sbpToken = body.string("sbp_token_id")
        // a signed-in (v1) start names no method: the session binding did
        val method = body.string("payment_method_type") ?: order.boundMethod ?: if (sbpToken != null) "SBP" else "CARD"
        val cardId = body.string("card_id").takeIf { method == "CARD" && body.bool("is_new_card") != true }
        val card = cardId?.let { id -> payer.cards.firstOrNull { it.id == id } ?: return payError(400) }
        if (!signedIn && (card != null || sbpToken != null)) return payError(401)
        if (sbpToken != null && sbpToken != Payer.SBP_TOKEN) return payError(400)
        val transaction = Transaction("tx-${++counter}", order, method, card, sbpToken, root)
        transactions[transaction.id] = transaction
        order.transactions += transaction
        return payload(buildJsonObject { put("transaction", transaction.toJson()) })
    }

    private fun tfaOperation(transaction: Transaction?, split: Boolean, submit: Boolean, body: JsonObject?): MockResponse {
        val tfa = transaction?.tfa ?: return payError(404)
        if (tfa.split != split || transaction.status !in setOf("TFA_CHALLENGE", "PASSPORT_TFA_CHALLENGE")) return payError(400)
        val operationId = if (submit) {
            transaction.submitCode(body.string("code") ?: return payError(400))
        } else {
            transaction.resendCode() ?: return payError(400)
        }
        return payload(buildJsonObject { put("operation_id", operationId) })
    }

    /** Card data is checked (Luhn, expiry, CVN) and kept under the token handed back as pmd. */
    private fun trust(route: String, body: JsonObject?): MockResponse {
        if (route != "POST api/v2/tokenize") return MockResponse().setResponseCode(404)
        val data = body?.get("data") as? JsonObject
        val pan = data.string("pan").orEmpty()
        val expiry = runCatching {
            val year = data.string("expiration_year")!!.toInt().let { if (it < 100) 2000 + it else it }
            YearMonth.of(year, data.string("expiration_month")!!.toInt())
        }.getOrNull()
        val cvnOk = data.string("cvn")?.matches(Regex("\\d{3,4}")) == true
        if (!isValidPan(pan) || expiry == null || expiry < YearMonth.now() || !cvnOk) {
            return plain(400, error("invalid card data"))
        }
        val n = ++counter
        tokenizedCards["pmd-$n"] = Card("card-$n", pan)
        return plain(200, buildJsonObject {
            put("id", "token-$n")
            put("result", buildJsonObject { put("pmd", "pmd-$n"); put("psd", "psd-$n") })
        })
    }

    /** The new card's token is attached to the transaction waiting for card data; saved when asked. */
    private fun mobilePayment(route: String, body: JsonObject?, signedIn: Boolean): MockResponse {
        val transaction = body.string("purchase_token")?.let { token -> transactions.values.firstOrNull { it.purchaseToken == token } }
            ?: return plain(404, error("unknown purchase token"))
        return when (route) {
            "POST v2/init_payment_tokenization_context" -> plain(200, buildJsonObject {
                put("tokenization_context", buildJsonObject {
                    put("uid", if (signedIn) payer.uid else "0")
                    put("login_id", "login-${payer.uid}")
                    put("op", "new_card")
                    put("op_id", "op-${transaction.id}")
                })
            })
            "POST v2/supply_payment_data" -> {
                val methodData = body?.get("payment_method_data") as? JsonObject
                val card = methodData.string("data_token")?.let(tokenizedCards::get)
                if (card == null || transaction.card != null) return plain(400, error("unknown card token"))
                transaction.card = card
                if (signedIn && methodData.bool("bind_card") == true) payer.cards += card
                plain(200, buildJsonObject { put("status", "success"); put("message_code", "NONE") })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun banksJson() = buildJsonObject {
        put("sbp_members", buildJsonArray {
            add(buildJsonObject {
                put("member_id", "100000000001")
                put("is_sbscr_supported", true)
                put("member_name", "Stand-in Bank")
                put("member_name_rus", "Банк-заглушка")
                put("issuer_bank", Payer.BANK)
                put("url_template", "standinbank://{QRC_ID}{QUERY_STRING}")
                put("package_name", "com.example.standinbank")
            })
        })
        put("popular_member_ids", strings("100000000001"))
    }

    private fun payload(data: JsonElement, code: Int = 200) = plain(code, buildJsonObject { put("data", data) })

    private fun payError(code: Int) = payload(buildJsonObject { put("message", "BAD_REQUEST") }, code)

    private fun error(description: String) = buildJsonObject { put("status", "error"); put("status_desc", description) }

    private fun plain(code: Int, body: JsonElement) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setHeader("X-Request-Id", "request-${++counter}")
        .setBody(body.toString())

    companion object {
        private const val SERVICE_TOKEN = "X-Service-Token"

        /**
         * Starts the stand-in on the port given as the first argument or by the system property
         * `ypay.backend.port` (`mvn -q compile exec:java -Dypay.backend.port=<port>`; default 8080) and keeps it running.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull() ?: System.getProperty("ypay.backend.port")
            val backend = PaymentBackendStub().start(port?.toInt() ?: 8080)
            println("Payment backend stand-in at ${backend.rootUrl} (point the SDK at it: -Dypay.backend.url=${backend.rootUrl})")
            Thread.currentThread().join()
        }
    }
}

private fun JsonObject?.string(key: String) = (this?.get(key) as? JsonPrimitive)?.contentOrNull

private fun JsonObject?.bool(key: String) = (this?.get(key) as? JsonPrimitive)?.booleanOrNull
