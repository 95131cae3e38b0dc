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
import com.elmerio.views.QuantityView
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CartItemBinding =
            bind(inflater.inflate(R.layout.cart_item, parent, attachToParent))

        fun bind(view: View) = CartItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.btn_remove_item)!!,
            view.findViewById(R.id.btn_item_options)!!,
            view.findViewById(R.id.btn_notify)!!,
            view.findViewById(R.id.layout_product_info)!!,
            view.findViewById(R.id.layout_special_offer)!!,
            view.findViewById(R.id.layout_special_actions)!!,
            view.findViewById(R.id.view_divider_actions)!!,
            view.findViewById(R.id.iv_product)!!,
            view.findViewById(R.id.tv_product_group)!!,
            view.findViewById(R.id.tv_upload_image)!!,
            view.findViewById(R.id.tv_write_note)!!,
            view.findViewById(R.id.tv_special_offer)!!,
            view.findViewById(R.id.tv_price_label)!!,
            view.findViewById(R.id.tv_previous_price)!!,
            view.findViewById(R.id.tv_price)!!,
            view.findViewById(R.id.tv_total_price)!!,
            view.findViewById(R.id.tv_product_name)!!,
            view.findViewById(R.id.tv_weight)!!,
            view.findViewById(R.id.tv_options)!!,
            view.findViewById(R.id.quantity_view)!!,
            view.findViewById(R.id.tag_view)!!,
        )
    }
}
