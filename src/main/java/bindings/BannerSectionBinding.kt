/*
 * Wraps layout/banner_section. bind finds a container plus the title, subtitle and description
 * texts, so callers can fill them without their own lookups.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/banner_section. */
class BannerSectionBinding private constructor(override val root: LinearLayout, val container: LinearLayout, val tvTitle: TextView, val tvSubtitle: TextView, val tvDescription: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BannerSectionBinding =
            bind(inflater.inflate(R.layout.banner_section, parent, attachToParent))

        /**
         * container is looked up by R.id.container, so it is a separate view from the root. Every
         * id must exist or its !! throws.
         */
        fun bind(view: View) = BannerSectionBinding(view as LinearLayout, view.findViewById(R.id.container)!!, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.tvSubtitle)!!, view.findViewById(R.id.tvDescription)!!)
    }
}
