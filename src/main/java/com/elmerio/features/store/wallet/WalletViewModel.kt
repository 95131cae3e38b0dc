package com.elmerio.features.store.wallet

import app.intro.IntroImagesDataStore
import app.wallet.WalletStore
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.BaseModel

/** The screen's view model, with what ViewModelFactory hands it. */
class WalletViewModel(
    val introImagesDataStore: IntroImagesDataStore,
    val walletStore: WalletStore,
) : BaseViewModel() {
    var pagination = BaseModel.Pagination()

    fun getWalletWithTransactions(page: Int = 1): Unit =
        TODO("P-wallet: load the wallet with this page of its transactions, then send WalletLoadedAction")

    fun redeemGiftCard(cardNumber: String, pin: String): Unit =
        TODO("P-wallet: redeem the gift card with this number and pin, then tell the sheet")
}
