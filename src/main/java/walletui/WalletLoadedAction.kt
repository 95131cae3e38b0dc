package walletui

import app.menutheme.search.CartState
import com.elmerio.models.Wallet

/** The wallet and a page of its transactions arrived. */
class WalletLoadedAction(val wallet: Wallet) : CartState()
