/*
 * Hand-written view binding for the about-section layout. inflate inflates the layout and passes
 * the root to bind. bind finds each child by id and throws a NullPointerException at once if any
 * id is missing. The root must be a ConstraintLayout, or the cast fails.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/about_section. */
class AboutSectionBinding private constructor(
    override val root: ConstraintLayout,
    val recyclerView: RecyclerView,
    val versionText: TextView,
    val tvTaxNumber: TextView,
    val tvTaxNumberLabel: TextView,
    val tvVersionLabel: TextView,
    val separator: View,
    val layoutTax: ConstraintLayout,
    val ivSaudiBusinessCenter: ImageView,
) : ViewBinding {
    /**
     * Another name for root.
     */
    val mainView get() = root

    companion object {
        /**
         * With the defaults, the view is inflated without a parent, so the XML root's layout
         * parameters are dropped. Passing a parent keeps them even when attachToParent is false.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): AboutSectionBinding =
            bind(inflater.inflate(R.layout.about_section, parent, attachToParent))

        /**
         * Arguments follow the constructor's order; each found view is cast to the type of its
         * parameter.
         */
        fun bind(view: View) = AboutSectionBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.recycler_view)!!,
            view.findViewById(R.id.version_text)!!,
            view.findViewById(R.id.tv_tax_number)!!,
            view.findViewById(R.id.tv_tax_number_label)!!,
            view.findViewById(R.id.tv_version_label)!!,
            view.findViewById(R.id.separator)!!,
            view.findViewById(R.id.layout_tax)!!,
            view.findViewById(R.id.iv_saudi_business_center)!!,
        )
    }
}
