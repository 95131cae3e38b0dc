/*
 * Binds the wallet screen: balance and add-gift texts, a transactions title, an empty-state view
 * for no transactions, and a swipe-refresh layout with the transaction list, plus a words field
 * for localized text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.views.EmptyStateView

/** Binding of layout/wallet. */
class WalletBinding private constructor(
    override val root: LinearLayout,
    val tvBalance: TextView,
    val tvAddGift: TextView,
    val tvTransactionTitle: TextView,
    val noTransactionView: EmptyStateView,
    val srLayout: SwipeRefreshLayout,
    val rvTransactions: RecyclerView,
) : ViewBinding {
    /**
     * Unlike UpdateUserInfoBinding.words, this is a plain field: assigning it changes no view, so
     * callers apply its texts themselves.
     */
    var words: LanguageWords? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.wallet, parent, attachToParent))

        /**
         * srLayout and rvTransactions are separate lookups by id; any missing id throws.
         */
        fun bind(view: View) = WalletBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_balance)!!,
            view.findViewById(R.id.tvAddGift)!!,
            view.findViewById(R.id.tv_transaction_title)!!,
            view.findViewById(R.id.no_transaction_view)!!,
            view.findViewById(R.id.sr_layout)!!,
            view.findViewById(R.id.rv_transactions)!!,
        )
    }
}
