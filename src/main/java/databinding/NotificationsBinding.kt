/*
 * Wraps the notifications screen inside one FrameLayout: a pull-to-refresh layout around the
 * notification list, a shimmer placeholder and an empty-state label. inflate builds it and bind
 * resolves the four children by id. This binding sets no visibility itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.facebook.shimmer.ShimmerFrameLayout

/** Binding of layout/notifications. */
class NotificationsBinding private constructor(
    override val root: FrameLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val rvNotifications: RecyclerView,
    val shimmerLayout: ShimmerFrameLayout,
    val emptyView: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationsBinding =
            bind(inflater.inflate(R.layout.notifications, parent, attachToParent))

        /**
         * Each lookup is forced, so every one of the four ids must exist.
         */
        fun bind(view: View) = NotificationsBinding(
            view as FrameLayout, view.findViewById(R.id.swipeRefreshLayout)!!, view.findViewById(R.id.rvNotifications)!!,
            view.findViewById(R.id.shimmerLayout)!!, view.findViewById(R.id.emptyView)!!,
        )
    }
}
