package com.elmerio.models

import java.io.Serializable

/** An article of the store's blog. */
data class BlogArticle(var id: String? = null, var title: String? = null, var image: String? = null, var content: String? = null, var tags: ArrayList<BlogTag>? = null) : Serializable
