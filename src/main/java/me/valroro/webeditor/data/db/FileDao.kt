/*
 * Room access to the files table, keyed by path. Inserts leave an existing record untouched,
 * deletes match on the path, and saveFile changes one record's saved flag. Both reads return
 * LiveData, which Room queries again whenever the table changes, so observers see inserts, deletes
 * and saved flags without asking.
 */
package me.valroro.webeditor.data.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import me.valroro.webeditor.data.models.file.File

@Dao
interface FileDao {

    /**
     * A file already listed keeps its record.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(file: File)

    @Delete
    fun delete(file: File)

    @Query("SELECT * FROM files")
    fun getFiles(): LiveData<List<File>>

    /**
     * Emits null while no record has this path.
     */
    @Query("SELECT * FROM files WHERE path = :path")
    fun getFile(path: String): LiveData<File>

    /**
     * A path with no record changes no row.
     */
    @Query("UPDATE files SET saved = :saved WHERE path = :path")
    fun saveFile(path: String, saved: Boolean)
}
