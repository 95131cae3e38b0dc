package app.home

import androidx.recyclerview.widget.RecyclerView
import app.productcell.ProductCellView

/**
 * Exposes the cell so binding code needs no cast of itemView.
 */
class CategoryViewHolder(
	val cell: ProductCellView
) : RecyclerView.ViewHolder(cell)
