/* Stand-in for the Intercom SDK's survey answer (io.intercom.android.sdk.survey.ui.models.Answer), not served here. */
package io.intercom.android.sdk.survey.ui.models

open class Answer
