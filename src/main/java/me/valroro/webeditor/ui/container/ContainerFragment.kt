/*
 * Shows the editor or an empty-state label, switching between them whenever the shared view
 * model's opened file appears or disappears. The view model comes from a provider keyed to the
 * application, so this fragment and EditorFragment share its openedFile and showDrawer. Tapping
 * the empty label opens the drawer, and opening a file closes it.
 */
package me.valroro.webeditor.ui.container

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_container.*

import me.valroro.webeditor.R
import me.valroro.webeditor.data.models.file.File
import me.valroro.webeditor.di.Injectable
import me.valroro.webeditor.ui.BaseApplication
import me.valroro.webeditor.ui.BaseViewModel
import me.valroro.webeditor.ui.editor.EditorFragment
import me.valroro.webeditor.util.distinctUntilChanged

class ContainerFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so that it is built only after injection has filled viewModelFactory; callers using the
     * same application owner get one shared instance.
     */
    private val mViewModel: BaseViewModel by lazy {
        ViewModelProvider(activity!!.application as BaseApplication, viewModelFactory).get(BaseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_empty.setOnClickListener {
            mViewModel.showDrawer.postValue(true)
        }

        activity!!.supportFragmentManager.beginTransaction()
                .add(R.id.fl_editor, EditorFragment())
                .commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only a change of path passes, so a new File object with the same path does not close the
        // drawer again; null followed by null also counts as no change.
        mViewModel.openedFile.distinctUntilChanged({ op, np -> op?.path == np?.path }).observe(this, Observer<File?> {
            if (it == null) {
                fl_editor.visibility = View.INVISIBLE
                tv_empty.visibility = View.VISIBLE
            } else {
                fl_editor.visibility = View.VISIBLE
                tv_empty.visibility = View.INVISIBLE
                mViewModel.showDrawer.postValue(false)
            }
        })
    }
}
