package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A holder over a row view that binds itself. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
