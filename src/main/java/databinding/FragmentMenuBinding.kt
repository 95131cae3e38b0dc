/*
 * Binds the menu layout: a MotionLayout root with tabs, a pager, a search entry, a chat icon and a
 * nested cart bar. bind resolves the cart bar first and looks up its children inside it. Setting
 * languageWords then copies two localized strings into the search entry and the send-order button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.google.android.material.tabs.TabLayout

/** Binding of layout/fragment_menu, with its cart bar. */
class FragmentMenuBinding private constructor(
    override val root: MotionLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val menuItems: View,
    val icElmerioAiChat: ImageView,
    val cartLayout: CartLayout,
) : ViewBinding {
    /**
     * This is the same object as root, exposed under the MotionLayout's own name.
     */
    val motionLayout = root
    /**
     * Each assignment rewrites both texts. A null value, or a missing page or key, sets both texts
     * to null. Both targets are typed View, so they must be TextViews or the cast throws.
     */
    var languageWords: LanguageWords? = null
        set(words) {
            field = words
            (menuItems as TextView).text = words?.pages?.search?.get("placeholder")
            (cartLayout.btnSendOrder as TextView).text = words?.pages?.cart?.get("send_order")
        }

    /**
     * Groups the cart bar's root view with three children found under that root rather than under
     * the whole layout.
     */
    class CartLayout(val root: View, val cartContainer: View, val productsCount: TextView, val btnSendOrder: View)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMenuBinding =
            bind(inflater.inflate(R.layout.fragment_menu, parent, attachToParent))

        /**
         * Searching inside cart means that views with the same ids elsewhere in the layout are
         * never picked up for the cart bar's fields.
         */
        fun bind(view: View): FragmentMenuBinding {
            val cart = view.findViewById<View>(R.id.cartLayout)!!
            return FragmentMenuBinding(
                view as MotionLayout, view.findViewById(R.id.tabLayout)!!, view.findViewById(R.id.viewPager)!!,
                view.findViewById(R.id.menuItems)!!, view.findViewById(R.id.icElmerioAiChat)!!,
                CartLayout(cart, cart.findViewById(R.id.cartContainer)!!, cart.findViewById(R.id.productsCount)!!, cart.findViewById(R.id.btnSendOrder)!!),
            )
        }
    }
}
