package com.elmerio.features.store.blogArticle

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class BlogArticleViewModel(
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
