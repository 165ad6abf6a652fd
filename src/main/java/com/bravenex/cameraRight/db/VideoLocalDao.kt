/*
 * Maps VideoLocal records to and from the video_local table through the helper's database, which
 * opens on first use; rows are matched by id and read back newest first.
 */
package com.bravenex.cameraRight.db

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地上链记录表. insert/updateState block: call them off the main thread; getAll switches to IO.
 */
class VideoLocalDao internal constructor(private val helper: SQLiteOpenHelper) {

    /**
     * The record's id is not written, so the table assigns it; the result is the new row id, or -1
     * if the insert failed.
     */
    fun insert(record: VideoLocal): Long {
        val values = ContentValues()
        values.put("path", record.path)
        values.put("type", record.type)
        values.put("state", record.state)
        values.put("create_time", record.createTime)
        return helper.writableDatabase.insert(TABLE, null, values)
    }

    fun updateState(id: Long, state: Int): Int {
        val values = ContentValues()
        values.put("state", state)
        // Returns how many rows changed: 1 for an existing id, 0 if no row has it.
        return helper.writableDatabase.update(TABLE, values, "id = ?", arrayOf(id.toString()))
    }

    /** 全部记录，新的在前 */
    suspend fun getAll(): List<VideoLocal> = withContext(Dispatchers.IO) {
        val list = ArrayList<VideoLocal>()
        // use closes the cursor even when getColumnIndexOrThrow throws for a missing column.
        helper.readableDatabase.query(TABLE, null, null, null, null, null, "id DESC").use {
            while (it.moveToNext()) {
                list.add(
                    VideoLocal(
                        it.getLong(it.getColumnIndexOrThrow("id")),
                        it.getString(it.getColumnIndexOrThrow("path")),
                        it.getInt(it.getColumnIndexOrThrow("type")),
                        it.getInt(it.getColumnIndexOrThrow("state")),
                        it.getLong(it.getColumnIndexOrThrow("create_time"))
                    )
                )
            }
        }
        list
    }

    companion object {
        internal const val TABLE = "video_local"
        /**
         * AUTOINCREMENT never reuses an id, so ordering by id DESC puts the newest insert first;
         * IF NOT EXISTS makes a repeated create harmless.
         */
        internal const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, type INTEGER NOT NULL, " +
                "state INTEGER NOT NULL, create_time INTEGER NOT NULL)"
    }
}
