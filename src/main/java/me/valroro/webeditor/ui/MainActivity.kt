/*
 * Main editor screen that puts a navigation fragment in the drawer and a container fragment in the
 * content area, then mirrors the shared view model. The view model comes from the application's
 * store, so it outlives this activity and is shared with fragments that fetch it the same way.
 * showDrawer drives the drawer, and openedFile drives the title and the save and viewer menu
 * items.
 */
package me.valroro.webeditor.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import me.valroro.webeditor.R
import me.valroro.webeditor.di.Injectable
import me.valroro.webeditor.ui.container.ContainerFragment
import me.valroro.webeditor.ui.navigation.NavigationFragment
import me.valroro.webeditor.ui.viewer.ViewerActivity
import me.valroro.webeditor.util.Permission
import me.valroro.webeditor.util.closeKeyboard
import me.valroro.webeditor.util.hasPermissions
import me.valroro.webeditor.util.isNull
import me.valroro.webeditor.util.openKeyboard

class MainActivity : AppCompatActivity(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with fragments through the application's ViewModelStore
    private val mViewModel by lazy {
        ViewModelProvider(
            application as BaseApplication,
            viewModelFactory)[BaseViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so viewModelFactory and the fragment injector are
        // set before any fragment attaches or mViewModel is first read.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Prompts only when the check fails, so an app that already has the permissions is not
        // asked again.
        if (!hasPermissions()) askPermissions()

        setSupportActionBar(toolbar)
        val toggle = object : ActionBarDrawerToggle(
            this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Hides the keyboard while the drawer covers the editor, and shows it again once the
            // drawer closes.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                closeKeyboard(this@MainActivity)
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                openKeyboard(this@MainActivity)
            }
        }
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_folder)
        }
        setupNaview()
        setupContainer()

        // A null value matches neither branch, so the drawer stays as it is.
        mViewModel.showDrawer.observe(this, Observer {
            when (it) {
                true -> drawer_layout.openDrawer(GravityCompat.START)
                false -> drawer_layout.closeDrawer(GravityCompat.START)
            }
        })
        // Unsaved files get a trailing asterisk: index.html with saved false becomes "index.html
        // *". With no opened file, the title falls back to the app name.
        mViewModel.openedFile.observe(this, Observer { file ->
            supportActionBar?.title = file?.let {
                "${it.filename}${ if (it.saved) "" else " *" }"
            } ?: getString(R.string.app_name)
        })
    }

    override fun onBackPressed() {
        when (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            true -> drawer_layout.closeDrawer(GravityCompat.START)
            false -> super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Save shows only for an opened, unsaved file; a null file gives saved ?: true and stays
        // hidden. The viewer item shows for any opened file.
        mViewModel.openedFile.observe(this, Observer { file ->
            menu.findItem(R.id.action_save).apply {
                isVisible = !(file?.saved ?: true)
            }
            menu.findItem(R.id.action_viewer).apply {
                isVisible = !file.isNull()
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> mViewModel.fileSaved(true)
            R.id.action_viewer -> startActivity(Intent(this, ViewerActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setupNaview() {
        // Top padding equal to the status bar keeps the drawer contents below it.
        nav_view.setPadding(0, statusBarHeight, 0, 0)
        supportFragmentManager.beginTransaction().add(
            nav_view.id, NavigationFragment()
        ).commit()
    }

    private fun setupContainer() {
        supportFragmentManager.beginTransaction().add(
            container_view.id, ContainerFragment()
        ).commit()
    }

    private val statusBarHeight: Int get() {
        // getIdentifier returns 0 when the platform dimension is absent, so the height falls back
        // to 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return when (resourceId > 0) {
            true -> resources.getDimensionPixelSize(resourceId)
            false -> 0
        }
    }

    fun hasPermissions(): Boolean = (this as Context).hasPermissions()

    fun askPermissions() =
        ActivityCompat.requestPermissions(this, Permission.PERMISSIONS, 200)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Discard saved state; fragments are always re-added in onCreate
        outState.clear()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector
}
