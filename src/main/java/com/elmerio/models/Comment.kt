package com.elmerio.models

/** One comment: the comments sheet's name for Comments. */
typealias Comment = Comments
