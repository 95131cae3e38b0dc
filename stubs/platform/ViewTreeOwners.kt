// Stand-in for Compose's AndroidComposeView.ViewTreeOwners, not in this build.
package platform

import androidx.lifecycle.LifecycleOwner

class ViewTreeOwners(val lifecycleOwner: LifecycleOwner)
