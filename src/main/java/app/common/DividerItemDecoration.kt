package app.common

import android.content.Context
import androidx.core.content.ContextCompat
import com.elmerio.R

/** A thin line between the rows of a vertical list. */
class DividerItemDecoration(context: Context) : androidx.recyclerview.widget.DividerItemDecoration(context, VERTICAL) {
    init {
        setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
    }
}
