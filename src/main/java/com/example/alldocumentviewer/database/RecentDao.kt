/*
 * Room queries for the recent-file table: rows are added, read in full, deleted by path, or given
 * a new path after a rename.
 */
package com.example.alldocumentviewer.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentDao {
    /**
     * A conflicting row is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecent(recent: RecentTable?)


    @Query("Select * from `recent_file_table`")
    fun getRecent(): MutableList<RecentTable>

    @Query("Delete from 'recent_file_table' where recentPath = :recentPath")
    fun deleteRecent(recentPath: String)

//for update recent file after rename
    @Query("Update 'recent_file_table' set recentPath=:newFilePath where  recentPath=:filePath")
    fun updateRecent(newFilePath: String,filePath: String)
}
