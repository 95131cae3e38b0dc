/*
 * Binds the store host layout: a LinearLayout holding a FragmentContainerView, a Material bottom
 * navigation bar and a search control typed as TextView. inflate builds the tree, and bind checks
 * it and collects the views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Binding of layout/fragment_host_store. */
class FragmentHostStoreBinding private constructor(
    override val root: LinearLayout,
    val tabContainer: FragmentContainerView,
    val bottomNavigation: BottomNavigationView,
    val btnSearch: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHostStoreBinding =
            bind(inflater.inflate(R.layout.fragment_host_store, parent, attachToParent))

        /**
         * The snake-case ids tab_container and bottom_navigation map to camel-case fields.
         * btnSearch keeps its id name and only needs to be some TextView or subclass of it.
         */
        fun bind(view: View) = FragmentHostStoreBinding(
            view as LinearLayout,
            view.findViewById(R.id.tab_container)!!,
            view.findViewById(R.id.bottom_navigation)!!,
            view.findViewById(R.id.btnSearch)!!,
        )
    }
}
