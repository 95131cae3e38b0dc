package com.elmerio.models

/** Screens opened by their id. */
enum class ScreenEnum {
    ENTER_CODE_OUTSIDE;

    val id get() = ordinal
}
