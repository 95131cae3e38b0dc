// Stand-in for Compose's AndroidUiFrameClock frame callback, not in this build.
package platform

import android.view.Choreographer

interface FrameTask : Choreographer.FrameCallback
