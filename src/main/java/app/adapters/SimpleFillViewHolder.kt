/*
 * Wraps a TextItemBinding row and replaces its root's layout params with fill-width, wrap-height
 * ones from ViewUtils.createLayoutParams.
 */
package app.adapters

import bindings.TextItemBinding
import app.di.LayoutSize
import app.di.ViewUtils

import androidx.recyclerview.widget.RecyclerView

public class SimpleFillViewHolder(public final val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setLayoutParams(ViewUtils.createLayoutParams(LayoutSize.FILL, LayoutSize.WRAP, 0, 0, 12))
    }
}
