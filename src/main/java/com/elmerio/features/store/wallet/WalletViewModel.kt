/*
 * Loads the wallet with its transactions page by page, and redeems gift cards, through one load
 * path. Each request sends ButtonStateAction(true) when it starts and ButtonStateAction(false)
 * when it ends. Its result updates pagination and is passed on as a WalletLoadedAction.
 */
package com.elmerio.features.store.wallet

import actions.ButtonStateAction
import app.intro.IntroImagesDataStore
import app.wallet.WalletStore
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.BaseModel
import com.elmerio.models.Wallet
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import walletui.WalletLoadedAction

/** The screen's view model, with what ViewModelFactory hands it. */
class WalletViewModel(
    val introImagesDataStore: IntroImagesDataStore,
    val walletStore: WalletStore,
) : BaseViewModel() {
    var pagination = BaseModel.Pagination()
    private var loading = false

    /** Page 1 replaces the list; a later page is asked for only while pages remain. */
    fun getWalletWithTransactions(page: Int = 1) {
        // For example, with totalPages 3, a request for page 4 returns at once, and page 2 returns
        // while a load is running; page 1 always goes through.
        if (page > 1 && (loading || page > pagination.totalPages)) return
        load(walletStore.wallet(page))
    }

    fun redeemGiftCard(cardNumber: String, pin: String) = load(walletStore.redeemGiftCard(cardNumber, pin))

    /**
     * onCompletion runs on success, on error and on cancellation, so loading is reset in every
     * case.
     */
    private fun load(request: kotlinx.coroutines.flow.Flow<Wallet>) = handleRequest(
        request.onStart { loading = true; sendAction(ButtonStateAction(true)) }.onCompletion { loading = false; sendAction(ButtonStateAction(false)) },
        { wallet -> (wallet as Wallet).pagination?.let { pagination = it }; sendAction(WalletLoadedAction(wallet)) },
    )
}
