package me.valroro.webeditor.util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Every instance hands out the same single disk thread, so database writes run in the order
 * they are asked for.
 */
class AppExecutors {

    fun diskIO(): Executor = DISK_IO

    private companion object {
        val DISK_IO: Executor = Executors.newSingleThreadExecutor()
    }
}
