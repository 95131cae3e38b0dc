/*
 * Wraps the loyalty program layout so its logo, title, points, points message and the two
 * icon-text rows can be reached as typed fields. inflate inflates the layout and hands the
 * resulting view to bind, which casts the root and finds each child by its id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/loyalty_program. */
class LoyaltyProgramBinding private constructor(
    override val root: LinearLayout,
    val ivLoyalty: ImageView,
    val tvLoyaltyTitle: TextView,
    val tvLoyaltyPoints: TextView,
    val tvLoyaltyPointsMessage: TextView,
    val tvLoyaltyDetails: ElmerioTextWithIconView,
    val tvCantUseLoyaltyPoints: ElmerioTextWithIconView,
) : ViewBinding {
    companion object {
        /**
         * parent and attachToParent default to null and false, so a caller can inflate the view
         * detached and add the root itself later.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyProgramBinding =
            bind(inflater.inflate(R.layout.loyalty_program, parent, attachToParent))

        /**
         * Each lookup is forced with !!, so a layout that lacks any of these ids throws a
         * NullPointerException here, and a root that is not a LinearLayout throws a
         * ClassCastException.
         */
        fun bind(view: View) = LoyaltyProgramBinding(
            view as LinearLayout,
            view.findViewById(R.id.ivLoyalty)!!,
            view.findViewById(R.id.tvLoyaltyTitle)!!,
            view.findViewById(R.id.tvLoyaltyPoints)!!,
            view.findViewById(R.id.tvLoyaltyPointsMessage)!!,
            view.findViewById(R.id.tvLoyaltyDetails)!!,
            view.findViewById(R.id.tvCantUseLoyaltyPoints)!!,
        )
    }
}
