/*
 * Shows one file's text in a highlighting editor and loads it off the main thread whenever the
 * shared openedFile changes path. It writes the text back whenever the view model signals a save.
 * Edits after the change caused by loading mark the file unsaved through fileSaved(false). Each
 * read and each write runs on its own single-thread executor, which is shut down once its task is
 * queued. A missing file is logged and removed from the view model, and a failed write is logged
 * and stored as unsaved.
 */
package me.valroro.webeditor.ui.editor

import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.crashlytics.android.Crashlytics

import java.io.FileNotFoundException
import java.util.concurrent.Executors

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_editor.*

import me.valroro.codeeditor.SyntaxHighlightRule
import me.valroro.webeditor.R
import me.valroro.webeditor.data.models.file.File
import me.valroro.webeditor.di.Injectable
import me.valroro.webeditor.ui.BaseApplication
import me.valroro.webeditor.ui.BaseViewModel
import me.valroro.webeditor.util.distinctUntilChanged
import me.valroro.webeditor.util.filter
import me.valroro.webeditor.util.getSyntaxRules
import me.valroro.webeditor.util.getText
import me.valroro.webeditor.util.onTextChanged
import me.valroro.webeditor.util.take
import me.valroro.webeditor.util.writeAndSave

class EditorFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val mViewModel: BaseViewModel by lazy {
        ViewModelProvider(activity!!.application as BaseApplication, viewModelFactory).get(BaseViewModel::class.java)
    }

    // Skips the first text change after a file is loaded so loading doesn't mark it unsaved
    internal var firstTime = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A placeholder rule coloring var and let; the rules for the file's extension replace it
        // when a file opens.
        et_file.setSyntaxHighlightRules(SyntaxHighlightRule("\\b(var|let)\\b", "#FF5733"))
        // Keeps the keyboard from switching to the full-screen extract editor.
        et_file.editText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

        et_file.editText.onTextChanged { _, _, _, _ ->
            if (!firstTime) {
                mViewModel.fileSaved(false)
            } else {
                firstTime = false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewModel.openedFile.distinctUntilChanged({ op, np -> op?.path == np?.path }).observe(this, Observer<File> {
            if (it != null) {
                // Reset before loading so that the coming setText is not counted as an edit.
                firstTime = true
                et_file.setSyntaxHighlightRules(*context!!.getSyntaxRules(it.extension).toTypedArray())

                val exec = Executors.newSingleThreadExecutor()
                exec.execute {
                    try {
                        val text = getText(java.io.File(it.path))
                        // If the fragment has lost its activity by then, the loaded text is
                        // dropped.
                        activity?.runOnUiThread {
                            et_file.setText(text)
                        }
                    } catch (e: FileNotFoundException) {
                        Crashlytics.logException(e)
                        // Runs on the worker thread, so removeFile is reached off the main thread.
                        mViewModel.removeFile(it)
                    }
                }
                exec.shutdown()
            }
        })

        // Only true save signals pass. Each one switches to a new openedFile source, so the file
        // open at that moment is the one written.
        Transformations.switchMap(mViewModel.onSaved.filter { it }) {
            mViewModel.openedFile.take(1)
        }.observe(this, Observer<File?> {
            if (it != null) {
                // The text is read on the main thread; a failed write marks the file unsaved again.
                val text = et_file.text
                val exec = Executors.newSingleThreadExecutor()
                exec.execute {
                    try {
                        java.io.File(it.path).writeAndSave(text)
                    } catch (e: Exception) {
                        Crashlytics.logException(e)
                        // Marks the file unsaved straight through the DAO from the worker thread,
                        // not through fileSaved.
                        mViewModel.db.fileDao().saveFile(it.path, false)
                    }
                }
                exec.shutdown()
            }
        })
    }
}
