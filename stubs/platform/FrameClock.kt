// Stand-in for Compose's AndroidUiFrameClock, not in this build.
package platform

import android.view.Choreographer

class FrameClock(val choreographer: Choreographer)
