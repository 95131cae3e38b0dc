/*
 * Binds the main activity's layout, whose root is a FragmentContainerView; it has no other bound
 * views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/activity_main. */
class ActivityMainBinding private constructor(override val root: FragmentContainerView) : ViewBinding {
    companion object {
        /**
         * Inflated with no parent and not attached, so the caller gets a detached root.
         */
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = bind(inflater.inflate(R.layout.activity_main, null, false))

        fun bind(view: View) = ActivityMainBinding(view as FragmentContainerView)
    }
}
