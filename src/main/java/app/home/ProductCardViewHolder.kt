package app.home

import androidx.recyclerview.widget.RecyclerView
import app.product.ProductCell as ProductCellView2

/**
 * Exposes the cell as theView so binding code needs no cast of itemView.
 */
class ProductCardViewHolder(
	val theView: ProductCellView2
) : RecyclerView.ViewHolder(theView)
