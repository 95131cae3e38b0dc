/*
 * Binds the tab layout: a FrameLayout root with one title text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_tab. */
class FragmentTabBinding private constructor(override val root: FrameLayout, val tvTitle: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTabBinding =
            bind(inflater.inflate(R.layout.fragment_tab, parent, attachToParent))

        /**
         * bind also works on a view inflated elsewhere, as long as its root is a FrameLayout
         * containing tv_title.
         */
        fun bind(view: View) = FragmentTabBinding(view as FrameLayout, view.findViewById(R.id.tv_title)!!)
    }
}
