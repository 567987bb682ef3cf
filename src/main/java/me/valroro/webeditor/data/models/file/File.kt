package me.valroro.webeditor.data.models.file

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A file in the drawer's list, kept by its path. A new record counts as saved.
 */
@Entity(tableName = "files")
class File(@PrimaryKey val path: String) {

    var saved: Boolean = true

    val filename: String get() = java.io.File(path).name

    val extension: String get() = java.io.File(path).extension
}
