/*
 * When attached, takes the component from the App through the application context and sets the
 * sheet's four injected fields from it.
 */
package com.elmerio.features.store.allComments.subControllers

import android.content.Context
import app.di.AppComponent
import app.di.SettingsManager
import com.elmerio.App
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.allComments.AllCommentsViewModel
import databinding.CommentsBinding

/** What Hilt generates for AllCommentsSheetFragment: its fields from the app's component. */
abstract class Hilt_AllCommentsSheetFragment : BaseBottomSheetFragment<CommentsBinding, AllCommentsViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the application is not App; the component does not come from a
        // base-class member here.
        val component = (context.applicationContext as App).component
        // The cast throws for any subclass other than AllCommentsSheetFragment.
        val fragment = this as AllCommentsSheetFragment
        fragment.languageDataStore = component.schemaRepository()
        fragment.userDataStore = component.userRepository()
        fragment.likedCommentsDataStore = AppComponent.provideLikedCommentsDataStore(component)
        fragment.settingsManager = component.settingsManagerProvider.get() as SettingsManager
    }
}
