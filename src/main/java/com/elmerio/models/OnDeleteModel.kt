package com.elmerio.models

/** The answer to an address change: the customer's addresses as they stand. */
data class OnDeleteModel(var addresses: ArrayList<Branch>? = null)
