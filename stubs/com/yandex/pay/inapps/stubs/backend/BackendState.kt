// Stand-in for the payment backend's data (see PaymentBackendStub): the signed-in payer, the orders
// built from the payment URLs asked for, and the transactions with the branch each one takes.
package com.yandex.pay.inapps.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** A card: its number decides what paying with it does (see [Transaction.decide]). */
internal data class Card(val id: String, val pan: String) {
    val last4 get() = pan.takeLast(4)
    /**
     * The network is taken from the first digit alone: any 2 counts as MIR, and any digit other
     * than 2 or 5 counts as VISA. Under the public numbering, Mastercard also issues 2221–2720
     * numbers, and Visa numbers start only with 4.
     */
    val network get() = when (pan.first()) { '2' -> "MIR"; '5' -> "MASTERCARD"; else -> "VISA" }
}

internal class Order(val paymentUrl: String, val amount: String, val currency: String, val emailRequired: Boolean) {
    private val key = Integer.toHexString(paymentUrl.hashCode())
    val orderId = "order-$key"
    val checkoutOrderId = "checkout-$key"
    var boundMethod: String? = null
    val transactions = mutableListOf<Transaction>()

    fun toJson() = buildJsonObject {
        put("payment_method_rules", buildJsonObject {
            put("available", strings("CARD", "SBP", "SPLIT"))
            put("anonymous", strings("CARD", "SBP"))
        })
        put("order_id", orderId)
        put("checkout_order_id", checkoutOrderId)
        put("currency_code", currency)
        put("cart", buildJsonObject {
            put("items", buildJsonArray {
                add(buildJsonObject {
                    put("product_id", "item-1")
                    put("title", "Order $orderId")
                    put("quantity", buildJsonObject { put("count", "1") })
                    put("total", amount)
                })
            })
            put("total", buildJsonObject { put("amount", amount) })
        })
        if (emailRequired) put("required_fields", buildJsonObject { put("billing_contact", buildJsonObject { put("email", true) }) })
        put("is_prepayment", false)
    }

    /** The order meta: paid once a transaction is authorized; the last transaction's state too. */
    fun metaJson() = buildJsonObject {
        put("order_token", "token-$orderId")
        put("merchant_id", "stand-in-merchant")
        put("full_payment_url", paymentUrl)
        put("simplified_status", if (transactions.any { it.status == "AUTHORIZED" }) "SUCCESS" else "PENDING")
        transactions.lastOrNull()?.let { put("simplified_current_status", it.simplifiedStatus()) }
    }

    companion object {
        /** Builds an order from its payment URL: query "amount" (default 1000.00), "currency" (RUB), "email=required". */
        fun fromUrl(paymentUrl: String): Order? {
            val url: HttpUrl = paymentUrl.toHttpUrlOrNull() ?: return null
            val amount = url.queryParameter("amount")?.takeIf { it.toBigDecimalOrNull()?.signum() == 1 } ?: "1000.00"
            return Order(paymentUrl, amount, url.queryParameter("currency") ?: "RUB", url.queryParameter("email") == "required")
        }
    }
}

/**
 * A transaction. Each poll moves it one step (NEW, PENDING, then its branch); a branch that waits
 * for the payer (3-D Secure page, SBP bank, SMS code, new card data) moves when the payer acts.
 */
internal class Transaction(
    val id: String,
    val order: Order,
    val method: String,
    var card: Card?,
    private val sbpTokenId: String?,
    private val root: HttpUrl,
) {
    var status = "NEW"; private set
    private var version = 1
    private var polled = false
    private var action: String? = null
    private var actionUrl: String? = null
    private var reasonCode: String? = null
    var challengePassed = false
    val purchaseToken = "purchase-$id"
    var tfa: Tfa? = null; private set
    private val operations = linkedMapOf<String, String>()

    class Tfa(val split: Boolean, var code: String, var retryBudget: Int = 3, var submitBudget: Int = 3)

    fun poll(): JsonObject {
        if (polled) advance()
        polled = true
        return toJson()
    }

    private fun advance() {
        when (status) {
            "NEW" -> set("PENDING")
            "PENDING" -> decide()
            "CARD_DATA_REQUESTED" -> if (card != null) decide()
            "THREEDS_CHALLENGE" -> if (challengePassed) set("AUTHORIZED")
        }
    }

    /** The branch: SBP without a saved token waits for the bank; a card by its number's last four digits. */
    private fun decide() {
        val card = card
        when {
            method == "SBP" && sbpTokenId == null -> set("THREEDS_CHALLENGE", action = "SBP")
            method == "SBP" -> set("AUTHORIZED")
            method == "SPLIT" -> startTfa(split = true)
            card == null -> set("CARD_DATA_REQUESTED", action = "TOKENIZE_CARD")
            card.last4 == "0002" -> set("FAILED", reason = "NOT_ENOUGH_FUNDS")
            card.last4 == "3003" -> set("THREEDS_CHALLENGE", action = "THREEDS", url = root.resolve("acs/$id")!!.toString())
            // the orders here are not prepayment ones, and the SDK answers their code challenge with split operations
            card.last4 == "4004" -> startTfa(split = true)
            else -> set("AUTHORIZED")
        }
    }

    private fun startTfa(split: Boolean) {
        tfa = Tfa(split, newCode())
        set(if (split) "TFA_CHALLENGE" else "PASSPORT_TFA_CHALLENGE")
    }

    /** Checks a submitted code; returns the operation id. Out of attempts, the transaction fails. */
    fun submitCode(code: String): String {
        val tfa = checkNotNull(tfa)
        val ok = code == tfa.code
        if (!ok) tfa.submitBudget--
        when {
            ok -> set("AUTHORIZED")
            tfa.submitBudget == 0 -> set("FAILED", reason = "INVALID_CONFIRMATION_CODE")
            else -> version++
        }
        return operation(if (ok) "FINISHED" else "FAILED")
    }

    /** Sends a new code while the budget lasts; null when it is spent. */
    fun resendCode(): String? {
        val tfa = checkNotNull(tfa)
        if (tfa.retryBudget == 0) return null
        tfa.retryBudget--
        tfa.code = newCode()
        version++
        return operation("FINISHED")
    }

    private fun operation(opStatus: String) = "op-$id-${operations.size + 1}".also { operations[it] = opStatus }

    private fun newCode() = (100000..999999).random().toString()

    private fun set(newStatus: String, action: String? = null, url: String? = null, reason: String? = null) {
        status = newStatus
        this.action = action
        actionUrl = url
        reasonCode = reason
        version++
    }

    fun simplifiedStatus() = when (status) {
        "AUTHORIZED" -> "SUCCESS"
        "FAILED" -> "FAILED"
        else -> "PENDING"
    }

    fun toJson() = buildJsonObject {
        put("version", version)
        put("status", status)
        put("transaction_id", id)
        action?.let { put("action", it) }
        actionUrl?.let { put("action_url", it) }
        reasonCode?.let { put("reason_code", it) }
        if (status == "THREEDS_CHALLENGE" && action == "SBP") {
            put("sbp_params", buildJsonObject {
                put("qr_url", root.resolve("sbp/$id")!!.newBuilder().addQueryParameter("sum", order.amount).build().toString())
                put("trust_purchase_token", purchaseToken)
            })
        }
        if (status == "CARD_DATA_REQUESTED") {
            put("card_data_request_params", buildJsonObject {
                put("is_card_bind_available", true)
                put("purchase_token", purchaseToken)
            })
        }
        tfa?.let { tfa ->
            put(if (tfa.split) "split_tfa_params" else "passport_tfa_params", buildJsonObject {
                put("state", if (tfa.split) "awaiting_submit" else "tfa_challenge_code_waited")
                put("retry_budget", tfa.retryBudget)
                put("submit_budget", tfa.submitBudget)
                put("phone", "+7 *** ***-**-04")
                put("time_to_retry", 30)
            })
        }
        put("operations", JsonArray(operations.map { (opId, opStatus) ->
            buildJsonObject { put("operation_id", opId); put("status", opStatus) }
        }))
    }
}

/** The signed-in payer: saved cards (one per branch), an SBP token, settings, a contact. */
internal class Payer {
    val uid = "1000001"
    val cards = mutableListOf(
        Card("card-1111", "4111111111111111"),
        Card("card-3003", "5555555555503003"),
        Card("card-4004", "2200000000024004"),
        Card("card-0002", "4000000000000002"),
    )
    var settings: JsonElement = JsonObject(emptyMap())

    fun infoJson() = buildJsonObject {
        put("name", "Stand-in Payer")
        put("uid", uid)
        put("has_phone", true)
        put("email", "payer@example.com")
    }

    fun paymentMethodsJson() = buildJsonObject {
        put("cards", JsonArray(cards.map { card ->
            buildJsonObject {
                put("id", card.id)
                put("uid", uid)
                put("trust_card_id", "trust-${card.id}")
                put("allowed_auth_methods", strings("PAN_ONLY"))
                put("issuer_bank", BANK)
                put("card_network", card.network)
                put("last4", card.last4)
            }
        }))
        put("sbp_tokens", buildJsonArray {
            add(buildJsonObject {
                put("id", SBP_TOKEN)
                put("name", "SBP")
                put("member_id", "100000000001")
                put("member_name", "Stand-in Bank")
                put("member_name_rus", "Банк-заглушка")
                put("issuer_bank", BANK)
            })
        })
    }

    fun contactsJson() = buildJsonObject {
        put("results", buildJsonArray {
            add(buildJsonObject {
                put("id", "contact-1")
                put("owner_service", "pay")
                put("first_name", "Stand-in")
                put("last_name", "Payer")
                put("email", "payer@example.com")
                put("phone_number", "+70000000004")
            })
        })
    }

    companion object {
        const val BANK = "STANDIN_BANK"
        const val SBP_TOKEN = "sbp-token-1"
    }
}

internal fun strings(vararg values: String) = JsonArray(values.map(::JsonPrimitive))

/** Luhn check of a card number. */
internal fun isValidPan(pan: String) = pan.length in 13..19 && pan.all(Char::isDigit) &&
    pan.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0
