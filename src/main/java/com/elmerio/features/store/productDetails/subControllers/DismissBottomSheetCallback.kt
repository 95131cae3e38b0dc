package com.elmerio.features.store.productDetails.subControllers

import androidx.fragment.app.DialogFragment

/** Closes [sheet] once a sheet it opened closes. */
class DismissBottomSheetCallback(val sheet: DialogFragment) : () -> Unit {
    override fun invoke() = sheet.dismiss()
}
