package me.valroro.webeditor.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.arch.lifecycle.ViewModelProvider
import android.os.Looper
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import me.valroro.codeeditor.CodeEditor
import me.valroro.webeditor.data.models.file.File as FileModel
import java.io.File
import com.afollestad.materialdialogs.MaterialDialog
import me.valroro.webeditor.R
import me.valroro.webeditor.util.Permission
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts MainActivity as the app does and waits for the work that the app hands to other threads.
 */
class App(grant: Boolean = true) {

    init {
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.PERMISSIONS)
    }

    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    val activity: MainActivity get() = controller.get()

    val viewModel: BaseViewModel
        get() = ViewModelProvider(activity.application as BaseApplication, activity.viewModelFactory)[BaseViewModel::class.java]

    val toolbar: Toolbar get() = activity.findViewById(R.id.toolbar)

    val title: String get() = activity.supportActionBar!!.title.toString()

    /**
     * Runs the main looper for half a second, then draws a frame, which moves the drawer's
     * animation on as the screen would.
     */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * The text views under the root, the activity's window by default; the shown ones only unless
     * hidden is set, as the file list is while the drawer is closed.
     */
    fun texts(root: View = activity.window.decorView, hidden: Boolean = false): List<TextView> = when (root) {
        is TextView -> if (hidden || root.isShown) listOf(root) else emptyList()
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), hidden) }
        else -> emptyList()
    }

    /**
     * Taps the row of a material-dialogs list that shows the text.
     */
    fun clickItem(dialog: MaterialDialog, text: String) {
        idle()
        val list = dialog.recyclerView
        var view: View = texts(list).first { it.text.toString() == text }
        while (view.parent !== list) view = view.parent as View
        view.performClick()
        idle()
    }

    val editor: CodeEditor get() = activity.findViewById(R.id.et_file)

    /**
     * Lists the file and taps its row, then waits for its text in the editor.
     */
    fun open(file: File) {
        viewModel.addFile(FileModel(file.path))
        waitFor("${file.name}'s row") { file.name in rows() }
        row(file.name).performClick()
        waitFor("${file.name} in the editor") { title == file.name && editor.text == file.readText() }
    }

    /**
     * Long-presses the file's row and taps Close in the menu that pops up.
     */
    fun close(name: String) {
        row(name).performLongClick()
        idle()
        val global = WindowManagerGlobal.getInstance()
        val list = global.viewRootNames.mapNotNull { findList(global.getRootView(it)) }.last()
        val close = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == R.id.close }
        list.performItemClick(list.adapter.getView(close, null, list), close, list.adapter.getItemId(close))
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    fun rows(): List<String> =
        texts(activity.findViewById(R.id.vFiles), hidden = true).map { it.text.toString() }

    /**
     * The list row showing the filename; the tree listens on one of its parents.
     */
    fun row(name: String): View {
        var view: View = texts(activity.findViewById(R.id.vFiles), hidden = true).first { it.text.toString() == name }
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }
}
