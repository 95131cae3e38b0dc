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
    val motionLayout = root
    var languageWords: LanguageWords? = null

    class CartLayout(val root: View, val cartContainer: View, val productsCount: TextView, val btnSendOrder: View)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMenuBinding =
            bind(inflater.inflate(R.layout.fragment_menu, parent, attachToParent))

        fun bind(view: View): FragmentMenuBinding {
            val cart = view.findViewById<View>(R.id.cart_layout)!!
            return FragmentMenuBinding(
                view as MotionLayout, view.findViewById(R.id.tab_layout)!!, view.findViewById(R.id.view_pager)!!,
                view.findViewById(R.id.menu_items)!!, view.findViewById(R.id.ic_elmerio_ai_chat)!!,
                CartLayout(cart, cart.findViewById(R.id.cart_container)!!, cart.findViewById(R.id.products_count)!!, cart.findViewById(R.id.btn_send_order)!!),
            )
        }
    }
}
