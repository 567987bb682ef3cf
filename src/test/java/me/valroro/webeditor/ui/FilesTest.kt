/*
 * Tests the drawer's New file and Open file actions and the row menu. They are driven through App
 * and the material dialogs those actions show, with ShadowDialog returning the newest dialog. The
 * checks cover the rows listed, the files created on disk, whether the dialog stays open, and the
 * toast or permission request shown when a file cannot be created.
 */
package me.valroro.webeditor.ui

import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import me.valroro.webeditor.R
import me.valroro.webeditor.data.models.file.File as FileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesTest {

    private val storage = Environment.getExternalStorageDirectory().apply { mkdirs() }

    /**
     * Taps New file and returns the dialog it shows; idling first lets the dialog appear.
     */
    private fun newFileDialog(app: App): MaterialDialog {
        app.activity.findViewById<View>(R.id.newFile).performClick()
        app.idle()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /**
     * The file-name field inside the dialog's custom view.
     */
    private fun MaterialDialog.name() = customView!!.findViewById<EditText>(R.id.nameNewFile)

    @Test
    fun newFileInFolderChosenWithChangePathIsCreatedAndListed() {
        // The folder has to exist for the path chooser to list it.
        val folder = File(storage, "site").apply { mkdirs() }
        val app = App()
        val dialog = newFileDialog(app)
        dialog.name().setText("index.html")

        dialog.customView!!.findViewById<View>(R.id.changePath).performClick()
        app.idle()
        // The path chooser is now the newest dialog, above New file.
        val chooser = ShadowDialog.getLatestDialog() as MaterialDialog
        app.clickItem(chooser, "site")
        chooser.getActionButton(DialogAction.POSITIVE).performClick()
        app.idle()
        // Confirming the chooser writes the folder's absolute path back into the New file dialog.
        assertEquals(folder.absolutePath, dialog.customView!!.findViewById<TextView>(R.id.pathNewFile).text.toString())

        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // The row shows only the file name, not its folder.
        app.waitFor("the new file's row") { app.rows() == listOf("index.html") }
        assertTrue(File(folder, "index.html").isFile)
        // A successful create closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun emptyNameShowsToastAndKeepsDialogOpen() {
        val app = App()
        val dialog = newFileDialog(app)
        // Taps create while the name field is still empty.
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        app.idle()
        assertEquals("File name is empty", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertTrue(app.rows().isEmpty())
    }

    @Test
    fun createWithoutPermissionAsksForItAndKeepsDialogOpen() {
        // The storage permissions are left ungranted.
        val app = App(grant = false)
        val dialog = newFileDialog(app)
        dialog.name().setText("a.html")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        app.idle()
        // Creating asks for the permissions instead of writing, so no file appears and the dialog
        // stays open.
        assertTrue(shadowOf(app.activity).lastRequestedPermission.requestedPermissions
            .contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        assertTrue(dialog.isShowing)
        assertFalse(File(storage, "a.html").exists())
    }

    @Test
    fun openFileListsTheChosenFile() {
        // Written before the chooser opens, so the chooser lists it.
        File(storage, "style.css").writeText("body {}")
        val app = App()
        app.activity.findViewById<View>(R.id.openFile).performClick()
        app.idle()
        app.clickItem(ShadowDialog.getLatestDialog() as MaterialDialog, "style.css")
        app.waitFor("the chosen file's row") { app.rows() == listOf("style.css") }
    }

    @Test
    fun closeTakesTheRowOffTheList() {
        val app = App()
        // Both records go straight through the view model, with no files on disk.
        app.viewModel.addFile(FileModel(File(storage, "a.js").path))
        app.viewModel.addFile(FileModel(File(storage, "b.js").path))
        // The test expects the rows in the order they were added.
        app.waitFor("two rows") { app.rows() == listOf("a.js", "b.js") }

        app.close("a.js")
        app.waitFor("one row") { app.rows() == listOf("b.js") }
    }
}
