/*
 * Checks what a fresh MainActivity shows and how its drawer behaves, reading state from the views
 * and from Robolectric shadows. Drawer and keyboard changes are awaited with waitFor, because the
 * drawer animates over the frames that App.idle draws.
 */
package me.valroro.webeditor.ui

import android.Manifest
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import me.valroro.webeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startShowsTitleDrawerAndPlaceholder() {
        val app = App()
        // With no file open, the title is the app name.
        assertEquals(app.activity.getString(R.string.app_name), app.title)
        assertEquals("New file", app.activity.findViewById<android.widget.TextView>(R.id.newFile).text.toString())
        assertEquals("Open file", app.activity.findViewById<android.widget.TextView>(R.id.openFile).text.toString())
        assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.tv_empty).visibility)
        // rows also reads hidden rows, so an empty result means nothing is listed at all.
        assertTrue(app.rows().isEmpty())
    }

    @Test
    fun placeholderOpensDrawerAndBackClosesIt() {
        val app = App()
        val drawer = app.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The placeholder can also be tapped to open the drawer.
        app.activity.findViewById<View>(R.id.tv_empty).performClick()
        app.waitFor("drawer open") { drawer.isDrawerOpen(GravityCompat.START) }

        // Back with the drawer open has to close the drawer, not finish the activity.
        app.activity.onBackPressed()
        app.waitFor("drawer closed") { !drawer.isDrawerOpen(GravityCompat.START) }
        assertFalse(app.activity.isFinishing)
    }

    @Test
    fun openingTheDrawerHidesTheKeyboardAndClosingShowsIt() {
        val app = App()
        // A file is opened first so the editor is in use and can take the focus.
        app.open(File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "a.js").apply { writeText("let a") })
        app.editor.editText.requestFocus()
        val inputMethods = app.activity.getSystemService(InputMethodManager::class.java)
        // Shows the keyboard as typing would, so the test starts with it visible.
        inputMethods.showSoftInput(app.editor.editText, 0)
        val keyboard = shadowOf(inputMethods)

        (0 until app.toolbar.childCount).map { app.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The toolbar's navigation button, found as its first ImageButton, has opened the drawer.
        app.waitFor("the keyboard hidden") { !keyboard.isSoftInputVisible }
        // Closing the drawer with Back must bring the keyboard back.
        app.activity.onBackPressed()
        app.waitFor("the keyboard shown") { keyboard.isSoftInputVisible }
    }

    @Test
    fun startWithoutPermissionAsksForIt() {
        val app = App(grant = false)
        // The request is made at start, before any file action.
        val request = shadowOf(app.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    @Test
    fun saveAndViewerHiddenWithNoFileOpen() {
        val app = App()
        // Both items start hidden because no file is open.
        assertFalse(app.toolbar.menu.findItem(R.id.action_save).isVisible)
        assertFalse(app.toolbar.menu.findItem(R.id.action_viewer).isVisible)
    }
}
