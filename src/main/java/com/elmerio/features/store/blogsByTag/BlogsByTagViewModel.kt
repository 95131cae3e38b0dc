package com.elmerio.features.store.blogsByTag

import app.cache.StoreDataRepository
import com.elmerio.features.store.blogs.BlogsViewModel

/** The articles of one tag, page by page. */
class BlogsByTagViewModel(
    storeDataRepository: StoreDataRepository,
) : BlogsViewModel(storeDataRepository)
