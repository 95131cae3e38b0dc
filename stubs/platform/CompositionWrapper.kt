// Stand-in for Compose's WrappedComposition (its private state and original Composition), not in this build.
package platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import composables.ComposableBlock

class CompositionWrapper(val original: Composition) : LifecycleObserver {
    var disposed = false
    var lastContent: ComposableBlock? = null
    var addedToLifecycle: Lifecycle? = null

    interface Composition {
        fun setContent(content: ComposableBlock)
    }
}
