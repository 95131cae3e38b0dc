/*
 * Turns the wallet and gift-card calls into flows that decode the data member of the backend's
 * answer into a Wallet.
 */
package app.wallet

import app.api.ApiService
import app.cache.observeOnMain
import com.elmerio.models.Wallet
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.flow

/** The customer's wallet, from the backend. */
class WalletStore(val apiService: ApiService) {
    /**
     * The flow is cold: the call runs only when the flow is collected, and it runs again for each
     * collector.
     */
    fun wallet(page: Int) = flow { emit(parse(apiService.wallet(page))) }.observeOnMain()

    fun redeemGiftCard(cardNumber: String, pin: String) =
        flow { emit(parse(apiService.redeemGiftCard(mapOf("card_number" to cardNumber, "pin" to pin)))) }.observeOnMain()

    /**
     * Throws if the answer is not a JSON object. If the data member is missing, Gson returns null.
     */
    private fun parse(answer: JsonElement) = Gson().fromJson(answer.asJsonObject["data"], Wallet::class.java)
}
