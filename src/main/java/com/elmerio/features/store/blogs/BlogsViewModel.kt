package com.elmerio.features.store.blogs

import androidx.lifecycle.viewModelScope
import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.models.BlogArticle
import kotlinx.coroutines.launch

/** The blog's articles, page by page; the state is the list loaded so far. */
open class BlogsViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel() {
    private val articles = ArrayList<BlogArticle>()
    private var page = 0
    private var pages = 1
    private var loading = false

    /** Appends the next page of articles, of [tag] when set. */
    fun loadMore(tag: Long?) {
        if (loading || page >= pages) return
        loading = true
        viewModelScope.launch {
            runCatching { storeDataRepository.getBlogs(page + 1, tag) }
                .onSuccess { (list, total) -> page++; pages = total; articles.addAll(list); setState(ArrayList(articles)) }
                .onFailure { pages = 0; sendAction(ApplicationError(it.message)) }
            loading = false
        }
    }
}
