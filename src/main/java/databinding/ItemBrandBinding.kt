/*
 * Wraps a brand row made of a rounded logo image and a name label, each looked up once by id after
 * inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.imageview.ShapeableImageView

/** Binding of layout/item_brand. */
class ItemBrandBinding private constructor(override val root: LinearLayout, val logo: ShapeableImageView, val name: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBrandBinding =
            bind(inflater.inflate(R.layout.item_brand, parent, attachToParent))

        /**
         * The cast and each forced lookup throw when the view is not this layout's LinearLayout
         * root or lacks logo or name.
         */
        fun bind(view: View) = ItemBrandBinding(view as LinearLayout, view.findViewById(R.id.logo)!!, view.findViewById(R.id.name)!!)
    }
}
