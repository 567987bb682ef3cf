// Stand-in for the editor view library that is not served here, written from the app's calls: an
// EditText that colours every match of each syntax rule.
package me.valroro.codeeditor

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Text matching regex is shown in color, given as "#RRGGBB".
 */
class SyntaxHighlightRule(val regex: String, val color: String)

class CodeEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val editText = EditText(context)

    private var rules = emptyList<SyntaxHighlightRule>()

    val text: String get() = editText.text.toString()

    init {
        editText.gravity = Gravity.TOP or Gravity.START
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) = highlight(s)
        })
    }

    fun setText(text: CharSequence) = editText.setText(text)

    fun setSyntaxHighlightRules(vararg rules: SyntaxHighlightRule) {
        this.rules = rules.toList()
        highlight(editText.text)
    }

    private fun highlight(text: Editable) {
        text.getSpans(0, text.length, ForegroundColorSpan::class.java).forEach { text.removeSpan(it) }
        for (rule in rules) {
            val color = Color.parseColor(rule.color)
            Regex(rule.regex).findAll(text).forEach {
                text.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
