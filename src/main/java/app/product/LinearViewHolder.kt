package app.product

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChipItemBinding as a1_2

/**
 * Construction throws ClassCastException unless binding.e is a LinearLayout.
 */
class LinearViewHolder(val binding: a1_2) : RecyclerView.ViewHolder(binding.root as LinearLayout) {
    fun bind(text: String) {
        binding.chipText.text = text
    }
}
