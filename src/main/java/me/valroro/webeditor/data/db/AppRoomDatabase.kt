/*
 * Room database whose single table holds File records, reached through fileDao; version 1, with no
 * schema exported.
 */
package me.valroro.webeditor.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import me.valroro.webeditor.data.models.file.File

@Database(entities = [File::class], version = 1, exportSchema = false)
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun fileDao(): FileDao
}
