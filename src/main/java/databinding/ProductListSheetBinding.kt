/*
 * Wraps a list sheet. inflate builds the LinearLayout from its layout, and bind finds the back
 * button, title label and RecyclerView by id. This binding sets no title text, click handling or
 * adapter.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/product_list_sheet: a sheet's close button, title and list. */
class ProductListSheetBinding private constructor(override val root: LinearLayout, val backBtn: ImageButton, val titleTv: TextView, val list: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductListSheetBinding =
            bind(inflater.inflate(R.layout.product_list_sheet, parent, attachToParent))

        /**
         * Throws if any of backBtn, titleTv or list is missing.
         */
        fun bind(view: View) = ProductListSheetBinding(view as LinearLayout, view.findViewById(R.id.backBtn)!!, view.findViewById(R.id.titleTv)!!, view.findViewById(R.id.list)!!)
    }
}
