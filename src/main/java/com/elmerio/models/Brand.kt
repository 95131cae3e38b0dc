package com.elmerio.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A brand of the store's products. */
@Parcelize
data class Brand(
    var id: Long? = null,
    var name: String? = null,
    var logo: String? = null,
    var description: String? = null,
) : Parcelable, Serializable
