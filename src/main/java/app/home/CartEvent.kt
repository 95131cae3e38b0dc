package app.home

import productdetails.ProductsAdapter

typealias CartEvent = ProductsAdapter
