/*
 * Shows each file node of the navigation tree as an item_file row with the file name, wrapped
 * full-width in the tree library's wrapper view.
 */
package me.valroro.webeditor.ui.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.TreeNodeWrapperView

import me.valroro.webeditor.R
import me.valroro.webeditor.data.models.file.File

class HolderFiles(context: Context) : TreeNode.BaseNodeViewHolder<File>(context) {

    override fun createNodeView(node: TreeNode?, file: File): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_file, null, true)

        val tvName = view.findViewById<TextView>(R.id.tvName)
        tvName.text = file.filename

        // The row takes the node's id so that NavigationFragment's long-click handler can find it
        // with findViewById and anchor its popup menu to it.
        view.id = node!!.id

        return view
    }

    override fun getView(): View {
        val nodeView = nodeView

        nodeView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val view = TreeNodeWrapperView(nodeView.context, containerStyle)
        view.insertNodeView(nodeView)
        return view
    }
}
