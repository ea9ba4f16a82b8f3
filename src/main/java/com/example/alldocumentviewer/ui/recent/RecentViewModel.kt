/*
 * Serves the recent-documents list as LiveData. The list is rebuilt from the database's recent
 * rows on creation, on init(), after a sort change and after a rename, and setRecentFilteredList
 * narrows it. The chosen sort stays in sortArrBy and is applied on every rebuild, filtering
 * included. The methods assign LiveData.value, which requires the main thread.
 */
package com.example.alldocumentviewer.ui.recent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.database.DatabaseClass
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.preference.provider.PreferenceProvider
import java.io.File
import java.util.Locale

class RecentViewModel : ViewModel() {

    var data: DatabaseClass? = null

    private val _recentRvList = MutableLiveData<ArrayList<HomeModel>>()
    val recentRvList: LiveData<ArrayList<HomeModel>> = _recentRvList
    private var sortArrBy: String = ""

    init {
        // With no context the database stays null, so every list comes out empty.
        data = PreferenceProvider.context?.getDatabaseInstance()
        _recentRvList.value = getRecentList()
    }

    fun setSortType(sortType: String) {
        sortArrBy = sortType
        _recentRvList.value = getRecentList()
    }

    fun setRecentFilteredList(query: String) {
        _recentRvList.value = filterRecentList(query)
    }

    fun resetRecentOnRename(file: File, updatedFile: File) {
        data?.recentDao()?.updateRecent(updatedFile.path, file.path)
        data?.favoriteDao()?.updateFav(updatedFile.path, updatedFile.name, file.path)
        _recentRvList.value = getRecentList()
    }

    // most recently opened first, one row per file that still exists
    private fun getRecentList(): ArrayList<HomeModel> {
        // distinct keeps each path's first, most recent entry: rows (a, 5), (b, 9), (a, 7) give b
        // then a. Files that no longer exist are dropped.
        val recentItem = data?.recentDao()?.getRecent()
            ?.sortedByDescending { it.accessTimestamp }
            ?.mapNotNull { it.recentPath }
            ?.distinct()
            ?.map { File(it) }
            ?.filter { it.exists() }
            ?: emptyList()

        // Any sort value other than "Name" or "Date", including the initial empty one, keeps
        // recency order.
        val sorted = when (sortArrBy) {
            "Name" -> recentItem.sortedBy { it.name.lowercase(Locale.getDefault()) }
            "Date" -> recentItem.sortedByDescending { it.lastModified() }
            else -> recentItem
        }
        return sorted.mapTo(ArrayList()) { HomeModel(it, 1) }
    }

    private fun filterRecentList(query: String): ArrayList<HomeModel> {
        // Case-insensitive substring match on the file name: "REP" matches report.pdf, and an
        // empty query keeps every row.
        return getRecentList().filterTo(
            ArrayList(),
            { it.docFile?.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true })
            .also {
                // When context is null, neither the toast nor the string lookup runs.
                if (it.isEmpty()) PreferenceProvider.context?.displayToast(
                    PreferenceProvider.context?.resources?.getString(R.string.no_result_found)!!
                )
            }
    }

    fun init() {
        _recentRvList.value = getRecentList()
    }
}
