package app.home

import androidx.recyclerview.widget.RecyclerView
import app.product.ProductCell

/**
 * Exposes the cell as theView so binding code needs no cast of itemView.
 */
class ProductCardViewHolder(
	val theView: ProductCell
) : RecyclerView.ViewHolder(theView)
