// Stand-in for androidx.sqlite's SupportSQLiteQuery as Sentry's SQLite wrapper passes it on.
package events

class SentryEventData
