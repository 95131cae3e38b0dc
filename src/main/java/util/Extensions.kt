/*
 * Static helpers: one hides the soft keyboard for a view's window, and the other returns the
 * navigation graph it is given, unchanged.
 */
package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.F_2
import androidx.navigation.H_2

/** View and navigation helpers. */
object Extensions {
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun findStartDestination(graph: H_2): F_2 = graph
}
