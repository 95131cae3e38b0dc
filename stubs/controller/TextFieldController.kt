// Stand-in for Compose foundation's TextFieldSelectionManager (the members its magnifier centre reads).
package controller

import geometry.OffsetValue
import runtime.MutableValueState

class TextFieldController {
    var fieldState: FieldState? = null
    val selectionModeState = MutableValueState<Any?>(null)
    val offsetMapping = OffsetMapping()

    fun dragPosition(): OffsetValue? = null

    fun currentValue() = Value()

    class FieldState {
        val textHolder = TextHolder()

        fun layoutHolder(): LayoutHolder? = null
    }

    class TextHolder {
        var text: AnnotatedText? = null
    }

    class AnnotatedText(val rawText: String)

    class LayoutHolder(val layout: TextLayout) {
        fun translate(offset: Long) = offset
    }

    /**
     * Every lookup here gives 0, while Compose's text layout measures the actual text.
     */
    class TextLayout {
        fun getLineForOffset(offset: Int) = 0

        fun getLineLeft(line: Int) = 0f

        fun getLineRight(line: Int) = 0f

        fun getLineTop(line: Int) = 0f

        fun getLineBottom(line: Int) = 0f
    }

    class Value(val selection: Long = 0)

    class OffsetMapping {
        fun mapOffset(offset: Int) = offset
    }
}
