package databinding

/** A products slider: a section's header over its list, as FixedProductsBinding holds them. */
typealias ProductsSliderBinding = FixedProductsBinding
