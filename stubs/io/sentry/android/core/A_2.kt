// Stand-in for Sentry Android's BuildInfoProvider.
package io.sentry.android.core

class A_2
