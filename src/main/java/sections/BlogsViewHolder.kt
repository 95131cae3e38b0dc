/*
 * Sets up the blog section once: a horizontal list backed by one BlogAdapter. The owner fills the
 * callback fields.
 */
package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blog.BlogAdapter
import com.elmerio.models.BlogArticle
import databinding.FixedProductsBinding

/** The blog's articles, side by side under the section's title and its show-all. */
class BlogsViewHolder(val binding: FixedProductsBinding) : RecyclerView.ViewHolder(binding.root) {
    var onBlogClick: ((BlogArticle) -> Unit)? = null
    var onArticleAction: ((String) -> Unit)? = null
    val adapter = BlogAdapter()

    /**
     * Runs once per holder, so every bind reuses this list setup and adapter.
     */
    init {
        binding.productsView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.productsView.adapter = adapter
    }
}
