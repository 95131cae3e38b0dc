/*
 * Binds the square photos section: a section title above a RecyclerView, inside a LinearLayout
 * root.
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

/** Binding of layout/square_photos. */
class SquarePhotosBinding private constructor(
    override val root: LinearLayout,
    val tvSectionTitle: TextView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    companion object {
        /**
         * Forwards the inflated view straight to bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SquarePhotosBinding =
            bind(inflater.inflate(R.layout.square_photos, parent, attachToParent))

        /**
         * Both ids must be present and the root must be a LinearLayout, or bind throws before it
         * returns.
         */
        fun bind(view: View) = SquarePhotosBinding(view as LinearLayout, view.findViewById(R.id.tvSectionTitle)!!, view.findViewById(R.id.recyclerView)!!)
    }
}
