/*
 * Binds the orders layout and also sets up its lists. bind gives each of the three RecyclerViews a
 * vertical LinearLayoutManager before returning the binding, so callers only need to attach
 * adapters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_orders: a title over three vertical lists. */
class FragmentOrdersBinding private constructor(override val root: View, val tvTitle: TextView, val rvItems: RecyclerView, val rvReservations: RecyclerView, val rvRating: RecyclerView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrdersBinding =
            bind(inflater.inflate(R.layout.fragment_orders, parent, attachToParent))

        /**
         * Uses the list's own context. Calling bind again on the same view replaces each layout
         * manager with a new one.
         */
        private fun list(view: View, id: Int) = view.findViewById<RecyclerView>(id)!!.apply { layoutManager = LinearLayoutManager(context) }

        fun bind(view: View) = FragmentOrdersBinding(view, view.findViewById(R.id.tv_title)!!, list(view, R.id.rv_items), list(view, R.id.rv_reservations), list(view, R.id.rv_rating))
    }
}
