/*
 * Builds a view model for each id from 0 to 44 with ViewModelFactory over one test component. It
 * checks that every id gives a ViewModel of a different class, covering 45 classes in all. It also
 * checks that id 41 gives the splash view model holding the component's settings manager
 * singleton, and that id 45 fails with an AssertionError.
 */
package app.di

import androidx.lifecycle.ViewModel
import com.elmerio.features.splash.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    @Test
    fun buildsOneViewModelPerIdOverTheSingletons() {
        val component = testComponent()
        val factory = { id: Int -> ViewModelFactory(component, ViewModelComponent(component), id).get() }

        val viewModels = (0..44).map(factory)
        assertTrue(viewModels.all { it is ViewModel })
        assertEquals(45, viewModels.map { it.javaClass }.distinct().size)
        assertEquals(listOf("AddNewAddressViewModel", "WishListViewModel"), listOf(viewModels[0], viewModels[44]).map { it.javaClass.simpleName })

        val splash = viewModels[41] as SplashViewModel
        assertSame(component.settingsManagerProvider.get(), splash.settingsManager)
        assertThrows(AssertionError::class.java) { factory(45) }
    }
}
