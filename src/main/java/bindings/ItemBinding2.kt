/*
 * Wraps layout/item2 and exposes only its root view.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/item2. */
class ItemBinding2 private constructor(
    override val root: FrameLayout,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item2, parent, attachToParent))

        /**
         * With no child lookups, bind only checks that the root is a FrameLayout; any other type
         * throws ClassCastException.
         */
        fun bind(view: View) = ItemBinding2(
            view as FrameLayout,
        )
    }
}
