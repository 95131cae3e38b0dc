package com.elmerio.models

/** A product as the backend serves it. */
class ProductDetails
