package com.elmerio.models

/** The customer's wallet: its balance and a page of its transactions. */
data class Wallet(
    var balance: Double = 0.0,
    var transactions: Transactions? = null,
) {
    data class Transactions(var data: ArrayList<WalletTransactionData> = arrayListOf())

    class WalletTransactionData
}
