package com.elmerio.models

/** The customer's loyalty points and when they were last asked for. */
data class LoyaltyPoints(
    var points: Long = 0,
    var requestDate: Long = 0,
    var userId: Long? = 0,
)
