/*
 * Binds the intro layout: a ViewPager2 plus skip and done buttons under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elmerio.R

/** Binding of layout/fragment_intro. */
class FragmentIntroBinding private constructor(override val root: LinearLayout, val pager: ViewPager2, val btnSkip: Button, val btnDone: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIntroBinding =
            bind(inflater.inflate(R.layout.fragment_intro, parent, attachToParent))

        /**
         * Each view is fetched once here, and callers use the fields afterwards. A missing pager,
         * btnSkip or btnDone id throws NullPointerException when bind runs.
         */
        fun bind(view: View) = FragmentIntroBinding(view as LinearLayout, view.findViewById(R.id.pager)!!, view.findViewById(R.id.btnSkip)!!, view.findViewById(R.id.btnDone)!!)
    }
}
