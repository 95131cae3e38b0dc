/*
 * Shows blog articles as cards from items, with the title and the loaded image on each card. Each
 * card's click builds a handler for that card's article.
 */
package blog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleViewHolder
import app.callbacks.DispatchLambda
import app.databinding.ArticleItemBinding
import com.elmerio.models.BlogArticle
import utils.load

/** The blog's articles as cards: a tapped article goes to [onArticleClick]. */
class BlogAdapter : RecyclerView.Adapter<ArticleViewHolder>() {
    /**
     * The adapter does not notify on its own, so a caller that changes this list must notify the
     * adapter.
     */
    val items = ArrayList<BlogArticle>()
    var onArticleClick: ((BlogArticle) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArticleViewHolder(ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = items[position]
        holder.binding.tvArticleTitle.text = article.title
        holder.binding.ivArticleImage.load(article.image)
        // A new DispatchLambda is made on each click, holding this adapter and the article bound
        // at this position, and it is called with the clicked view.
        holder.binding.root.setOnClickListener { DispatchLambda(14, this, article)(it) }
    }
}
