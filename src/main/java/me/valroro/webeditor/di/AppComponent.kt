/*
 * Root singleton Dagger component that joins the Android injection modules with AppModule and
 * ActivityModule. It takes the Application through its builder and injects BaseApplication.
 */
package me.valroro.webeditor.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule
import me.valroro.webeditor.ui.BaseApplication
import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidInjectionModule::class,
    AndroidSupportInjectionModule::class,
    AppModule::class,
    ActivityModule::class])
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Binds the Application instance so that AppModule can receive it when it builds the
         * database.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(application: BaseApplication)
}
