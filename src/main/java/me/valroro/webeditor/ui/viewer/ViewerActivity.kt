/*
 * The view model is taken from a ViewModelProvider keyed to the application rather than the
 * activity. This activity therefore reads the same BaseViewModel as any other screen that asks the
 * application's store. Each time the opened path changes, it is loaded into the WebView as a file:
 * URL.
 */
package me.valroro.webeditor.ui.viewer

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import me.valroro.webeditor.di.Injectable
import me.valroro.webeditor.ui.BaseApplication
import me.valroro.webeditor.ui.BaseViewModel
import java.io.File
import javax.inject.Inject

/**
 * Shows the opened file rendered in a WebView.
 */
class ViewerActivity : AppCompatActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read only on first use after super.onCreate, by which point
     * AppInjector's creation callback has injected it.
     */
    private val mViewModel by lazy {
        ViewModelProvider(application as BaseApplication, viewModelFactory)[BaseViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Needed from target SDK 30 on to load file: URLs.
        webView.settings.allowFileAccess = true
        setContentView(webView)

        // A null path loads nothing and leaves the last page showing.
        mViewModel.fileOpened.observe(this, Observer { path ->
            if (path != null) webView.loadUrl(Uri.fromFile(File(path)).toString())
        })
    }
}
