/*
 * Stand-in for androidx.viewbinding's ViewBinding, which Maven Central does not serve: the one
 * member every generated binding has.
 */
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
