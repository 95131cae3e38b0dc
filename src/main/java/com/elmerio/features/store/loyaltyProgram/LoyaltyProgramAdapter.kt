/*
 * Builds two fixed rows of plain text views in code, from loyaltyProgram and languageWords.
 * onBindViewHolder empties a row and rebuilds it each time it binds. Any text given an action
 * index becomes clickable and reports that index to onAction, together with a point for share
 * buttons.
 */
package com.elmerio.features.store.loyaltyProgram

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.LoyaltyProgram
import language.getWord

/** The program's rows: 0 the customer's points with the program button, 1 the ways to earn with their shares and the prizes with their button. */
class LoyaltyProgramAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var storeCurrency: String? = null
    var languageWords = LanguageWords()
    var loyaltyPoints: LoyaltyPoints? = null
    var loyaltyProgram: LoyaltyProgram? = null

    /** A button's tap: 0 the program, 1 the prizes, 2 a way's share, 3 how to earn. */
    var onAction: ((Int, LoyaltyProgram.Point?) -> Unit)? = null

    /**
     * There are always two rows whatever the data, and row 1 stays empty while loyaltyProgram is
     * null.
     */
    override fun getItemCount() = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder wraps a vertical LinearLayout, so this cast holds.
        val row = holder.itemView as LinearLayout
        val words = languageWords.pages.loyaltyProgram
        // Removing the old views first keeps a recycled holder from showing the other row's texts.
        row.removeAllViews()
        fun add(text: Any?, action: Int = -1, point: LoyaltyProgram.Point? = null) = row.addView(TextView(row.context).apply {
            this.text = text?.toString()
            setPadding(0, 16, 0, 16)
            if (action >= 0) setOnClickListener { onAction?.invoke(action, point) }
        })
        if (position == 0) {
            add(words["loyalty_points"])
            // A missing customer or count shows 0.
            add(loyaltyProgram?.customer?.loyaltyProgramPoints ?: 0)
            add(words["exchange_points"], 0)
            add(words["increase_your_points"], 3)
        } else loyaltyProgram?.let { program ->
            program.points?.forEach { add("${it.name} +${it.points}"); add(languageWords.getWord("share"), 2, it) }
            program.prizes?.forEach { add("${it.name} · ${it.points} ${words["point"]}") }
            add(words["prizes"], 1)
        }
    }
}
