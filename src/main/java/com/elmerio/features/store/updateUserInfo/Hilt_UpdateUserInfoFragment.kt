package com.elmerio.features.store.updateUserInfo

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** What Hilt generates for UpdateUserInfoFragment: its fields from the app's component. */
abstract class Hilt_UpdateUserInfoFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as UpdateUserInfoFragment).languageWords = component.languageWords()
    }
}
