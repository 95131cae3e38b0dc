/*
 * Binds the special offer countdown: a banner, a counter box, a title, an expiry text, and number
 * views with labels for days, hours and minutes, plus a seconds number that has no label.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/special_offer_counter. */
class SpecialOfferCounterBinding private constructor(
    override val root: FrameLayout,
    val bannerView: View,
    val counterBox: View,
    val counterBoxWide: View?,
    val titleView: TextView,
    val expiresText: TextView,
    val daysView: TextView,
    val daysLabel: TextView,
    val hoursView: TextView,
    val hoursLabel: TextView,
    val minutesView: TextView,
    val minutesLabel: TextView,
    val secondsView: TextView,
) : ViewBinding {
    companion object {
        /**
         * inflate only forwards the inflated view to bind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpecialOfferCounterBinding =
            bind(inflater.inflate(R.layout.special_offer_counter, parent, attachToParent))

        /**
         * counterBoxWide is the one lookup without !!, so it is null when the layout lacks that id
         * and callers must check it; every other missing id throws.
         */
        fun bind(view: View) = SpecialOfferCounterBinding(view as FrameLayout, view.findViewById(R.id.bannerView)!!, view.findViewById(R.id.counterBox)!!, view.findViewById(R.id.counterBoxWide), view.findViewById(R.id.titleView)!!, view.findViewById(R.id.expiresText)!!, view.findViewById(R.id.daysView)!!, view.findViewById(R.id.daysLabel)!!, view.findViewById(R.id.hoursView)!!, view.findViewById(R.id.hoursLabel)!!, view.findViewById(R.id.minutesView)!!, view.findViewById(R.id.minutesLabel)!!, view.findViewById(R.id.secondsView)!!)
    }
}
