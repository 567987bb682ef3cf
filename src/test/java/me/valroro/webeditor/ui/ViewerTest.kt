/*
 * Checks that choosing the viewer menu action on an opened HTML file starts ViewerActivity, and
 * that the activity's WebView loads that file. The test writes the file, opens it through App,
 * fires the menu item and takes the intent Robolectric recorded instead of launching. It then
 * builds ViewerActivity from that same intent and compares the WebView's last loaded URL with the
 * file's URI.
 */
package me.valroro.webeditor.ui

import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import android.webkit.WebView
import me.valroro.webeditor.R
import me.valroro.webeditor.ui.viewer.ViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewerTest {

    @Test
    fun viewerShowsTheOpenedFile() {
        // mkdirs makes sure the directory exists before writing, and apply returns the directory
        // so it becomes the file's parent.
        val html = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "page.html")
        html.writeText("<h1>Page</h1>")
        val app = App()
        app.open(html)

        app.toolbar.menu.performIdentifierAction(R.id.action_viewer, 0)
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(ViewerActivity::class.java.name, intent.component!!.className)

        // The captured intent is passed on unchanged, so the viewer gets whatever the editor put
        // into it.
        val viewer = Robolectric.buildActivity(ViewerActivity::class.java, intent).setup().get()
        app.idle()
        // This cast only holds while the WebView is the first child of the content view.
        val webView = viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(Uri.fromFile(html).toString(), shadowOf(webView).lastLoadedUrl)
    }
}
