package nestedlist

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A list shown as a row of another list. */
class NestedListView(context: Context) : RecyclerView(context) {
    var scaleType: ImageView.ScaleType? = null
}
