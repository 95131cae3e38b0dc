package com.elmerio.bases

/** The view model of a screen that has no state or requests of its own. */
class EmptyViewModel : BaseViewModel()
