// Stand-in for Navigation's NavBackStackEntry.Companion.create (not Sentry), not in this build's Navigation 2.3.
package io.sentry.hints

import android.content.Context
import android.os.Bundle
import androidx.navigation.F_2
import androidx.navigation.l_2

object i {
    fun x(context: Context?, destination: F_2, args: Bundle?, hostState: Any?, viewModel: Any?) = l_2(destination)
}
