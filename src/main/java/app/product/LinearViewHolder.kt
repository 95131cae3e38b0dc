package app.product

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChipItemBinding

/**
 * Construction throws ClassCastException unless binding.root is a LinearLayout.
 */
class LinearViewHolder(val binding: ChipItemBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout) {
    fun bind(text: String) {
        binding.chipText.text = text
    }
}
