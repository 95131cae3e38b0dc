package com.elmerio.models

import java.io.Serializable

/** An image picked or uploaded for a product option. */
class ImageModel : Serializable
