package com.elmerio.models

/** A custom field of a product. */
data class CustomField(var id: Long? = null, var name: String? = null)
