package com.elmerio.features.store.allComments

import androidx.lifecycle.viewModelScope
import app.allcomments.PageType
import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.datastore.LikedCommentsDataStore
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.SendCommentResponse
import events.MessageEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The comments of a product, blog article or page (its state: a ResponseModel of the list), liked and reported. */
class AllCommentsViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val likedCommentsDataStore: LikedCommentsDataStore,
) : BaseViewModel() {
    private var pageType = PageType.Product
    private var targetId: Any? = null
    private var sort: String? = null

    /** Loads the first page of the comments of [id] (a Long, or a String for a page) in [sort] order. */
    fun loadComments(type: PageType, id: Any?, sort: String?) {
        pageType = type
        targetId = id
        this.sort = sort
        val request = when (type) {
            PageType.Product -> analyticsRepository.getComments(id as Long, sort, 1)
            PageType.Blog -> storeDataRepository.getComments("blogs", id.toString(), sort, 1)
            PageType.Store -> storeDataRepository.getComments("pages", id.toString(), sort, 1)
        }
        handleRequest(request, { setState(it) })
    }

    /** Loads the comments again, when this view model has loaded some. */
    fun reload() {
        if (targetId != null) loadComments(pageType, targetId, sort)
    }

    fun refreshComments(pageId: String) = loadComments(PageType.Store, pageId, sort)

    /** Posts the answer's message to the screen. */
    fun postMessage(response: Any?) = sendEvent(MessageEvent(((response as? ResponseModel<*>)?.data as? SendCommentResponse)?.message))

    fun likeComment(id: Long) = handleRequest(analyticsRepository.likeComment(id), { saveLiked(id, true) })

    fun unlikeComment(id: Long) = handleRequest(analyticsRepository.unlikeComment(id), { saveLiked(id, false) })

    /** Keeps [id] among the liked comments (or drops it), then reloads the comments for their counts. */
    private fun saveLiked(id: Long, liked: Boolean) {
        viewModelScope.launch {
            val ids = likedCommentsDataStore.likedCommentsFlow().first().orEmpty()
            likedCommentsDataStore.saveLikedComments(if (liked) ids + id.toString() else ids - id.toString())
            reload()
        }
    }
}
