/*
 * Wraps the sold out alert layout, exposing its out-of-stock icon-text row. inflate defaults to a
 * detached inflate and hands the view to bind.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/sold_out_alert. */
class SoldOutAlertBinding private constructor(
    override val root: LinearLayout,
    val tvAlertOutOfStock: ElmerioTextWithIconView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SoldOutAlertBinding =
            bind(inflater.inflate(R.layout.sold_out_alert, parent, attachToParent))

        /**
         * A missing tvAlertOutOfStock id throws at the !!, and a root that is not a LinearLayout
         * throws on the cast.
         */
        fun bind(view: View) = SoldOutAlertBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvAlertOutOfStock)!!,
        )
    }
}
