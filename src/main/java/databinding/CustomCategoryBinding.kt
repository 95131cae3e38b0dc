/*
 * Binds a category tile. The child views are found while the binding is constructed, and inflate
 * is the only way to create one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.di.FontUtils.applyIconFont
import com.elmerio.R

/** Binding of layout/custom_category. */
class CustomCategoryBinding private constructor(override val root: FrameLayout) : ViewBinding {
    /**
     * The same object as root, under a second name.
     */
    val flContainer = root
    val vPrimaryLine: View = root.findViewById(R.id.vPrimaryLine)!!
    val ivImage: ImageView = root.findViewById(R.id.ivImage)!!
    /**
     * The icon font is applied once, when the binding is created, so this view is ready to show
     * glyphs.
     */
    val siconIcon: TextView = root.findViewById<TextView>(R.id.siconIcon)!!.apply { applyIconFont() }
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!

    companion object {
        /**
         * The cast needs a FrameLayout. With attachToParent true, the inflater returns the parent,
         * which then has to be a FrameLayout that holds these ids.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CustomCategoryBinding(inflater.inflate(R.layout.custom_category, parent, attachToParent) as FrameLayout)
    }
}
