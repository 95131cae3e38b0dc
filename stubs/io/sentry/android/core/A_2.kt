// Stand-in for Sentry Android's BuildInfoProvider (R8 name).
package io.sentry.android.core

class A_2
