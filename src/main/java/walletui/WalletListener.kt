package walletui

import com.elmerio.features.store.wallet.WalletFragment
import com.elmerio.models.Wallet

/** A tap on a wallet transaction. */
class WalletListener(val fragment: WalletFragment) : (Wallet.WalletTransactionData) -> Unit {
    override fun invoke(transaction: Wallet.WalletTransactionData): Unit = TODO("P-wallet: show the tapped transaction")
}
