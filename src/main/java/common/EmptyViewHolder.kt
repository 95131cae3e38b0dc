package common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row that shows nothing. */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
