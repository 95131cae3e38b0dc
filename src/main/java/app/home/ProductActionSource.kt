package app.home

import productdetails.ProductsAdapter

typealias ProductActionSource = ProductsAdapter
