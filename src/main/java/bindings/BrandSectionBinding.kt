/*
 * Wraps layout/brand_section, exposing the brand logo image and the name and description texts as
 * typed fields.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/brand_section. */
class BrandSectionBinding private constructor(override val root: LinearLayout, val ivBrandLogo: ImageView, val tvBrandName: TextView, val tvBrandDescription: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BrandSectionBinding =
            bind(inflater.inflate(R.layout.brand_section, parent, attachToParent))

        /**
         * The ids here are snake_case while the field names are camelCase. Renaming an id in the
         * layout makes its !! throw at bind time.
         */
        fun bind(view: View) = BrandSectionBinding(view as LinearLayout, view.findViewById(R.id.iv_brand_logo)!!, view.findViewById(R.id.tv_brand_name)!!, view.findViewById(R.id.tv_brand_description)!!)
    }
}
