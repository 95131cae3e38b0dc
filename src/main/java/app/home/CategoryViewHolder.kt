package app.home

import androidx.recyclerview.widget.RecyclerView
import app.productcell.ProductCellView

/**
 * Exposes the cell as theView so binding code needs no cast of itemView.
 */
class CategoryViewHolder(
	val theView: ProductCellView
) : RecyclerView.ViewHolder(theView)
