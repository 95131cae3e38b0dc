package holders

import android.view.View
import com.elmerio.models.CartModel

/** The points row's button: [kind] 0 exchanges the points, or cancels the prize; others go to the row's action listener. */
class LoyaltyClickListener(private val kind: Int, private val loyalty: CartModel.LoyaltyProgram?, private val holder: LoyaltyProgramViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) holder.loyaltyListener?.onExchangePoints(loyalty) else holder.actionListener?.onAction(kind, loyalty)
    }
}
