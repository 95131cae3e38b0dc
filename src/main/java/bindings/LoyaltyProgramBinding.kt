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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyProgramBinding =
            bind(inflater.inflate(R.layout.loyalty_program, parent, attachToParent))

        fun bind(view: View) = LoyaltyProgramBinding(
            view as LinearLayout,
            view.findViewById(R.id.iv_loyalty)!!,
            view.findViewById(R.id.tv_loyalty_title)!!,
            view.findViewById(R.id.tv_loyalty_points)!!,
            view.findViewById(R.id.tv_loyalty_points_message)!!,
            view.findViewById(R.id.tv_loyalty_details)!!,
            view.findViewById(R.id.tv_cant_use_loyalty_points)!!,
        )
    }
}
