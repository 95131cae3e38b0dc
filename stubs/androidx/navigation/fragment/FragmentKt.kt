/* Stand-in for navigation-fragment-ktx's Fragment.findNavController(), which Maven Central does not serve for navigation 2.3.5. */
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
