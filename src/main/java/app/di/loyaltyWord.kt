package app.di

import com.elmerio.models.LanguageWords

/** The loyalty programme page's text of [key]. */
fun LanguageWords.loyaltyWord(key: String): Any? = pages.loyaltyProgram[key]
