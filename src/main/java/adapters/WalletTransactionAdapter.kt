package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Wallet

/** The wallet's transactions, with amounts in [currency]. */
class WalletTransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Wallet.WalletTransactionData>()
    var currency = ""
    var listener: ((Wallet.WalletTransactionData) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("P-wallet: a wallet transaction row")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("P-wallet: show the transaction; a tap goes to listener")
}
