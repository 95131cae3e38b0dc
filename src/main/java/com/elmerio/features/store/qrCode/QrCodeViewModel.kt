package com.elmerio.features.store.qrCode

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class QrCodeViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
