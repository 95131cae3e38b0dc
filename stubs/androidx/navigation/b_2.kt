// Stand-in for the app's merged navOptions lambdas (the anim block and the popUpTo block).
package androidx.navigation

object b_2 {
    val n: (d_2) -> Unit = {}
    val o: (b0_2) -> Unit = {}
}
