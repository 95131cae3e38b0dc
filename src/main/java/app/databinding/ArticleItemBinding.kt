/*
 * Inflates the article row and holds its card container, image and title, found by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.google.android.material.imageview.ShapeableImageView

/** Binding of layout/article_item. */
class ArticleItemBinding private constructor(
    override val root: LinearLayout,
    val cardContainer: LinearLayout,
    val ivArticleImage: ShapeableImageView,
    val tvArticleTitle: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ArticleItemBinding =
            bind(inflater.inflate(R.layout.article_item, parent, attachToParent))

        /**
         * Casts the root to LinearLayout and looks up each child with !!. A layout whose root has
         * another type, or that lacks one of these ids, throws here instead of at first use.
         */
        fun bind(view: View) = ArticleItemBinding(view as LinearLayout, view.findViewById(R.id.cardContainer)!!, view.findViewById(R.id.ivArticleImage)!!, view.findViewById(R.id.tvArticleTitle)!!)
    }
}
