package com.elmerio.features.store.allComments

import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class AllCommentsViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    fun refreshComments(pageId: String): Unit = TODO("S-comments: reload the page's comments")
}
