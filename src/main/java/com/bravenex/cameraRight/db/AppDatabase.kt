/*
 * Opens the local database with one table, whose schema comes from VideoLocalDao, and hands out
 * the single DAO it owns; one helper is kept per application context.
 */
package com.bravenex.cameraRight.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 本地数据库：待上链/已上链的照片与视频记录（UploadAct 展示，PicVideoService 读取）.
 */
class AppDatabase private constructor(val context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    private val videoLocalDao = VideoLocalDao(this)

    fun getVideoLocalDao(): VideoLocalDao = videoLocalDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(VideoLocalDao.CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table and recreates it empty, so stored records do not
        // survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + VideoLocalDao.TABLE)
        onCreate(db)
    }

    companion object {
        private const val DB_NAME = "camera_right.db"
        private const val DB_VERSION = 1

        @Volatile
        private var instance: AppDatabase? = null

        /** One instance per application context (a new one only when the application is new). */
        fun getInstance(context: Context): AppDatabase {
            val app = context.applicationContext
            return synchronized(this) {
                // Keyed on the application context, so calls from different activities reuse one
                // instance; the lock keeps two threads from creating two helpers.
                instance?.takeIf { it.context === app } ?: AppDatabase(app).also { instance = it }
            }
        }
    }
}
