/*
 * Checks the user repository over the app's preferences store. It covers saving a user and a
 * login, replacing only the access token, a rating prompt that falls due on the fifth call, and a
 * preference reset that clears the user but keeps the language and the first-run flag.
 */
package app.repository

import app.di.store
import app.di.testComponent
import com.elmerio.models.LoginModel
import com.elmerio.models.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val component = testComponent()
    private val store = component.store
    private val users = component.userRepository()

    @Test
    fun savesUserAndLoginAndReportsTheLogin() = runBlocking {
        assertNull(users.userFlow().first())
        users.saveUser(User(id = 7, name = "Mona"))
        users.saveLogin(LoginModel(logged = true, token = "t1", refreshToken = "r1"))
        assertEquals("Mona", users.userFlow().first()?.name)
        assertTrue(users.observeLogin().first())

        // A null refresh token keeps the stored one, so the login becomes t2 with r1.
        users.saveTokens("t2", null)
        assertEquals(LoginModel(true, "t2", "r1"), users.loginFlow().first())
    }

    @Test
    fun ratingIsDueEveryFifthCall() = runBlocking {
        // Calls are counted across the run, so five in a row answer false four times, then true.
        assertEquals(listOf(false, false, false, false, true), List(5) { users.isRatingDue() })
    }

    @Test
    fun resetKeepsOnlyTheLanguageAndFirstRunFlags() = runBlocking {
        users.saveUser(User(id = 7))
        component.schemaRepository().setFirstTimeFlag(false)
        store.writePreference(DataStoreManager.currentLangKey, "{\"code\":\"ar\"}")
        // resetPreferencesLambda runs on a mutable copy of the current preferences inside one
        // updateData transaction, so the reset is written as a single change.
        store.dataStore.updateData { it.toMutablePreferences().apply { resetPreferencesLambda(this) } }

        assertNull(users.userFlow().first())
        assertEquals("{\"code\":\"ar\"}", store.observeValue(DataStoreManager.currentLangKey, "").first())
        assertFalse(store.observeValue(DataStoreManager.isFirstTimeKey, true).first())
    }
}
