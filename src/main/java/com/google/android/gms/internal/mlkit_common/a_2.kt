package com.google.android.gms.internal.mlkit_common

import app.utils.ToStringUtils
import com.elmerio.models.LanguageWords

/** The store's word for a key, wherever its section. */
object a_2 {
    @JvmStatic
    fun h(words: LanguageWords, key: String) = ToStringUtils.getWord(words, key) as String?
}
