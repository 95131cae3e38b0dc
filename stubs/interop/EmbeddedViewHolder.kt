// Stand-in for Compose UI's AndroidViewHolder.
package interop

import android.content.Context
import android.widget.FrameLayout

open class EmbeddedViewHolder(context: Context) : FrameLayout(context)
