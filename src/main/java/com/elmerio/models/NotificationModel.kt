package com.elmerio.models

/** A notification to the customer; one about a product names it. */
data class NotificationModel(var id: Long? = null, var title: String? = null, var body: String? = null, var productId: Long? = null)
