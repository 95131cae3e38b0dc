package com.elmerio.models

/** A value chosen for a product option; colour options show it as a swatch. */
data class SelectedOption(
    var isColor: Boolean = false,
    var isRadioColor: Boolean = false,
    var valueName: String? = null,
    var value: Any? = null,
) : java.io.Serializable
