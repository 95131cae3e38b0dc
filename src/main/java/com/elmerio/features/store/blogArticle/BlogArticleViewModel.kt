package com.elmerio.features.store.blogArticle

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BlogArticleViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel()
