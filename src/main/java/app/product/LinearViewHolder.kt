package app.product

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import io.sentry.a1_2

/**
 * Construction throws ClassCastException unless binding.e is a LinearLayout.
 */
class LinearViewHolder(val binding: a1_2) : RecyclerView.ViewHolder(binding.e as LinearLayout)
