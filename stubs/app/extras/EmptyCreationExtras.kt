// Lifecycle's CreationExtras.Empty, under the name the view-model producers use.
package app.extras

import androidx.lifecycle.viewmodel.CreationExtras

object EmptyCreationExtras {
    @JvmField
    val INSTANCE = CreationExtras.Empty
}
