package com.elmerio.features.store.blogArticle

import androidx.lifecycle.viewModelScope
import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import kotlinx.coroutines.launch

/** A blog article: the state is the article as the backend has it. */
class BlogArticleViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel() {
    fun load(id: String) {
        if (state.value == null) viewModelScope.launch {
            runCatching { storeDataRepository.getBlog(id) }.onSuccess(::setState).onFailure { sendAction(ApplicationError(it.message)) }
        }
    }
}
