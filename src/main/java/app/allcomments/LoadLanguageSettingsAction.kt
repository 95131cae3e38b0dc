/*
 * Fills the fragment's language settings state with its language words and whether the page is a
 * blog, then connects the save and cancel callbacks to the fragment's approve and unfocus actions.
 */
package app.allcomments

import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.first

class LoadLanguageSettingsAction(
    private val fragment: AllCommentsSheetFragment
) {

    suspend fun invoke() {
        val langBinding = fragment.languageSettingsState()
        val languageWords = fragment.languageWords()
        // Waits for the first schema value; the cast throws if that value is not the Supported
        // case.
        val configModel = fragment.languageDataStore.schemaFlow().first() as SchemaModel.Supported
        val isRtl = configModel.rtl
        val isBlogPage = fragment.pageType() == PageType.Blog
        val settingsManager = fragment.settingsManager
        langBinding.languageWords = languageWords
        langBinding.isBlogPage = isBlogPage
        fragment.languageSettingsState().onSaveClicked = { fragment.approveBtnClick() }
        fragment.languageSettingsState().onCancelClicked = { fragment.unfocusLanguage() }
    }
}
