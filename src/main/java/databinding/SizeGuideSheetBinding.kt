/*
 * Gives the size guide sheet's back button, title, TabLayout and ViewPager2 typed fields; inflate
 * passes the new layout straight to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elmerio.R
import com.google.android.material.tabs.TabLayout

/** Binding of layout/size_guide_sheet. */
class SizeGuideSheetBinding private constructor(override val root: LinearLayout, val backBtn: ImageButton, val titleTv: TextView, val tabs: TabLayout, val pager: ViewPager2) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SizeGuideSheetBinding =
            bind(inflater.inflate(R.layout.size_guide_sheet, parent, attachToParent))

        /**
         * All four children must be present under a LinearLayout root; otherwise the cast or a !!
         * throws before any binding exists.
         */
        fun bind(view: View) = SizeGuideSheetBinding(view as LinearLayout, view.findViewById(R.id.backBtn)!!, view.findViewById(R.id.titleTv)!!, view.findViewById(R.id.tabs)!!, view.findViewById(R.id.pager)!!)
    }
}
