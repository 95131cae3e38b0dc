/*
 * Wraps layout/bank_offers and gives its title text and offers RecyclerView typed names through
 * inflate and bind.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/bank_offers. */
class BankOffersBinding private constructor(override val root: LinearLayout, val tvTitle: TextView, val rvOffers: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BankOffersBinding =
            bind(inflater.inflate(R.layout.bank_offers, parent, attachToParent))

        /**
         * Sets no adapter or layout manager on rvOffers; it only looks up views. A missing id
         * makes its !! throw.
         */
        fun bind(view: View) = BankOffersBinding(view as LinearLayout, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.rvOffers)!!)
    }
}
