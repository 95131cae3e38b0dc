package app.home

import productdetails.ProductsAdapter

typealias ProductSelector = ProductsAdapter
