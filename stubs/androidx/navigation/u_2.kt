// Stand-in for Navigation's NavController (current entry, graph, context, host lifecycle state, view model, navigateUp), not in this build's Navigation 2.3.
package androidx.navigation

import android.content.Context

class u_2(val a: Context?) {
    val p: Any? = null
    fun h(): l_2? = null
    fun j() = H_2()
    fun k(): Any? = null
    fun q() = false
}
