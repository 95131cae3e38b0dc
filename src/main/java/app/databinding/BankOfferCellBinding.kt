/*
 * Inflates the bank offer cell and holds its card, discount text and list of offer terms.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/bank_offer_cell. */
class BankOfferCellBinding private constructor(override val root: ConstraintLayout, val bankOfferCard: LinearLayout, val tvDiscountValue: TextView, val offerTerms: RecyclerView) : ViewBinding {
    companion object {
        /**
         * Inflates with no parent, so the root gets no layout params from a container until a
         * caller adds it somewhere.
         */
        fun inflate(inflater: LayoutInflater): BankOfferCellBinding = bind(inflater.inflate(R.layout.bank_offer_cell, null, false))

        /**
         * Each child is required. A missing id throws NullPointerException, and a root that is not
         * a ConstraintLayout throws ClassCastException.
         */
        fun bind(view: View) = BankOfferCellBinding(view as ConstraintLayout, view.findViewById(R.id.bank_offer_card)!!, view.findViewById(R.id.tv_discount_value)!!, view.findViewById(R.id.offer_terms)!!)
    }
}
