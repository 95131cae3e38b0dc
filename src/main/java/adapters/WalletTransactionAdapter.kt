/*
 * Lists wallet transactions from wallet_transaction_item, each with its note and its amount
 * formatted in currency. Every bind hands the current listener to the row's
 * WalletTransactionHolder. It also sets an ActionClickListener over that holder and transaction as
 * the row's tap handler.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import com.elmerio.R
import com.elmerio.models.Wallet
import helpers.formatPrice
import transactions.WalletTransactionHolder

/** The wallet's transactions, with amounts in [currency]. */
class WalletTransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Wallet.WalletTransactionData>()
    /**
     * Read only at bind time, so a change shows on rows bound afterwards or after a notify.
     */
    var currency = ""
    var listener: ((Wallet.WalletTransactionData) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * Ids come from the transactions and act as stable ids only if the owner turns on
     * hasStableIds.
     */
    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WalletTransactionHolder(LayoutInflater.from(parent.context).inflate(R.layout.wallet_transaction_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_transaction_note)!!.text = transaction.note
        holder.itemView.findViewById<TextView>(R.id.tv_transaction_amount)!!.text = transaction.amount.formatPrice(currency)
        (holder as WalletTransactionHolder).onTransactionClick = listener
        holder.itemView.setOnClickListener(ActionClickListener(7, holder, transaction))
    }
}
