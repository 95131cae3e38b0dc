/*
 * Binds the testimonial section's title and its RecyclerView under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/testimonial. */
class TestimonialBinding private constructor(
    override val root: LinearLayout,
    val titleView: TextView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    companion object {
        /**
         * Inflates the testimonial layout and passes the result to bind, which resolves both
         * children.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TestimonialBinding =
            bind(inflater.inflate(R.layout.testimonial, parent, attachToParent))

        /**
         * A missing titleView or recyclerView id throws on !!.
         */
        fun bind(view: View) = TestimonialBinding(view as LinearLayout, view.findViewById(R.id.titleView)!!, view.findViewById(R.id.recyclerView)!!)
    }
}
