/*
 * Small helpers shared by the screens: hiding and bringing back the keyboard, whole-file reads and
 * writes, a text-change listener given as a lambda, and the syntax highlight rules for a file
 * extension. Each rule pairs a regex with a colour string.
 */
package me.valroro.webeditor.util

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import me.valroro.codeeditor.SyntaxHighlightRule
import me.valroro.webeditor.R
import java.io.File

fun Any?.isNull() = this == null

fun closeKeyboard(activity: Activity) {
    // Falls back to the window's decor view when nothing has the focus, so there is still a window
    // token to hide the keyboard from.
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Brings back the keyboard that closeKeyboard hid. It asks for no focused view: none has the focus
 * once the drawer has been open.
 */
@Suppress("DEPRECATION")
fun openKeyboard(activity: Activity) =
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

/**
 * Reads the whole file; a missing file throws FileNotFoundException.
 */
fun getText(file: File): String = file.readText()

/**
 * Replaces the whole file with the text; the write throws when it fails, for instance when the
 * parent folder is gone.
 */
fun File.writeAndSave(text: String) = writeText(text)

/**
 * Only onTextChanged reaches the listener; the other two callbacks do nothing.
 */
fun EditText.onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            listener(s, start, before, count)

        override fun afterTextChanged(s: Editable?) {}
    })
}

/**
 * The highlight rules for a file extension: html, css and js have rules, other extensions none.
 */
fun Context.getSyntaxRules(extension: String): List<SyntaxHighlightRule> {
    // Masking drops the alpha byte and the format writes the rest as six upper-case hex digits, so
    // a colour resource of 0xFF336699 becomes "#336699".
    fun rule(regex: String, colour: Int) =
        SyntaxHighlightRule(regex, String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this, colour)))

    // Matches double- or single-quoted text that stays on one line. One rule object is shared by
    // all three lists.
    val strings = rule("\"[^\"\\n]*\"|'[^'\\n]*'", R.color.syntax_string)
    // Lower-casing the extension lets "HTML" and "html" get the same rules.
    return when (extension.toLowerCase()) {
        "html", "htm" -> listOf(
            rule("</?[a-zA-Z][a-zA-Z0-9-]*|/?>", R.color.syntax_tag),
            rule("\\b[a-zA-Z-]+(?==)", R.color.syntax_attribute),
            strings,
            rule("<!--[\\s\\S]*?-->", R.color.syntax_comment))
        "css" -> listOf(
            rule("[.#]?[a-zA-Z][\\w-]*(?=\\s*\\{)", R.color.syntax_tag),
            rule("[a-zA-Z-]+(?=\\s*:)", R.color.syntax_attribute),
            strings,
            rule("/\\*[\\s\\S]*?\\*/", R.color.syntax_comment))
        "js" -> listOf(
            rule("\\b(var|let|const|function|return|if|else|for|while|new|this|class)\\b", R.color.syntax_keyword),
            strings,
            rule("//[^\\n]*|/\\*[\\s\\S]*?\\*/", R.color.syntax_comment))
        else -> emptyList()
    }
}
