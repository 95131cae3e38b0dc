// Stand-in for Navigation's NavDestination.Companion.getHierarchy, not in this build's Navigation 2.3.
package androidx.navigation

object D_2 {
    fun c(destination: F_2) = listOf(destination)
}
