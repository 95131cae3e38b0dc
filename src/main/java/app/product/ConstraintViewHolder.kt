/*
 * Row holder whose bind loads a URL into its image; construction throws unless the root is a
 * ConstraintLayout.
 */
package app.product

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintItemBinding
import app.utils.loadImage

class ConstraintViewHolder(val binding: ConstraintItemBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    fun bind(url: String) = binding.sivImage.loadImage(url)
}
