package com.elmerio.models

/** A price as the backend serves it. */
data class Price(var amount: Double? = null)
