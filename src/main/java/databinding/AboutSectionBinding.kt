package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/about_section. */
class AboutSectionBinding private constructor(override val root: LinearLayout, val recyclerView: RecyclerView, val versionText: TextView, val linkText: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AboutSectionBinding =
            bind(inflater.inflate(R.layout.about_section, parent, attachToParent))

        fun bind(view: View) = AboutSectionBinding(view as LinearLayout, view.findViewById(R.id.recycler_view)!!, view.findViewById(R.id.version_text)!!, view.findViewById(R.id.link_text)!!)
    }
}
