/*
 * Maps a click to the holder's callbacks by type: 0 and any unknown type navigate to "loyalty", 1
 * and 3 navigate to "wallet", and 2 calls onLogout. If that callback is null, the click does
 * nothing.
 */
package app.home.holders

import android.view.View

class ItemClickListener(val holder: LoyaltyWalletViewHolder, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                holder.onNavigate?.invoke("loyalty")
            }
            1 -> {
                holder.onNavigate?.invoke("wallet")
            }
            2 -> {
                holder.onLogout?.invoke()
            }
            3 -> {
                holder.onNavigate?.invoke("wallet")
            }
            else -> {
                holder.onNavigate?.invoke("loyalty")
            }
        }
    }
}
