package com.elmerio.models

/** The backend's answer with one product's details. */
data class ProductDetailsResponseModel(var data: ProductDetails? = null)
