package com.elmerio.features.store.blogsByTag

import androidx.fragment.app.viewModels
import com.elmerio.features.store.blogs.BlogsFragment

/** The blog articles under one tag (the "tag_id" argument), titled with its name. */
class BlogsByTagFragment : BlogsFragment() {
    override val viewModel: BlogsByTagViewModel by viewModels()
}
