package com.elmerio.features.splash

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.AppDataLoaded
import app.callbacks.SplashAnimationListener
import app.callbacks.SplashDelayAction
import app.callbacks.SplashPermissionLambda
import app.callbacks.SplashSchemaLoader
import app.callbacks.SplashSupportedHandler
import app.di.AppComponent
import app.di.AppConfig
import app.repository.DataStoreManager
import app.repository.SchemaRepository
import app.repository.SchemaStorage
import app.repository.UserRepository
import com.elmerio.R
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.SchemaModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SplashBinding
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The splash: the logo fades in, then after two seconds the notifications permission is asked
 * for, then the language is settled and the store's data loaded before the store opens.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {
    @Inject
    lateinit var schemaDataStore: SchemaStorage

    @Inject
    lateinit var settingsRepository: SchemaRepository

    @Inject
    lateinit var userDataStore: UserRepository

    override val viewModel: SplashViewModel by viewModels()

    val launcherInput = Manifest.permission.POST_NOTIFICATIONS
    val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SplashBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.ivLogo.animate().alpha(1f).setDuration(1000).setListener(SplashAnimationListener(this))
        lifecycleScope.launch { SplashDelayAction(this@SplashFragment).run() }
    }

    /** Without the permission the panel explains it once; the splash goes on either way after that, once the schema is stored. */
    private fun onPermissionResult(granted: Boolean) {
        if (granted || viewModel.permissionPanelShown || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                schemaDataStore.dataStoreManager.observeValue(DataStoreManager.schemaModelKey, "").first { it.isNotEmpty() }
                SplashSchemaLoader(this@SplashFragment).run()
            }
        } else {
            viewModel.permissionPanelShown = true
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = SplashPermissionLambda(this, binding!!.permission, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun requestPermission() {
        binding?.permission?.root?.visibility = View.GONE
        launcher.launch(launcherInput)
    }

    override fun handleState(state: Any?) {
        ((state as? AppDataLoaded)?.appData as? AppData)?.let { AppConfig.update(it) }
    }

    override fun handleAction(action: Any) {
        if (action == SplashViewModel.OpenStore) lifecycleScope.launch { openStore() } else super.handleAction(action)
    }

    /** The intro first, while it has images and was not left yet; else the store. */
    private suspend fun openStore() {
        val shown = AppComponent.provideIntroImagesDataStore(component).appSettingsStore!!.observeValue(DataStoreManager.isOpenIntroImagesKey, false).first()
        val images = if (shown) emptyList() else AppComponent.provideIntroImagesSource(component).images()
        if (images.isEmpty()) navigate(R.id.action_splash_to_host) else navigate(R.id.action_splash_to_intro, bundleOf("images" to ArrayList(images)))
    }

    /** Lets the customer pick one of the store's languages. */
    fun showLanguageChooser() {
        lifecycleScope.launch {
            val supported = (schemaDataStore.getLanguagesFlow().first() as SchemaModel.Languages).supported ?: return@launch
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_language)
                .setItems(supported.map { it.name }.toTypedArray()) { _, which -> SplashSupportedHandler(this@SplashFragment)(supported[which]) }
                .setCancelable(false)
                .show()
        }
    }

    /** Switches the app to [locale]; the activity starts again in it. */
    fun applyLocale(locale: Locale) {
        Locale.setDefault(locale)
        val resources = requireActivity().application.resources
        val configuration = resources.configuration.apply { setLocale(locale); setLayoutDirection(locale) }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        requireActivity().recreate()
    }
}
