/*
 * Drives the editor screen through App's helpers and checks what a user sees: the editor's colour
 * spans, the title's unsaved star, the Save and viewer menu items, the rows, and the file on disk.
 * Each test starts a fresh MainActivity with storage permissions granted. Results that depend on
 * work on other threads are awaited with waitFor rather than a single idle.
 */
package me.valroro.webeditor.ui

import android.os.Environment
import android.support.v4.content.ContextCompat
import android.text.style.ForegroundColorSpan
import android.view.View
import me.valroro.webeditor.R
import me.valroro.webeditor.data.models.file.File as FileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorTest {

    /**
     * mkdirs makes sure the storage folder exists before any fixture is written into it.
     */
    private val storage = Environment.getExternalStorageDirectory().apply { mkdirs() }

    /**
     * As a field initializer it runs for each test instance, so every test starts from this text
     * with one tag, one attribute, one string and plain words.
     */
    private val html = File(storage, "index.html").apply { writeText("<p class=\"intro\">Hello</p>") }

    /**
     * Returns the colour of the last span covering the first character of text, or null when no
     * span covers it. For "class", which starts at index 3, it reads the spans over 3..4.
     */
    private fun App.colourAt(text: String): Int? {
        val editable = editor.editText.text
        val at = editable.indexOf(text)
        return editable.getSpans(at, at + 1, ForegroundColorSpan::class.java).lastOrNull()?.foregroundColor
    }

    private fun App.colour(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun tappingAListedFileShowsItsTextColouredByItsExtension() {
        val app = App()
        app.open(html)

        assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.fl_editor).visibility)
        assertEquals(View.INVISIBLE, app.activity.findViewById<View>(R.id.tv_empty).visibility)
        // The tag rule matches "<p", and the attribute rule matches "class" because an "=" follows
        // it.
        assertEquals(app.colour(R.color.syntax_tag), app.colourAt("<p"))
        assertEquals(app.colour(R.color.syntax_attribute), app.colourAt("class"))
        assertEquals(app.colour(R.color.syntax_string), app.colourAt("\"intro\""))
        // The words between tags match no rule, so they get no span.
        assertEquals(null, app.colourAt("Hello"))
        assertTrue(app.toolbar.menu.findItem(R.id.action_viewer).isVisible)
    }

    @Test
    fun otherExtensionsGetNoColours() {
        val app = App()
        // The text holds tag, keyword and string shapes, yet the txt extension falls to the empty
        // rule list.
        app.open(File(storage, "notes.txt").apply { writeText("<p>var x = \"a\"</p>") })
        // The range 0..20 reaches past the 18 characters, so any span anywhere would be found.
        assertTrue(app.editor.editText.text.getSpans(0, 20, ForegroundColorSpan::class.java).isEmpty())
    }

    @Test
    fun typingMarksTheFileUnsavedAndSaveWritesIt() {
        val app = App()
        app.open(html)
        // A newly opened file counts as saved, so Save starts hidden.
        assertFalse(app.toolbar.menu.findItem(R.id.action_save).isVisible)

        app.editor.editText.append("<b>more</b>")
        // The star may arrive only after work on other threads, hence waitFor rather than a plain
        // check.
        app.waitFor("the unsaved title") { app.title == "index.html *" }
        assertTrue(app.toolbar.menu.findItem(R.id.action_save).isVisible)

        app.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        app.waitFor("the saved file") { app.title == "index.html" && html.readText() == app.editor.text }
        // append adds to the end, so the file holds the original text followed by the new tag.
        assertEquals("<p class=\"intro\">Hello</p><b>more</b>", html.readText())
        assertFalse(app.toolbar.menu.findItem(R.id.action_save).isVisible)
    }

    @Test
    fun aFailedWriteLeavesTheFileUnsaved() {
        val app = App()
        val folder = File(storage, "site").apply { mkdirs() }
        app.open(File(folder, "page.html").apply { writeText("<p>") })
        app.editor.editText.append("!")
        app.waitFor("the unsaved title") { app.title == "page.html *" }
        val saved = mutableListOf<Boolean>()
        // Collects every saved value the opened record emits, so a later false can be told apart
        // from an earlier one.
        app.viewModel.openedFile.observeForever { saved += it!!.saved }
        app.waitFor("the record") { saved.isNotEmpty() }

        // Counts the values emitted before the save, so that only a newer emission can satisfy the
        // wait below.
        val before = saved.size
        // With the folder gone, the write has no parent directory and fails.
        folder.deleteRecursively()
        app.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        app.waitFor("the file unsaved again") { saved.size > before && !saved.last() && app.title == "page.html *" }
    }

    @Test
    fun tappingTheOpenFileAgainKeepsTheUnsavedEdit() {
        val app = App()
        app.open(html)
        app.editor.editText.append("!")
        app.waitFor("the unsaved title") { app.title == "index.html *" }

        // Taps the open row again; the checks below show the edit is not replaced by the text on
        // disk.
        app.row("index.html").performClick()
        app.idle()
        assertEquals("<p class=\"intro\">Hello</p>!", app.editor.text)
        assertEquals("index.html *", app.title)
    }

    @Test
    fun aListedFileMissingFromDiskLeavesTheListWhenTapped() {
        val app = App()
        // The record is listed, but no file is written at its path.
        app.viewModel.addFile(FileModel(File(storage, "gone.html").path))
        app.waitFor("the row") { app.rows() == listOf("gone.html") }
        app.row("gone.html").performClick()
        app.waitFor("the row to go") { app.rows().isEmpty() }
    }

    @Test
    fun closingTheOpenFileBringsBackThePlaceholder() {
        val app = App()
        app.open(html)
        // close goes through the row's long-press menu.
        app.close("index.html")
        app.waitFor("the placeholder") { app.activity.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(app.activity.getString(R.string.app_name), app.title)
        assertTrue(app.rows().isEmpty())
        // Closing only takes the file off the list; the file stays on disk.
        assertTrue(html.exists())
    }
}
