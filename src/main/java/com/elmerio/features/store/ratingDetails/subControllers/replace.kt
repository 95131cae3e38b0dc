package com.elmerio.features.store.ratingDetails.subControllers

/** The review sheet's replace on a store word, which must be there (a missing one throws). */
fun String?.replace(oldValue: String, newValue: String?) = (this as String).replace(oldValue, newValue as String, false)
