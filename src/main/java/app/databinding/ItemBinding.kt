package app.databinding

/** A row's frame binding. */
typealias ItemBinding = bindings.ItemBinding2
