/*
 * Gives a cart row's views typed names. inflate builds layout/cart_item, and bind looks up every
 * button, section, label, price text, quantity control and tag by id once. Callers can then show
 * or hide sections and fill in texts through these fields instead of searching the view tree each
 * time a row is bound.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.QuantityView
import com.elmerio.views.TagView
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/cart_item. */
class CartItemBinding private constructor(
    override val root: LinearLayout,
    val btnRemoveItem: View,
    val btnItemOptions: View,
    val btnNotify: Button,
    val layoutProductInfo: View,
    val layoutSpecialOffer: View,
    val layoutSpecialActions: View,
    val viewDividerActions: View,
    val ivProduct: ImageView,
    val tvProductGroup: ElmerioTextWithIconView,
    val tvUploadImage: ElmerioTextWithIconView,
    val tvWriteNote: ElmerioTextWithIconView,
    val tvSpecialOffer: ElmerioTextWithIconView,
    val tvPriceLabel: TextView,
    val tvPreviousPrice: TextView,
    val tvPrice: TextView,
    val tvTotalPrice: TextView,
    val tvProductName: TextView,
    val tvWeight: TextView,
    val tvOptions: TextView,
    val quantityView: QuantityView,
    val tagView: TagView,
) : ViewBinding {
    companion object {
        /**
         * With the defaults, inflate(inflater) is the same as inflate(inflater, null, false).
         * Because there is no parent, the root's layout_ attributes produce no layout params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CartItemBinding =
            bind(inflater.inflate(R.layout.cart_item, parent, attachToParent))

        /**
         * Several fields are typed as plain View, such as the remove and options buttons, the info
         * and offer layouts and the divider, so the layout may use any widget for them; the rest
         * must match their declared types. Arguments follow the constructor's order, and a missing
         * id throws at its !!.
         */
        fun bind(view: View) = CartItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.btnRemoveItem)!!,
            view.findViewById(R.id.btnItemOptions)!!,
            view.findViewById(R.id.btnNotify)!!,
            view.findViewById(R.id.layoutProductInfo)!!,
            view.findViewById(R.id.layoutSpecialOffer)!!,
            view.findViewById(R.id.layoutSpecialActions)!!,
            view.findViewById(R.id.viewDividerActions)!!,
            view.findViewById(R.id.ivProduct)!!,
            view.findViewById(R.id.tvProductGroup)!!,
            view.findViewById(R.id.tvUploadImage)!!,
            view.findViewById(R.id.tvWriteNote)!!,
            view.findViewById(R.id.tvSpecialOffer)!!,
            view.findViewById(R.id.tvPriceLabel)!!,
            view.findViewById(R.id.tvPreviousPrice)!!,
            view.findViewById(R.id.tvPrice)!!,
            view.findViewById(R.id.tvTotalPrice)!!,
            view.findViewById(R.id.tvProductName)!!,
            view.findViewById(R.id.tvWeight)!!,
            view.findViewById(R.id.tvOptions)!!,
            view.findViewById(R.id.quantityView)!!,
            view.findViewById(R.id.tagView)!!,
        )
    }
}
