/*
 * Room DAO for translation history: a paged read, single and full reads, inserts, updates and
 * deletes, all matched on the History id primary key.
 */
package com.bravivia.translateapp.repository.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bravivia.translateapp.repository.room.model.History
import io.reactivex.Flowable

@Dao
interface HistoryDao {

    /**
     * Feeds paging with rows ordered by the mills timestamp, newest first.
     */
    @Query("SELECT * FROM history ORDER BY mills DESC")
    fun queryHistorys():DataSource.Factory<Int,History>

    @Query("SELECT * FROM history WHERE id = :id")
    fun queryHistory(id:String):History?

    @Query("SELECT * FROM history")
    fun all():Flowable<List<History>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertHistory(historys: List<History>)

    /**
     * REPLACE overwrites an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history:History)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateStarModel(history:History)

    @Delete
    fun deleteHistory(history: History)

}
