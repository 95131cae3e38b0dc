/*
 * Wraps an ItemBinding2 row and replaces its root's layout params with fill-width, wrap-height
 * ones from ViewUtils.createLayoutParams.
 */
package app.adapters

import bindings.ItemBinding2
import app.di.LayoutSize
import app.di.ViewUtils

import androidx.recyclerview.widget.RecyclerView

public class FillViewHolder(public final val binding: ItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setLayoutParams(ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP, 0, 0, 12))
    }
}
