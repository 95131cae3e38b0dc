package com.elmerio.models

import java.io.Serializable

/** An article of the store's blog. */
class BlogArticle : Serializable
