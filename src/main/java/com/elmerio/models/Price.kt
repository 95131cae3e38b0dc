package com.elmerio.models

/** An amount of money. */
data class Price(var amount: Double = 0.0)
