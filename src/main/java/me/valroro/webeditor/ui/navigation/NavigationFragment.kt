/*
 * Lets the user create or open files and lists the open ones as a tree backed by the shared
 * BaseViewModel. Tapping "new file" shows a dialog whose custom view is kept in newFileView. The
 * folder chooser writes its choice into that view through onFolderSelection, and the positive
 * button creates the file on disk and adds it to the model. "Open file" adds the chosen file
 * through onFileSelection. Every change to the model's file list rebuilds the tree, whose click
 * and long-click handlers write back to fileOpened or remove files.
 */
package me.valroro.webeditor.ui.navigation

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v7.widget.PopupMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.folderselector.FileChooserDialog
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog
import com.crashlytics.android.Crashlytics

import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.AndroidTreeView

import java.io.File

import javax.inject.Inject

import me.valroro.webeditor.R
import me.valroro.webeditor.data.models.file.File as FileModel
import me.valroro.webeditor.di.Injectable
import me.valroro.webeditor.ui.BaseApplication
import me.valroro.webeditor.ui.BaseViewModel
import me.valroro.webeditor.ui.MainActivity

class NavigationFragment : Fragment(), Injectable, FolderChooserDialog.FolderCallback, FileChooserDialog.FileCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned each time the new-file dialog is shown; onPositive and onFolderSelection read it,
     * so that dialog must have been shown before either runs.
     */
    private lateinit var newFileView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_navigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These builders are made once per view and reused on each show; chooser results come back
        // through the callback interfaces this fragment implements.
        val folderDialog = FolderChooserDialog.Builder(context!!)
                .chooseButton(R.string.md_choose_label)
                .initialPath(Environment.getExternalStorageDirectory().path)
                .tag("optional-identifier")

        // autoDismiss(false) keeps the dialog open when the positive button is pressed, so failed
        // permission or input checks leave it up and onPositive dismisses it itself.
        val newFile = MaterialDialog.Builder(context!!)
                .title(R.string.new_file)
                .customView(R.layout.new_file, false)
                .positiveText(getString(R.string.create))
                .canceledOnTouchOutside(false)
                .autoDismiss(false)

        val openFileDialog = FileChooserDialog.Builder(context!!)
                .initialPath(Environment.getExternalStorageDirectory().path)
                .mimeType("*/*") // Optional MIME type filter
                .tag("optional-identifier")

        this.view!!.findViewById<TextView>(R.id.newFile).setOnClickListener {
            val dialog = newFile.show()

            newFileView = dialog.customView!!

            val nameNewFile = newFileView.findViewById<TextView>(R.id.nameNewFile)
            // The name is cleared on every show, while the path is set to the external storage
            // root only when empty, so a path already in the field is kept.
            nameNewFile.text = ""

            val pathNewFile = newFileView.findViewById<TextView>(R.id.pathNewFile)
            if (pathNewFile.text.isEmpty()) {
                pathNewFile.text = Environment.getExternalStorageDirectory().absolutePath
            }

            val changePath = newFileView.findViewById<Button>(R.id.changePath)

            changePath.setOnClickListener {

                folderDialog.show(childFragmentManager)
            }
        }

        // Permission is checked first; without it the request is made and the dialog stays open so
        // the user can press Create again.
        newFile.onPositive { dialog, _ ->
            val main = requireActivity() as MainActivity

            if (!main.hasPermissions()) {
                main.askPermissions()
                return@onPositive
            }

            try {
                val nameNewFile = newFileView.findViewById<EditText>(R.id.nameNewFile)
                val name = nameNewFile.text.toString()

                val pathNewFile = newFileView.findViewById<TextView>(R.id.pathNewFile)
                val path = pathNewFile.text.toString()
                // Blank name or path shows a toast and returns with the dialog still open.
                if (name.isBlank()) {
                    Toast.makeText(context, "File name is empty", Toast.LENGTH_SHORT).show()
                    return@onPositive
                }

                if (path.isBlank()) {

                    Toast.makeText(context, "Invalid locaiton", Toast.LENGTH_SHORT).show()
                    return@onPositive
                }

                dialog.dismiss()

                // For example, path "/storage/emulated/0" and name "index.html" give
                // "/storage/emulated/0/index.html". The boolean from createNewFile is not checked,
                // so a file that already exists is still added to the model.
                val file = File(path, name)
                file.createNewFile()
                mViewModel.addFile(FileModel(file.absolutePath))
            } catch (e: Exception) {
                // Any exception here, such as an IOException from createNewFile, is logged and
                // shown. The dialog has already been dismissed by this point.
                Crashlytics.logException(e)
                Toast.makeText(context, "Could not create file", Toast.LENGTH_SHORT).show()
            }
        }


        // Opening also needs storage permission; without it only the request is made and the
        // chooser is not shown.
        this.view!!.findViewById<TextView>(R.id.openFile).setOnClickListener {
            val main = requireActivity() as MainActivity

            if (!main.hasPermissions()) {
                main.askPermissions()
                return@setOnClickListener
            }

            openFileDialog.show(childFragmentManager)
        }
    }

    override fun onFolderSelection(dialog: FolderChooserDialog, folder: File) {
        val pathNewFile = newFileView.findViewById<TextView>(R.id.pathNewFile)
        pathNewFile.text = folder.absolutePath
    }

    override fun onFileSelection(dialog: FileChooserDialog, file: File) {
        mViewModel.addFile(FileModel(file.absolutePath))
    }

    /**
     * Built lazily on first use, after injection has set viewModelFactory; the provider's owner is
     * the application rather than this fragment.
     */
    private val mViewModel: BaseViewModel by lazy {
        ViewModelProvider(activity!!.application as BaseApplication, viewModelFactory).get(BaseViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emission rebuilds the whole tree: vFiles is emptied and a flat root gets one child
        // per file in list order.
        mViewModel.files.observe(this, Observer<List<FileModel>> {
            if (it == null) return@Observer

            view!!.findViewById<LinearLayout>(R.id.vFiles).removeAllViews()

            val root = TreeNode.root()
            it.forEach {
                root.addChild(TreeNode(it))
            }

            val treeView = AndroidTreeView(activity, root)
            treeView.setDefaultViewHolder(HolderFiles::class.java)
            // The path is posted only when it differs from the current fileOpened value, so
            // clicking the already-open file sends no update.
            treeView.setDefaultNodeClickListener { _, value ->

                if (mViewModel.fileOpened.value != (value as FileModel).path) {
                    mViewModel.fileOpened.postValue(value.path)
                }
            }

            // Finds the row by the node id that HolderFiles set on it and shows the file menu
            // anchored at its end; only the close item changes anything, by removing that file
            // from the model.
            treeView.setDefaultNodeLongClickListener { node, value ->
                val root = view!!.findViewById<LinearLayout>(R.id.vFiles)
                val view = root.findViewById<View>(node.id)
                val menu = PopupMenu(context!!, view)
                menu.gravity = Gravity.END

                menu.menuInflater.inflate(R.menu.file_menu, menu.menu)
                menu.show()

                menu.setOnMenuItemClickListener {
                    if (it.itemId == R.id.close) {
                        mViewModel.removeFile(value as FileModel)
                    }

                    true
                }
                // Returning true marks the long click as handled.
                true
            }

            view!!.findViewById<LinearLayout>(R.id.vFiles).addView(treeView.view)
        })
    }

    /**
     * Dismissing either chooser needs no action; these empty bodies only satisfy the callback
     * interfaces.
     */
    override fun onFolderChooserDismissed(dialog: FolderChooserDialog) {
    }

    override fun onFileChooserDismissed(dialog: FileChooserDialog) {
    }
}
