package blog

import com.elmerio.models.BlogArticle

/** The blog's articles list: hands a tapped article on. */
class BlogAdapter {
    var onArticleClick: ((BlogArticle) -> Unit)? = null
}
