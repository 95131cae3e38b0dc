package com.elmerio.models

import java.io.Serializable

/** A brand of the store's products. */
class Brand : Serializable
