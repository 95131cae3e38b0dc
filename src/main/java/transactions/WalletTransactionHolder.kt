package transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Wallet

/** A wallet transaction row; a tap hands the transaction to [onTransactionClick]. */
class WalletTransactionHolder(view: View) : RecyclerView.ViewHolder(view) {
    var onTransactionClick: ((Wallet.WalletTransactionData) -> Unit)? = null
}
