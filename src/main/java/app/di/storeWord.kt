package app.di

import app.utils.ToStringUtils
import com.elmerio.models.LanguageWords

/** The store's text of [key], from whichever section holds it. */
fun LanguageWords.storeWord(key: String) = ToStringUtils.getWord(this, key)
