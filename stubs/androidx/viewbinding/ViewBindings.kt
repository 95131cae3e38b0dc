/* Stand-in for androidx.viewbinding's ViewBindings.findChildViewById, which Maven Central does not serve. */
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        return null
    }
}
