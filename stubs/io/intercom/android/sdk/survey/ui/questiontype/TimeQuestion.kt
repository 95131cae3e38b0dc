/* Stand-in for the Intercom SDK's survey time question tap (io.intercom.android.sdk.survey.ui.questiontype), not served here. */
package io.intercom.android.sdk.survey.ui.questiontype

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import io.intercom.android.sdk.survey.ui.models.Answer

fun b(picker: MaterialTimePicker, answer: Answer, onAnswer: (Answer) -> Unit, view: View?) = onAnswer(answer)
