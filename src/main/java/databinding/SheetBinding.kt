package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of the cart tab (layout/fragment_tab). */
class SheetBinding private constructor(override val root: FrameLayout, val tvTitle: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetBinding =
            bind(inflater.inflate(R.layout.fragment_tab, parent, attachToParent))

        fun bind(view: View) = SheetBinding(view as FrameLayout, view.findViewById(R.id.tv_title)!!)
    }
}
