package app.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** A line between a list's rows. */
class DividerItemDecoration(context: Context) : androidx.recyclerview.widget.DividerItemDecoration(context, RecyclerView.VERTICAL)
