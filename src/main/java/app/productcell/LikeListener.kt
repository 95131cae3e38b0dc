package app.productcell

import com.elmerio.models.Product
import com.like.LikeButton
import com.like.OnLikeListener

/** A tap on a cell's like button: the product's id and whether it is now liked. */
class LikeListener(private val cell: ProductCellView, private val product: Product) : OnLikeListener {
    override fun liked(likeButton: LikeButton) {
        cell.onLikeClick?.invoke(product.id, true)
    }

    override fun unLiked(likeButton: LikeButton) {
        cell.onLikeClick?.invoke(product.id, false)
    }
}
