// Stand-in for sentry-android-sqlite's SentrySupportSQLiteDatabase: d its private delegate database.
package io.sentry.android.sqlite

import events.SentryEventData

class a_2(val d: Database) {
    class Database {
        fun execSQL(sql: String) {}

        fun query(query: SentryEventData): Any? = null
    }
}
