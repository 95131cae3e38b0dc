/*
 * Opens the wallet details screen and passes the tapped transaction, serialised to JSON with Gson,
 * under the key "transaction".
 */
package walletui

import androidx.core.os.bundleOf
import com.elmerio.R
import com.elmerio.features.store.wallet.WalletFragment
import com.elmerio.models.Wallet
import com.google.gson.Gson

/** A tap on a wallet transaction opens its details. */
class WalletListener(val fragment: WalletFragment) : (Wallet.WalletTransactionData) -> Unit {
    override fun invoke(transaction: Wallet.WalletTransactionData) =
        fragment.navigate(R.id.walletDetailsFragment, bundleOf("transaction" to Gson().toJson(transaction)))
}
