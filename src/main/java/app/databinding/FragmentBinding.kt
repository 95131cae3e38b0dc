/*
 * Inflates a frame layout and holds its list. Unlike the other bindings, the list is optional.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment. */
class FragmentBinding private constructor(override val root: FrameLayout, val recyclerView: RecyclerView?) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding =
            bind(inflater.inflate(R.layout.fragment, parent, attachToParent))

        /**
         * The recycler view is looked up without !!, so a layout with no recyclerView id binds
         * with null, and callers must handle that case.
         */
        fun bind(view: View) = FragmentBinding(view as FrameLayout, view.findViewById(R.id.recyclerView))
    }
}
