/*
 * Keeps a LiveData list of favorite files, read from the app database's favorites table. Each
 * public method rebuilds the list through getFavoriteList, sorted by the current sort key or
 * filtered by a name query. It then publishes the list with the value setter, which LiveData
 * requires to run on the main thread. A rename swaps the favorite row and updates the recent
 * entry, so both tables follow the new path.
 */
package com.example.alldocumentviewer.ui.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.database.DatabaseClass
import com.example.alldocumentviewer.database.FavoriteTable
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.formateDate
import com.example.alldocumentviewer.other.getDatabaseInstance
import com.preference.provider.PreferenceProvider
import java.io.File
import java.util.Locale

class FavoriteViewModel : ViewModel() {

    /**
     * Stays null when PreferenceProvider has no context; every DAO call is then skipped and the
     * list is empty.
     */
    var data: DatabaseClass? = null

    private val _favRvList = MutableLiveData<ArrayList<HomeModel>>()
    val favRvList: LiveData<ArrayList<HomeModel>> = _favRvList
    /**
     * "Name" sorts by path, "Date" sorts oldest first, and any other value keeps the DAO order.
     */
    private var sortArrBy: String = ""



    init {
        data = PreferenceProvider.context?.getDatabaseInstance()
        _favRvList.value = getFavoriteList()
    }

    fun setSortType(sortType: String) {
        sortArrBy = sortType
        _favRvList.value = getFavoriteList()
    }




    fun setFavFilteredList(query: String){
        _favRvList.value = filterFavList(query)
    }



    /**
     * The old row is deleted before the new one is inserted, so the list is republished without
     * the old path.
     */
    fun resetOnRename(file: File, updatedFile: File) {
        data?.favoriteDao()?.deleteFile(file.path)
        data?.favoriteDao()?.insertFile(FavoriteTable(updatedFile.path, updatedFile.name))
        _favRvList.value = getFavoriteList()
        data?.recentDao()?.updateRecent(updatedFile.path, file.path)
    }




    private fun getFavoriteList(): ArrayList<HomeModel> {
        val list = data?.favoriteDao()?.getFiles()?.distinct()
        val favoriteItem = ArrayList<File>()
        val arrayList = ArrayList<HomeModel>()

        if (list != null){
            for (index in list.indices) favoriteItem.add(File(list[index].filePath))
        }

        when (sortArrBy) {
            "Name" -> for (index in favoriteItem.sorted().indices) arrayList.add(
                    HomeModel(
                        favoriteItem.sorted()[index],
                        1
                    )
                )
            "Date" -> {
                val newList =
                    favoriteItem.sortedWith(compareBy<File> { it.lastModified() })
                for (index in newList.indices) arrayList.add(
                    HomeModel(
                        newList[index],
                        1
                    )
                )
            }
            else -> for (index in favoriteItem.indices) arrayList.add(
                    HomeModel(
                        favoriteItem[index],
                        1
                    )
                )
        }
        // Extra row of view type 2 placed after the first two entries
        if (arrayList.size >= 2)
            // With three favorites a, b and c, the result is a, b, marker, c; a single favorite
            // gets no marker.
            arrayList.add(2, HomeModel(null, 2))
        return arrayList
    }


    private fun filterFavList(query: String): ArrayList<HomeModel> {
        // The marker row has a null docFile, so it never matches. Matching ignores case in the
        // default locale, and an empty query keeps every file.
        return getFavoriteList().filterTo(
            ArrayList(),
            { it.docFile?.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true })
            .also {
                if (it.isEmpty()) PreferenceProvider.context?.displayToast(
                    PreferenceProvider.context?.resources?.getString(R.string.no_result_found) !!
                )
            }
    }




    /**
     * Rebuilds the list with the current sort key and drops any active filter.
     */
    fun init() {
        _favRvList.value = getFavoriteList()
    }




}
