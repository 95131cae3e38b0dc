package app.viewmodel.factories

/** Taps on an order product's option cell. */
interface OrderOptionClickListener
