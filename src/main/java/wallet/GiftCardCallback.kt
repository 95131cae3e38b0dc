package wallet

import com.elmerio.features.store.wallet.WalletFragment
import databinding.WalletBinding

/** Run when a gift card is redeemed: the wallet loads again from its first page. */
class GiftCardCallback(val fragment: WalletFragment, val binding: WalletBinding) : () -> Unit {
    override fun invoke() = fragment.viewModel.getWalletWithTransactions(1)
}
