/*
 * Holds editor state shared across screens: a drawer flag, the opened filename and a save signal,
 * backed by the Room file table. Writes run on the disk executor, and reads are LiveData queries
 * that the UI observes.
 */
package me.valroro.webeditor.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import me.valroro.webeditor.data.db.AppRoomDatabase
import me.valroro.webeditor.data.models.file.File
import me.valroro.webeditor.util.AppExecutors
import javax.inject.Inject

class BaseViewModel @Inject constructor(internal val db: AppRoomDatabase) : ViewModel() {

    val showDrawer = MutableLiveData<Boolean>()

    val fileOpened = MutableLiveData<String>()

    val onSaved = MutableLiveData<Boolean>()

    fun addFile(file: File) {
        AppExecutors().diskIO().execute {
            db.fileDao().insert(file)
        }
    }

    fun removeFile(file: File) {
        AppExecutors().diskIO().execute {
            db.fileDao().delete(file)
        }
    }

    val files: LiveData<List<File>> get() = db.fileDao().getFiles()

    // The opened file's record, following the currently opened filename
    val openedFile: LiveData<File> get() =
        Transformations.switchMap(fileOpened) {
            // switchMap re-queries whenever fileOpened changes; returning null removes the old
            // source without adding a new one, so the result keeps its last value.
            if (it != null) db.fileDao().getFile(it) else null
        }!!

    fun fileSaved(saved: Boolean) {
        fileOpened.value?.let {
            // Nothing happens when no file is open; postValue is used because this runs off the
            // main thread.
            AppExecutors().diskIO().execute {
                db.fileDao().saveFile(it, saved)
                onSaved.postValue(saved)
            }
        }
    }
}
