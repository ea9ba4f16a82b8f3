/*
 * Backs the home screen: it finds document files of the chosen category in the app's package
 * folder and in MediaStore, and publishes them through LiveData. It also starts PDF merging,
 * image-to-PDF creation, page rendering and unlocking. getDocType stores the category in docType.
 * That field is then read by getExtension, docFileList and filterDocList, so a list only reflects
 * a category after getDocType has set it. The slow jobs are handed off as block objects and run on
 * the IO dispatcher.
 */
package com.example.alldocumentviewer.ui.home

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.alldocumentviewer.R
import com.example.alldocumentviewer.models.HomeModel
import com.example.alldocumentviewer.models.ImagesModel
import com.example.alldocumentviewer.other.displayToast
import com.example.alldocumentviewer.other.getPackageFolderPath
import com.example.alldocumentviewer.other.masterKey
import com.example.alldocumentviewer.other.scanMediaFile
import com.example.alldocumentviewer.repo.Repository
import com.example.alldocumentviewer.scanner.CamModuleType
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.preference.provider.PreferenceProvider.context
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(private val repo: Repository) : ViewModel() {

    /**
     * Holds the files found under a given folder. It is filled by getMyCreationFiles, initCreation
     * and refreshMyCreationList, and the public property exposes this same instance.
     */
    private var _myCreationList: MutableLiveData<MutableList<HomeModel>> = MutableLiveData()
    var myCreationList: MutableLiveData<MutableList<HomeModel>> = _myCreationList
    /**
     * Passed unchanged as the sortOrder of the MediaStore query in docFileList. The result is
     * re-sorted with NewestFirstComparator whenever it has more than one entry.
     */
    internal var orderedBy: String = MediaStore.Files.FileColumns.DATE_MODIFIED
    /**
     * The current category label, compared against string resources. It starts as the all-files
     * label and is changed by getDocType.
     */
    var docType: String
    private val _showProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    var showProgress: LiveData<Boolean> = _showProgress

    /**
     * Internal, so other code in this module can set the current result list directly.
     */
    internal val _fileRvList = MutableLiveData<ArrayList<HomeModel>>()
    val fileRvList: LiveData<ArrayList<HomeModel>>
        get() = _fileRvList

    private val _docTypeName = MutableLiveData<String>()
    val docTypeName: MutableLiveData<String>
        get() = _docTypeName

    init {
        // The !! throws during construction if the preference provider context is null.
        docType  = context?.resources?.getString(R.string.all_files)!!
        _docTypeName.postValue(docType)
    }

    fun setSortType(sort: String) {
        // The sort work is done by ApplySortType, which receives this ViewModel. It runs in
        // viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO, block = ApplySortType(sort, this))
    }

    fun sort(value: String) {
        viewModelScope.launch(Dispatchers.IO, block = SortFileList(value, this))
    }

    /**
     * Passing true for isFromMergeFragment leaves out the placeholder entry that docFileList
     * otherwise inserts.
     */
    fun getDocType(name: String, isFromMergeFragment:Boolean =false) {
        _showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {

            docType = name
            // Any category other than the all-files label gets the files string resource appended
            // after a space.
            if (docType != context?.resources?.getString(R.string.all_files)!!) {
                _docTypeName.postValue(name + " " + context?.resources?.getString(R.string.files)!!)
            } else {
                _docTypeName.postValue(name)
            }
            val fileList = docFileList(isFromMergeFiles = isFromMergeFragment)
            Log.e("TAG", "getDocType: ${name} == ${fileList.size}")
            _fileRvList.postValue(fileList)
            _showProgress.postValue(false)
        }
    }

    fun clearList(){
        // Uses setValue, so it must be called on the main thread.
        _fileRvList.value = arrayListOf()
    }
    fun setFilteredList(et: String) {
        // filterDocList re-runs the whole folder scan and MediaStore query on the caller's thread
        // before matching.
        _fileRvList.value = filterDocList(et)
    }

    /**
     * Maps a category label to file extensions. A label that matches no resource gives an empty
     * list.
     */
    private fun getExtension(docType: String): ArrayList<String> {
        val extensions = ArrayList<String>()
        extensions.clear()
        if (docType == context?.resources?.getString(R.string.all_files)!!) {
            extensions.add("doc")
            extensions.add("docx")
            extensions.add("pdf")
            extensions.add("xlsx")
            extensions.add("xls")
            extensions.add("ppt")
            extensions.add("pptx")
        } else if (docType == context?.resources?.getString(R.string.pdf_files)!!) {
            extensions.add("pdf")
        } else if (docType == context?.resources?.getString(R.string.excel_files)!!) {
            extensions.add("xlsx")
            extensions.add("xls")
        } else if (docType == context?.resources?.getString(R.string.txt_files)!!) {
            extensions.add("txt")
        } else if (docType == context?.resources?.getString(R.string.ppt_files)!!) {
            extensions.add("ppt")
            extensions.add("pptx")
        } else if (docType == context?.resources?.getString(R.string.doc_files)!!) {
            extensions.add("doc")
            extensions.add("docx")
        }
        return extensions
    }


    /**
     * Reads the folder synchronously and returns the list at once, while the LiveData post happens
     * in a separate coroutine.
     */
    fun getMyCreationFiles(folderpath: String): List<HomeModel> {
        val list = repo.getAllFilesFrom(folderpath)
        viewModelScope.launch(Dispatchers.IO) {
            _myCreationList.postValue(list.toMutableList())
        }
        return list
    }

    /**
     * Entries from the package folder get 0 as the second HomeModel argument, MediaStore rows get
     * 1, and the file-less placeholder gets 2.
     */
    internal fun docFileList(isFromMergeFiles: Boolean = false): ArrayList<HomeModel> {
        val list = ArrayList<HomeModel>()
        val extensions = ArrayList<String>()
        // Extensions are turned into MIME types for the query. Any extension without a known MIME
        // mapping is dropped.
        getExtension(docType).forEach {
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            if (type != null) extensions.add(type)
        }
        val selectionArgs = Array(getExtension(docType).size) {
            extensions[it]
        }

        // Creates the package folder if it is missing. The !! throws if the context or the folder
        // path is null.
        val folderPath = context?.let { it.getPackageFolderPath() }
        val lockedFolder = folderPath?.let { File(it) }
        if (!lockedFolder?.exists()!!) {
            lockedFolder.mkdir()
        }

        // Files stored in the app folder are only listed for the PDF category
        if (lockedFolder.isDirectory) {
            val files = File(folderPath).listFiles()
            files?.forEach { file ->
                val filesModel = HomeModel(file, 0)
                filesModel.isSelected = false
                filesModel.type = CamModuleType.FILE
                if (file.exists() && (docType == context?.getString(R.string.pdf_files)))
                    list.add(filesModel)
            }
        }

        val uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Files.getContentUri("external")
            } else {
                MediaStore.Files.getContentUri("external")
            }
        // Only the DATA column is read from each row.
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE)
        val sortOrder = orderedBy
        // Uses seven MIME placeholders for all files and two for every other category. They are
        // bound in order to selectionArgs.
        val selection = if(docType == context?.resources?.getString(R.string.all_files)!!){
            "${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=?"
        }else{"${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=?"}
        val cursor = context?.contentResolver?.query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )
        if ((cursor != null) && cursor.moveToFirst()) {
            do {
                val columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val path: String = cursor.getString(columnIndex)
                val file = File(path)
                // Rows whose path no longer exists on disk are skipped.
                if (file.exists()) {
                    list.add(HomeModel(file, 1))
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()

        // Example: five files sorted, then a placeholder inserted at index 2 gives six entries. A
        // list with fewer than two entries gets no placeholder.
        if(list.size > 1) list.sortWith(NewestFirstComparator())
        // Extra entry without a file at position 2
        if (!isFromMergeFiles) {
            if (list.size >= 2) {
                list.add(2, HomeModel(null, 2))
            }
        }
        return list
    }
    /**
     * Stops the "No result found" toast from repeating across searches. It is reset whenever a
     * search matches.
     */
    var isCheck = false
    /**
     * Matches the query as a case-insensitive substring of the file name, so "rep" matches
     * "Report.pdf". The placeholder has no docFile, so it never matches.
     */
    private fun filterDocList(et: String): ArrayList<HomeModel> {
        val list = ArrayList<HomeModel>()

        val docList = docFileList()
        docList.forEach {
            if (it.docFile?.name?.lowercase(Locale.getDefault())
                    ?.contains(et.lowercase(Locale.getDefault())) == true
            ) {
                isCheck = false
                list.add(it)
            }
        }
        // The toast appears once for a run of empty searches and again only after a match has
        // cleared isCheck.
        if (list.isEmpty() && !isCheck) {
            context?.let { it.displayToast("No result found") }
            isCheck = true
        }
        return list
    }

    fun init() {
        // The folder scan and query run twice here; the logged list comes from a separate second
        // call.
        _fileRvList.postValue(docFileList())
        Log.d("initTESTING",docFileList().toString())
    }


    fun initCreation(folderPath:String) {
        repo.getMyCreationFiles(folderPath)
        // Uses setValue on the caller's thread, unlike refreshMyCreationList, which posts from IO.
        _myCreationList.value = getMyCreationFiles(folderPath).toMutableList()
    }

    fun refreshMyCreationList(folderPath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = repo.getAllFilesFrom(folderPath)
            _myCreationList.postValue(list.toMutableList())
        }
    }

    fun mergePdfFiles(
        context: Context,
        selectedFilesList: List<HomeModel>,
        listener: (HomeModel) -> Unit,
        error: (Exception) -> Unit,
        onProgressUpdate: ((Int) -> Unit)? = null
    ) {
        // Launched on a standalone CoroutineScope rather than viewModelScope, so the merge keeps
        // running after the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch(
            block = MergePdfFiles(context, selectedFilesList, onProgressUpdate, listener, error)
        )
    }

    /**
     * withContext suspends the caller until the RenderPdfPages block finishes and returns its
     * result.
     */
    suspend fun pdfToImages(pdfFile: File, context: Context, callback: () -> Unit): Any? =
        withContext(Dispatchers.IO, RenderPdfPages(pdfFile, context, callback))

    fun createPdf(
        selectedImages: List<ImagesModel>,
        cxt: Context,
        isCompleted: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch(
            block = CreatePdfFromImages(selectedImages, cxt, isCompleted)
        )
    }

    /**
     * First tries to open the PDF with masterKey and falls back to the typed password. It saves an
     * unlocked copy only if the computed user password equals the typed one.
     */
    fun decryptingPassword(model: HomeModel, password: String) {
        try {
            val path = context?.let { it.getPackageFolderPath() }?.let { File(it) }
            path?.mkdirs()
            // The output keeps the source name with an "Unlocked_" prefix in the package folder,
            // for example report.pdf becomes Unlocked_report.pdf.
            val pdfFile = "$path/Unlocked_${model.docFile?.name}"
            // If the fallback open also fails with BadPasswordException, the outer catch shows the
            // incorrect-password toast.
            val reader = try { PdfReader(model.docFile?.path, masterKey) } catch (e: BadPasswordException) { PdfReader(model.docFile?.path, password.toByteArray()) }
            val userPassword = reader.computeUserPassword()
            // Compares bytes, so the typed password is encoded with the platform default charset.
            if (userPassword.contentEquals(password.toByteArray())) {
                CoroutineScope(Dispatchers.IO).launch(
                    block = SaveUnlockedPdf(reader, pdfFile)
                )
            } else {
                reader.close()
                // The reader is closed only on a mismatch. On a match, the still-open reader is
                // handed to SaveUnlockedPdf.
                Toast.makeText(context, "Password not matched", Toast.LENGTH_SHORT).show()
            }
        } catch (e: BadPasswordException) {
            Toast.makeText(context, "Incorrect password, please try again", Toast.LENGTH_SHORT)
                .show()
        } catch (e: java.lang.Exception) {
            Toast.makeText(context, "${e.message}", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
        // The media scan of the package folder runs after every attempt, including failures. It
        // can run before the save coroutine has written the file.
        context?.let { it.getPackageFolderPath()?.let { it1 -> context.scanMediaFile(it1) } }
    }
}
