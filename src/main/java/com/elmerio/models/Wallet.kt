package com.elmerio.models

/** The customer's wallet: its balance and a page of its transactions. */
data class Wallet(
    var balance: Double = 0.0,
    var transactions: Transactions? = null,
    var pagination: BaseModel.Pagination? = null,
) {
    data class Transactions(var data: ArrayList<WalletTransactionData> = arrayListOf())

    data class WalletTransactionData(var id: Long = 0, var amount: Double = 0.0, var note: String? = null, var date: String? = null)
}
