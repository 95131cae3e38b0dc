/*
 * Wraps an account card in three parts: the user's picture, name, phone and logout control; a
 * wallet block with icon, balance title, balance and details link; and a loyalty block with icon,
 * points title, points and details link. bind resolves all fourteen children by id, including each
 * block's container, so a whole block is reachable as one view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/loyalty_item. */
class LoyaltyItemBinding private constructor(
    override val root: LinearLayout,
    val ivUserImage: ImageView,
    val tvUserName: TextView,
    val tvUserPhone: TextView,
    val logoutView: ElmerioTextWithIconView,
    val walletContainer: LinearLayout,
    val ivWalletIcon: ImageView,
    val tvWalletBalanceTitle: TextView,
    val tvWalletBalance: TextView,
    val tvWalletDetails: ElmerioTextWithIconView,
    val loyaltyContainer: LinearLayout,
    val ivLoyaltyIcon: ImageView,
    val tvLoyaltyPointsTitle: TextView,
    val tvLoyaltyPoints: TextView,
    val tvLoyaltyDetails: ElmerioTextWithIconView,
) : ViewBinding {
    companion object {
        /**
         * The defaults allow inflate(inflater) alone. With no parent, the inflater has nothing to
         * build the root's layout parameters from, so the root's layout_ attributes in the XML are
         * dropped.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyItemBinding =
            bind(inflater.inflate(R.layout.loyalty_item, parent, attachToParent))

        /**
         * walletContainer is read from the walletView id, unlike its snake_case neighbours; both
         * names must stay in step.
         */
        fun bind(view: View) = LoyaltyItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.iv_user_image)!!,
            view.findViewById(R.id.tv_user_name)!!,
            view.findViewById(R.id.tv_user_phone)!!,
            view.findViewById(R.id.logout_view)!!,
            view.findViewById(R.id.walletView)!!,
            view.findViewById(R.id.iv_wallet_icon)!!,
            view.findViewById(R.id.tv_wallet_balance_title)!!,
            view.findViewById(R.id.tv_wallet_balance)!!,
            view.findViewById(R.id.tv_wallet_details)!!,
            view.findViewById(R.id.loyalty_container)!!,
            view.findViewById(R.id.iv_loyalty_icon)!!,
            view.findViewById(R.id.tv_loyalty_points_title)!!,
            view.findViewById(R.id.tv_loyalty_points)!!,
            view.findViewById(R.id.tv_loyalty_details)!!,
        )
    }
}
