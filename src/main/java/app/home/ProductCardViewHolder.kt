package app.home

import androidx.recyclerview.widget.RecyclerView
import app.product.ProductCell

/**
 * Exposes the cell so binding code needs no cast of itemView.
 */
class ProductCardViewHolder(
	val cell: ProductCell
) : RecyclerView.ViewHolder(cell)
