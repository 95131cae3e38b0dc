package com.elmerio.models

/** A page of the store's information: its title and HTML content. */
data class StorePage(var id: String? = null, var title: String? = null, var content: String? = null)
