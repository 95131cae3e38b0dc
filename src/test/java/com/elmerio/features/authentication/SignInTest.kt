/*
 * Drives the authentication screens under Robolectric, using the controller, backend, component,
 * screen() and runUntil inherited from ScreenTest. Each test starts the app in English with start,
 * optionally with a login already saved, and navigates to the host login fragment. signIn types a
 * phone number or email, taps login and waits for verification; enter types a code and waits until
 * the app leaves verification or a toast appears. Assertions read the stored token and user, the
 * latest toast, or the visible texts of the Settings tab.
 */
package com.elmerio.features.authentication

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LoginViewBinding
import app.ui.bindings.RegisterNewUserBinding
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.authentication.hostLogin.HostLoginFragment
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.elmerio.features.authentication.logoutDialog.LogoutConfirmationBottomSheetFragment
import com.elmerio.features.authentication.singupSuccessDialog.SignupSuccessBottomSheetFragment
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.store.profile.ProfileFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import databinding.ProfileBinding
import databinding.UpdateUserInfoBinding
import databinding.VerificationBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest
import java.io.File
import java.nio.file.Files

/** Sign-in, sign-up, the login sheet, the change of contact and the sign-out, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : ScreenTest() {
    /**
     * Takes the current screen if it is the login host; otherwise it looks inside a
     * HostLoginSheetFragment among the current screen's children. It returns null when neither is
     * there.
     */
    private fun login() = screen() as? HostLoginFragment ?: (screen() as BaseFragment<*, *>).childFragmentManager.fragments.filterIsInstance<HostLoginSheetFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.firstOrNull() as HostLoginFragment?
    private fun loginScreen(): Fragment? = login()?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    /**
     * The reified cast fails at once with a ClassCastException if the current step uses another
     * binding.
     */
    private inline fun <reified B> view() = (loginScreen() as BaseFragment<*, *>).binding as B
    /**
     * Collects, depth first, the text of every shown TextView under v; a hidden view hides all of
     * its children as well.
     */
    private fun texts(v: View): List<String> =
        if (!v.isShown) emptyList() else (v as? android.view.ViewGroup)?.run { (0 until childCount).flatMap { texts(getChildAt(it)) } } ?: listOfNotNull((v as? android.widget.TextView)?.text?.toString())

    /** Whether the Settings tab comes to show [text]. */
    private fun settingsShow(text: String): Boolean {
        // Setting the selected item id to 3 switches tabs in the same way a tap would.
        screen()!!.requireView().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 3
        runUntil { text in texts(screen()!!.requireView()) }
        // The texts are read again after the wait, so the answer reflects the screen as it finally
        // is.
        return text in texts(screen()!!.requireView())
    }
    /**
     * Null when no login is stored or the stored login has no token.
     */
    private fun token() = runBlocking { component.userRepository().loginFlow().first()?.token }

    /** Starts the app in English, [signedIn] as the seed user or not, then opens the login ([profile]: the profile). */
    private fun start(signedIn: Boolean = false, profile: Boolean = false) {
        chooseEnglish()
        // Saving the login before controller.setup makes the app start already signed in with the
        // seed token.
        if (signedIn) runBlocking { component.userRepository().saveLogin(com.elmerio.models.LoginModel(true, "t-mona", "r")) }
        controller.setup()
        shownStore()
        // With profile true the login host opens on the profile step, which the profile tests then
        // read through ProfileBinding.
        NavHostFragment.findNavController(screen()!!).navigate(R.id.hostLoginFragment, bundleOf("profile" to profile))
        // Waits until the nested step has a view, so its binding exists before any test touches
        // it.
        runUntil { loginScreen()?.view != null }
    }

    private fun signIn(input: String, code: String? = "1234", email: Boolean = false) {
        with(view<LoginViewBinding>()) {
            // Tab 1 switches the form from the phone input to the email input.
            if (email) loginTabs.getTabAt(1)!!.select()
            (if (email) emailView.inputLayout.editText!! else phoneView.phoneInput.inputField).setText(input)
            loginButton.performClick()
        }
        runUntil { loginScreen() is VerificationFragment }
        // A null code stops on the verification screen, so the caller can enter the code the
        // backend issued.
        if (code != null) enter(code)
    }

    private fun enter(code: String) {
        // Clearing old toasts first lets the wait below tell a new refusal apart from an earlier
        // one.
        ShadowToast.reset()
        view<VerificationBinding>().run { etCode.setText(code); btnVerify.performClick() }
        runUntil { loginScreen() !is VerificationFragment || ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun aSignInByMobileStoresTheLoginAndTheSettingsTabShowsTheUser() {
        start()
        signIn("500000001")
        runUntil { screen() is HostStoreFragment }
        // Signing in as the seed user yields the same token that start stores for a signed-in run.
        assertEquals("t-mona", token())
        assertTrue(settingsShow("Mona Saleh"))
    }

    @Test
    fun aSignInByEmailStoresTheUser() {
        start()
        signIn("mona@example.com", email = true)
        assertEquals("Mona Saleh", runBlocking { component.userRepository().userFlow().first()?.name })
    }

    @Test
    fun aWrongOrReusedCodeIsRefused() {
        start()
        // The code 0000 is refused, so the app stays on verification and the refusal toast can be
        // read.
        signIn("500000077", "0000")
        assertEquals("The code is wrong or has expired", ShadowToast.getTextOfLatestToast())
        // The backend keeps issued codes under a channel:contact key, with the code as the first
        // element of the pair.
        val code = backend.codes["mobile:500000077"]!!.first
        enter(code)
        // The correct code moves the flow on; popping back returns to verification, so the same
        // code can be tried a second time.
        NavHostFragment.findNavController(loginScreen()!!).popBackStack()
        runUntil { loginScreen() is VerificationFragment }
        enter(code)
        assertEquals("Ask for a new code", ShadowToast.getTextOfLatestToast())
        assertNull(token())
    }

    @Test
    fun untickedTermsShowTheMessage() {
        backend.stop()
        val seed = Files.createTempDirectory("terms").toFile()
        // The extra terms entry goes in just before the ratingEnabled key, so the JSON stays
        // valid, and the backend restarted on that copy shows the terms checkbox.
        File(seed, "settings.json").writeText(File("stubs/data/settings.json").readText().replace("\"ratingEnabled\"", "\"terms\": \"I accept the terms\", \"ratingEnabled\""))
        serve(seed)
        start()
        with(view<LoginViewBinding>()) {
            assertEquals(View.VISIBLE, cbTermsAndCondition.visibility)
            phoneView.phoneInput.inputField.setText("500000001")
            loginButton.performClick()
        }
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownContactRegistersAndIsSignedIn() {
        start()
        // This number belongs to no user, so after its code the flow continues to the registration
        // form.
        signIn("500000099", null)
        enter(backend.codes["mobile:500000099"]!!.first)
        with(view<RegisterNewUserBinding>()) {
            firstNameInput.setText("Sami")
            lastNameInput.setText("Haddad")
            emailView.inputLayout.editText!!.setText("sami@example.com")
            btnRegister.performClick()
        }
        // A lambda rather than a value, because the success sheet only appears after registration
        // completes.
        val sheet = { loginScreen()!!.childFragmentManager.fragments.filterIsInstance<SignupSuccessBottomSheetFragment>().firstOrNull() }
        runUntil { sheet()?.binding != null }
        sheet()!!.binding!!.btnDone.performClick()
        runUntil { screen() is HostStoreFragment }
        assertEquals("Sami Haddad", runBlocking { component.userRepository().userFlow().first()?.name })
        assertTrue(screen() is HostStoreFragment && token() != null)
    }

    @Test
    fun showLoginOpensTheSheetWhichASignInCloses() {
        start()
        // Pressing back leaves the full-screen login, so showLogin below has to open it again,
        // this time inside a sheet.
        controller.get().onBackPressedDispatcher.onBackPressed()
        runUntil { screen() is HostStoreFragment }
        (screen() as HostStoreFragment).showLogin()
        runUntil { loginScreen()?.view != null }
        assertTrue(login()!!.isShownInSheet.value)
        signIn("500000001")
        // login() becomes null once a successful sign-in has closed the sheet.
        runUntil { login() == null }
        assertEquals("t-mona", token())
        assertTrue(screen() is HostStoreFragment)
    }

    @Test
    fun aChangedEmailShowsOnTheProfile() {
        start(signedIn = true, profile = true)
        // Tapping the email row opens the update form, and the new email has to be confirmed with
        // a code sent to it.
        view<ProfileBinding>().tvProfileEmail.performClick()
        runUntil { loginScreen() is UpdateUserInfoFragment }
        view<UpdateUserInfoBinding>().run { emailView.inputLayout.editText!!.setText("mona@new.example"); btnContinue.performClick() }
        runUntil { loginScreen() is VerificationFragment }
        enter(backend.codes["email:mona@new.example"]!!.first)
        // The wait includes the text itself, so the assertion runs only after the profile has
        // shown the new email.
        runUntil { loginScreen() is ProfileFragment && view<ProfileBinding>().tvProfileEmail.text.endsWith("mona@new.example") }
        assertEquals("Email: mona@new.example", view<ProfileBinding>().tvProfileEmail.text.toString())
    }

    @Test
    fun signingOutOnTheProfileBringsTheLoginRowBack() {
        start(signedIn = true, profile = true)
        // On the signed-in profile the back button opens the logout confirmation sheet.
        login()!!.binding!!.btnBack.performClick()
        val sheet = { login()!!.childFragmentManager.fragments.filterIsInstance<LogoutConfirmationBottomSheetFragment>().firstOrNull() }
        runUntil { sheet()?.binding != null }
        sheet()!!.binding!!.confirmButton.performClick()
        runUntil { screen() is HostStoreFragment }
        assertNull(token())
        // Once signed out, the Settings tab offers the login row again.
        assertTrue(settingsShow("Log in"))
    }

    @Test
    fun aFailingSignInCallShowsTheError() {
        start()
        // The backend is stopped only after the form is on screen, so only the sign-in request
        // fails.
        backend.stop()
        view<LoginViewBinding>().run { phoneView.phoneInput.inputField.setText("500000001"); loginButton.performClick() }
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        // Any non-empty toast passes, but the flow must not have moved on to verification.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty() && loginScreen() !is VerificationFragment)
    }
}
