package app.home

import androidx.recyclerview.widget.RecyclerView
import app.product.ProductCell as ProductCellView2

/**
 * Exposes the cell as view so binding code needs no cast of itemView.
 */
class ProductRowViewHolder(val view: ProductCellView2) : RecyclerView.ViewHolder(view)
