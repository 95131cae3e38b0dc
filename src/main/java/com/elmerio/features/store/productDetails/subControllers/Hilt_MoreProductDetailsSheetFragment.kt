/*
 * Sets the language words of MoreProductDetailsSheetFragment from the component when the sheet
 * attaches, before its views exist. The cast means every subclass must be that fragment.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.BaseViewModel

/** What Hilt generates for MoreProductDetailsSheetFragment: its fields from the app's component. */
abstract class Hilt_MoreProductDetailsSheetFragment<VB : ViewBinding, VM : BaseViewModel> : BaseBottomSheetFragment<VB, VM>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as MoreProductDetailsSheetFragment).languageWords = component.languageWords()
    }
}
