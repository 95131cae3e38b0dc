package com.elmerio.features.store.pageInfo

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it: the page (its state) and its comments (an event). */
class PageViewViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel() {
    private var pageId = ""

    fun loadPage(id: String) {
        pageId = id
        handleRequest(storeDataRepository.getPage(id), ::setState)
        loadComments()
    }

    /** The page's newest comments. */
    fun loadComments() = handleRequest(storeDataRepository.getComments("pages", pageId, null, 1), { it?.let(::sendEvent) })
}
