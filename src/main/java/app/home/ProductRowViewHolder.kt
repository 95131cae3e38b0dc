/*
 * Wraps a ProductCell as a row item, exposed as view.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.product.ProductCell

class ProductRowViewHolder(val view: ProductCell) : RecyclerView.ViewHolder(view)
