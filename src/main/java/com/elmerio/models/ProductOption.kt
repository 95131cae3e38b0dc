package com.elmerio.models

import java.io.Serializable

/** An option of a product that the customer chooses, such as a size. */
class ProductOption : Serializable
