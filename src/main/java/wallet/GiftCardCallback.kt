package wallet

import app.viewmodel.factories.DefaultFactoryLambda
import com.elmerio.features.store.wallet.WalletFragment
import com.elmerio.features.store.wallet.subControllers.GiftCardRedeemSuccessSheetFragment
import databinding.WalletBinding

/** Run when a gift card is redeemed: the wallet loads again from its first page, and the success sheet shows. */
class GiftCardCallback(val fragment: WalletFragment, val binding: WalletBinding) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getWalletWithTransactions(1)
        val successSheet = GiftCardRedeemSuccessSheetFragment()
        successSheet.onDone = DefaultFactoryLambda(16, fragment, successSheet)
        successSheet.show(fragment.childFragmentManager, null)
    }
}
