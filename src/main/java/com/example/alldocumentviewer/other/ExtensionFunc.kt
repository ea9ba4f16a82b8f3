/*
 * Gathers top-level helpers and extension functions shared across the app's screens: toasts,
 * sharing, storage folders, bitmap loading and cropping, PDF page rendering, image-to-PDF export,
 * permission and network checks, and small view utilities. Every folder getter goes through
 * getStorage or getPackageStorage, which create the directory on first use, and getTempFile and
 * writeBitmap build on getTempFolderPath. loadBitmapFromContentUri chains calculateInSampleSize
 * and rotateImageIfRequired, while saveImagesAsPdf pairs loadImage with an iText document written
 * on an IO coroutine. Two global Toast references let displayToast and showToast each replace
 * their own previous message, and clearToast cancels only the one used by displayToast.
 */
package com.example.alldocumentviewer.other

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Editable
import android.text.format.Formatter
import android.util.Log
import android.util.TypedValue
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.example.alldocumentviewer.database.DatabaseClass
import com.example.alldocumentviewer.ui.activity.DashboardActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfWriter
import com.permissionx.guolindev.PermissionX
import com.zalratec.office.mychanges.utils.formatToDMY
import com.zalratec.office.mychanges.utils.millisToDate
import com.shockwave.pdfium.PdfiumCore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

var nativeAD: NativeAd? = null

/**
 * Holds the toast shown by displayToast so the next call and clearToast can cancel it.
 */
var toastObj: Toast? = null
/**
 * Holds the toast shown by showToast; clearToast does not touch this one.
 */
var toast: Toast? = null
var isAppOpenEnabled = true

//Toast

fun Context.displayToast(msg: String) {
    // Cancelling first means rapid calls replace the visible message instead of queueing several
    // toasts one after another.
    toastObj?.cancel()
    toastObj = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    toastObj?.show()
}

// share the app's store link
fun Activity.shareApplication() {

    // Builds a plain-text send intent carrying the store link and starts it directly, without a
    // chooser.
    val i = Intent()
    i.action = Intent.ACTION_SEND
    i.putExtra(
        Intent.EXTRA_TEXT,
        "Check out the App at: https://play.google.com/store/apps/details?id=com.documentreader.pdf.viewer.alldocs.reader"
    )
    i.type = "text/plain"
    startActivity(i)
}

/**
 * Delegates to the platform formatter, which picks the unit and rounds to a short form suited to
 * the current locale.
 */
fun Context.sizeFormatter(size: Long): String {
    return Formatter.formatShortFileSize(this, size)
}
fun File.formateDate():String{
    // Uses the default locale and time zone; a missing file reports lastModified as 0, so it
    // formats as the epoch date.
    return SimpleDateFormat("dd-MM-yyyy").format(Date(lastModified()))
}

fun afterDelay(timeInMillis: Long, listener: () -> Unit) {
    // Always runs the listener on the main thread, whatever thread the caller is on, so UI work
    // inside it is allowed.
    Handler(Looper.getMainLooper()).postDelayed({
        listener.invoke()
    }, timeInMillis)
}

fun isFileSizeOk(filePath: String): Boolean {
    val fileSize = File(filePath).length()
    // Files strictly larger than 30,000,000 bytes are rejected; exactly 30,000,000 passes, and a
    // missing file has length 0 and also passes.
    val maxSize = 3E7
    return if (fileSize > maxSize) {
        false
    } else true
}

fun Activity.closeKeyBoard() {
    // Does nothing when no view has focus, because hiding the keyboard needs a window token from a
    // focused view.
    this.currentFocus?.let { view ->
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Like the other folder getters below, this creates its folder under the shared public root on
 * first call through getStorage.
 */
fun Context.getMergerFolderPath(): String {
    val folderMain = "PdfMerger"
    return getStorage(folderMain)
}

fun Context.getUriFromPath(path: String): Uri {
    val file = File(path)
    // The authority is built from the package name and must match a provider declared in the
    // manifest; FileProvider throws IllegalArgumentException for paths outside its configured
    // roots, and this method does not catch it.
    return FileProvider.getUriForFile(this, "$packageName.provider", file)
}

fun Context.getPackageFolderPath(): String {
    val folderMain = "MyCreation"
    // Unlike most folder getters, this one lives under the app-specific external files directory
    // rather than the public Downloads root.
    return getPackageStorage(folderMain)
}


fun Context.getConvertedFolderPath(): String {
    val folderMain = "convertorFolder"
    return getStorage(folderMain)
}

fun Context.getPdfImagesPath(): String {
    val folderMain = "PdfImages"
    return getStorage(folderMain)
}

fun InputStream.copyFiles(file: File?, complete: () -> Unit) =
    FileOutputStream(file).use { fos ->
        var buffer = ByteArray(4 * 1024)
        while (true) {
            val byteCount = read(buffer)
            if (byteCount < 0) break
            fos.write(buffer, 0, byteCount)
        }
        fos.flush()
        // The callback runs inside use, so it fires before the output stream is closed; the input
        // stream is left open for the caller.
        complete.invoke()
    }

fun Context.getTempFile(strExtension: String): File {
    // The name comes from the current time in milliseconds, so two calls in the same millisecond
    // with the same extension return the same file, which already exists.
    val fileName = "${Calendar.getInstance().timeInMillis}.$strExtension"
    return File(getTempFolderPath(), fileName).apply {
        if (!exists()) createNewFile()
    }
}


fun String.log() {
    Log.d("TESTING", this)
}


/**
 * The callback may be called asynchronously or synchronously depending on API level, so callers
 * should not expect the bitmap to exist when this returns.
 */
fun Activity.createBitmapFromView(view: View, bitmapCallback: ((Bitmap) -> Unit)) {
    // From API 26 the pixels are copied from the window's rendered surface, which also picks up
    // hardware-rendered content that view.draw cannot reproduce.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // PixelCopy needs window coordinates; for a view at (40, 100) of size 200x300 the
        // requested rectangle is (40, 100, 240, 400).
        val locationOfViewInWindow = IntArray(2)
        view.getLocationInWindow(locationOfViewInWindow)
        PixelCopy.request(
            window, Rect(
                locationOfViewInWindow[0], locationOfViewInWindow[1],
                locationOfViewInWindow[0] + view.width, locationOfViewInWindow[1] + view.height
            ), bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    // The callback is posted on the main looper and is only called when the copy
                    // succeeds; any other result leaves it uncalled.
                    bitmapCallback(bitmap)
                }
            }, Handler(Looper.getMainLooper())
        )
    } else {
        // Older devices draw the view straight into an RGB_565 bitmap, which has no alpha channel,
        // and the callback then runs immediately.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Detaches the canvas so it stops referencing the bitmap that is handed to the callback.
        canvas.setBitmap(null)
        bitmapCallback(bitmap)
    }
}

/**
 * Result is truncated, not rounded; 10 dp at density 2.75 gives 27.5 and returns 27.
 */
fun Context.dpToPixel(dp: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    this.resources.displayMetrics
).toInt()

fun Context.getBitmapFromUri(uri: Uri): Bitmap? {
    return try {
        // Opens read-only; a null descriptor falls through let and yields null, and any exception
        // also yields null.
        val parcelFileDescriptor = this.contentResolver.openFileDescriptor(uri, "r")
        parcelFileDescriptor?.let {
            val fileDescriptor = it.fileDescriptor
            val image =
                BitmapFactory.decodeFileDescriptor(fileDescriptor);
            it.close()
            image
        }
    } catch (e: Exception) { null }
}

fun getImageMimeType(): String {
    // If no mapping exists, toString on null gives the text "null", not a null reference.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension("png").toString()
}

/**
 * Returns the largest power of two that keeps both halved dimensions at or above the requested
 * size; for a 4000x3000 image and 1024x1024 the halves are 2000 and 1500, the loop doubles once to
 * 2, stops at 4 because 1000 < 1024, and returns 2.
 */
fun calculateInSampleSize(
    options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1
    // Images already within the requested size in both directions skip the loop and are decoded at
    // full size with a sample of 1.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

@Throws(IOException::class)
fun Bitmap.rotateImageIfRequired(context: Context, selectedImage: Uri): Bitmap {
    // Reopens the Uri only to read EXIF data; a null stream throws NullPointerException at the
    // next line.
    val input: InputStream? = context.contentResolver.openInputStream(selectedImage)
    val ei: ExifInterface = input!!.use { ExifInterface(it) }
    val orientation: Int =
        ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    // Only the three plain rotations are applied; normal, undefined, flipped or transposed
    // orientations return the receiver unchanged.
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> TransformationUtils.rotateImage(
            this, 90
        )
        ExifInterface.ORIENTATION_ROTATE_180 -> TransformationUtils.rotateImage(
            this, 180
        )
        ExifInterface.ORIENTATION_ROTATE_270 -> TransformationUtils.rotateImage(
            this, 270
        )
        else -> this
    }
}

/**
 * Maps the reference view's box from the frame's on-screen size to bitmap pixels, assuming the
 * bitmap fills the frame; the reference's left and top are taken as offsets inside the frame.
 */
fun cropImage(bitmap: Bitmap, frame: View, reference: View): Bitmap {
    val mHeightInImageView = frame.height
    val mWidthInImageView = frame.width
    val mFittedHeightSelected = reference.height
    val mFittedWidthSelected = reference.width
    val leftMargin = reference.left
    val startTopBox = reference.top

    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height

    // For a 2000-pixel-wide bitmap in a 500-wide frame, a 250-wide reference at left 100 gives
    // partWidth 1000 and newLeftMargin 400.
    val partWidth = (bitmapWidth * mFittedWidthSelected) / mWidthInImageView
    val partHeight = (bitmapHeight * mFittedHeightSelected) / mHeightInImageView
    val newLeftMargin = (bitmapWidth * leftMargin) / mWidthInImageView
    val newStartTopBox = (bitmapHeight * startTopBox) / mHeightInImageView

    // createBitmap throws IllegalArgumentException if the scaled box runs past the bitmap's edges.
    val croppedBitmap = Bitmap.createBitmap(
        bitmap, newLeftMargin, newStartTopBox, partWidth, partHeight
    )

    val bs = ByteArrayOutputStream()
    // The crop is round-tripped through JPEG at quality 100, so the returned bitmap is a new
    // decoded copy without an alpha channel.
    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs)

    val byteArray = bs.toByteArray()
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
}

fun Context.writeBitmap(bitmap: Bitmap): File? {
    // Writes into the temp folder with a time-based name; an IOException while writing returns
    // null, though the empty file may remain.
    val outputFile = getTempFile("jpg")
    return try {
        FileOutputStream(outputFile).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush();
        }
        outputFile
    } catch (e: IOException) { null }
}


fun Context.getMimeTypeFromUri(uri: Uri): String {
    // Returns the text "null" when the resolver has no type for the Uri.
    return contentResolver.getType(uri).toString()
}

fun Context.getFilesFolderPath(): String {
    val folderMain = "Files"
    return getStorage(folderMain)
}

/**
 * Picks the first free name by appending a counter with no separator, so a taken name "Scans"
 * leads to "Scans1", then "Scans2", and so on.
 */
fun Context.createFileFolder(folderName: String, listener: (path: String, name: String) -> Unit) {
    var folderPath = this.getFilesFolderPath() + "/$folderName"
    var folder = File(folderPath)
    var counter = 0
    while (folder.exists()) {
        counter++;
        folderPath = getFilesFolderPath() + "/$folderName" + counter
        folder = File(folderPath)
    }
    if (!folder.exists()) folder.mkdir()
    if (counter == 0) {
        // The listener receives the absolute path and the final name, which includes the counter
        // when one was needed.
        listener.invoke(folder.absolutePath, folderName)
    } else {
        listener.invoke(folder.absolutePath, folderName + counter)
    }

}

fun getBitmapFromPath(path: String): Bitmap {
    val imgFile = File(path)
    val bmOptions = BitmapFactory.Options();
    // decodeFile returns null for unreadable or non-image files, and assigning that to a non-null
    // Bitmap throws.
    var bitmap: Bitmap = BitmapFactory.decodeFile(imgFile.absolutePath, bmOptions)
    return Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
}

/**
 * Renders one page using its size in points as the pixel size, so a 612x792-point page becomes a
 * 612x792 bitmap; only IOException is turned into null.
 */
fun Context.getBitmapFromPdf(file: File, pageNo: Int): Bitmap? {
    try {
        val pdfiumCore = PdfiumCore(this)
        val pdfDocument = pdfiumCore.newDocument(openFile(file))
        try {
            // The page must be opened before its size can be read or it can be rendered.
            pdfiumCore.openPage(pdfDocument, pageNo)
            val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNo)
            val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNo)
            val bitmap =
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.RGB_565
                )
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNo, 0, 0, width, height)
            return bitmap
        } finally {
            // The document is closed in finally, so it is released whether rendering returns a
            // bitmap or throws.
            pdfiumCore.closeDocument(pdfDocument)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
}

/**
 * Returns null instead of throwing when the file cannot be opened, leaving it to PdfiumCore to
 * reject the null descriptor.
 */
private fun openFile(file: File): ParcelFileDescriptor? {
    return try {
        ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        null
    }
}

fun Context.getUriPath(path: String): Uri? {
    return try {
        // Uses a fixed provider authority rather than the package-derived one in getUriFromPath,
        // and turns any failure into null.
        FileProvider.getUriForFile(this, "com.documentreader.pdf.viewer.alldocs.reader.provider", File(path))
    } catch (e: Exception) {
        null
    }
}

private fun loadImage(absolutePath: String): Image {
    return Image.getInstance(absolutePath)
}


/**
 * Builds a PDF with one A4 page per image path; the callback receives success and either the PDF
 * path or an error message.
 */
fun Activity.saveImagesAsPdf(
    source: File,
    fileList: ArrayList<String>,
    isTempFolder: Boolean = true,
    callback: ((isSuccess: Boolean, filePath: String) -> Unit)
) {
    try {
        // The PDF is named after the source file, so "scan.jpg" becomes "scan.pdf", saved in the
        // temp or the package folder.
        val pdfFile = File(
            if (isTempFolder) getTempFolderPath() else getPackageFolderPath(),
            "${File(source.absolutePath).nameWithoutExtension}.pdf"
        )
        // An existing PDF with the same name is deleted first, so repeated exports overwrite it.
        if (pdfFile.exists()) pdfFile.delete()
        "saveImagesAsPdf: ${fileList[0]}".log()
        // An empty list throws here, before the coroutine starts, and reaches the catch below,
        // which calls the callback on the caller's thread.
        val firstImage = loadImage(fileList[0])
        val document = Document(firstImage)
        PdfWriter.getInstance(document, FileOutputStream(pdfFile))
        // The document is first sized from the first image, then switched to A4 before open so
        // every page uses A4.
        document.pageSize = PageSize.A4

        // open the document and start writing
        document.open()

        // Pages are written on the IO dispatcher while this function returns at once; the result
        // arrives only through the callback.
        CoroutineScope(Dispatchers.IO).launch {
            for (imagePath in fileList) {
                Log.e("PdfProcessing","File For process : ${pdfFile}")
                val image = loadImage(imagePath)
                image.scaleToFit(PageSize.A4)
                document.newPage()
                image.alignment = Element.ALIGN_CENTER
                // Centres the scaled image on the page; an image scaled to 595x400 points on A4
                // (595x842) is placed at (0, 221).
                image.setAbsolutePosition(
                    (PageSize.A4.width - image.scaledWidth) / 2,
                    (PageSize.A4.height - image.scaledHeight) / 2
                )
                image.compressionLevel = 5
                document.add(image)
            }
        }.invokeOnCompletion {
            // Runs whether the loop finished or threw, so the document is always closed; a failed
            // close also counts as failure.
            val closed = runCatching { document.close() }.isSuccess
            CoroutineScope(Dispatchers.Main).launch {
                // Success needs both no coroutine exception and a clean close; on failure the
                // second argument is the exception message, or empty text.
                callback.invoke(it == null && closed, if (it == null) pdfFile.absolutePath else it.message ?: "")
            }
            Log.e("PdfProcessing","Exp: ${it}")
        }


    } catch (e: Exception) {
        callback.invoke(false, e.message ?: "")
    }
}


fun Context.getPdfFilesFolderPath(): String {
    val folderMain = "PdfFilesFolder"
    return getStorage(folderMain)
}


/**
 * Always writes to the same fixed name in the cache directory, so each call overwrites the
 * previous image and any earlier Uri now points at the new content.
 */
fun Context.getImageUri(inImage: Bitmap): Uri {
    val file = File(this.cacheDir, "CUSTOM NAME.jpg")
    file.delete();
    file.createNewFile()
    //Convert bitmap to byte array
    val fileStream = FileOutputStream(file)
    val bos = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bos)
    val bitmapData = bos.toByteArray()
    fileStream.write(bitmapData)
    fileStream.flush();
    fileStream.close();
    bos.close()
    // Returns a file scheme Uri, not a FileProvider content Uri.
    return Uri.fromFile(file)
}


/**
 * Stretches to exactly the target size without keeping the aspect ratio; a 3800x2160 bitmap with
 * the defaults is scaled by 0.5 in both directions.
 */
fun Bitmap.getResizedBitmap(newWidth: Int = 1900, newHeight: Int = 1080): Bitmap {
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    // Filtering is off, so scaling uses nearest-neighbour sampling.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}


fun Context.getFileNameByUri(uri: Uri): String {
    return try {
        val returnCursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        returnCursor?.use {
            // On an empty cursor the row stays unpositioned, getString throws, and the catch falls
            // back to the current time in milliseconds as the name.
            if (it.count > 0) it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        } ?: System.currentTimeMillis().toString()
    } catch (e: Exception) { System.currentTimeMillis().toString() }
}

fun Context.getMyDrawable(id: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, id, this.theme)
}

fun Long.getDate(): String {
    return this.millisToDate().formatToDMY()
}

/**
 * Decodes in two passes: the first reads only the bounds to pick a sample size for about
 * 1024x1024, and the second decodes the reduced image.
 */
fun Context.loadBitmapFromContentUri(url: Uri?): Bitmap? {
    return try {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            var inputStream: InputStream? = url?.let { this.contentResolver.openInputStream(it) }
            BitmapFactory.decodeStream(inputStream, null, options)
            // A null Uri leaves the stream null and throws here, so a null Uri always ends as null
            // via the catch.
            inputStream!!.close()
            options.inSampleSize = calculateInSampleSize(options, 1024, 1024)
            options.inJustDecodeBounds = false
            // The stream has to be reopened because the bounds pass already consumed the first
            // one.
            inputStream = url?.let { this.contentResolver.openInputStream(it) }
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()
            // EXIF rotation is applied after decoding, so the returned bitmap matches the
            // orientation the camera recorded.
            return@loadBitmapFromContentUri if (url != null) bitmap?.rotateImageIfRequired(this, url) else null
        } catch (ex: Exception) {
            null
        }
    } catch (e: Exception) {
        null
    }
}


fun String.showLog() {
}

fun Context.showToast(msg: String) {
    toast?.cancel()
    toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    toast?.show()
}


fun getPdfMimeType(): String {
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf").toString()
}

/**
 * Returns null for a null path or for any FileProvider error, using the same fixed authority as
 * getUriPath.
 */
fun Context.getFileUri(path: String?): Uri? {
    return try {
        path?.let { FileProvider.getUriForFile(this, "com.documentreader.pdf.viewer.alldocs.reader.provider", File(it)) }
    } catch (e: Exception) { null }
}


fun Context.getTempFolderPath(): String {
    val folderMain = ".temp"
    return getStorage(folderMain)
}


fun Context.scanMediaFile(filePath: String) {
    // Asks the media scanner to index the file so it shows up for other apps; no completion
    // callback is registered.
    MediaScannerConnection.scanFile(this, arrayOf(filePath), null, null)
}

/**
 * Only works on DashboardActivity; the cast throws ClassCastException for any other activity.
 */
fun Activity.handleToolbarVisibility(image: Int, color: Int) {
    _toolbarIcon.postValue(image)
    _handleVisiblity.postValue(View.GONE)
    (this as DashboardActivity).b.apply {
        topBar.navDrawerButton.visibility = View.GONE
        topBar.backpress.visibility = View.VISIBLE
        topBar.barTitle.setTextColor(color)
    }
}

fun Context.getColorTint(id: Int): ColorStateList {
    return ColorStateList.valueOf(getMyColor(id))
}

fun Context.getMyColor(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getSettingsIntent(): Intent {
    // Opens this app's system details screen, identified by a package scheme Uri built from the
    // package name.
    val openSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    val uri = Uri.fromParts("package", this.packageName, null);
    openSettingsIntent.data = uri;
    return openSettingsIntent
}

/**
 * Computed on each access and never created here; callers must make the folder themselves.
 */
val lockedFolderPath: String
    get() = Environment.getExternalStorageDirectory().path + "/PDF Reader/PdfLock"

/**
 * Builds a subfolder of a fixed app folder inside the public Downloads directory and creates it,
 * with parents, when missing.
 */
fun Context.getStorage(folderName: String): String {
    val rootPath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
    val folder = File(rootPath, "All Document Reader/$folderName")
    if (!folder.exists()) {
        folder.mkdirs()
    }
    val folderPath = folder.absolutePath
    Log.e("folderPath", "$folderPath")
    return folderPath
}

fun Context.getPackageStorage(folderName: String): String {
    // Uses the app-specific external files directory, which is removed when the app is
    // uninstalled.
    val rootPath = this.getExternalFilesDir(null)
    val folder = File(rootPath, folderName)
    if (!folder.exists()) {
        folder.mkdirs()
    }
    val folderPath = folder.absolutePath
    Log.e("folderPath", "$folderPath")
    return folderPath
}

/**
 * The Activity variant does not add a read-permission grant flag, unlike the Context variant
 * below; errors are shown as a toast.
 */
fun Activity.shareFile(path: String) {
    try {
        val uri = getUriFromPath(path)
        Log.d("TEST_SHARE_PATH", "${path}, ${uri}")

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "*/*"
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(com.example.alldocumentviewer.R.string.share)
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, "Error: $e", Toast.LENGTH_SHORT).show()
        Log.d("TEST_SHARE_PATH2", "${e}")
    }
}


fun Context.shareFile(uriPath: Uri) {
    try {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "*/*"
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_STREAM, uriPath)
            // Grants the receiving app temporary read access to the content Uri being shared.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(com.example.alldocumentviewer.R.string.share)
            )
        )
    } catch (e: Exception) {
        "exception sharing file: ${e.message}".log()
    }
}

fun clearToast() {
    toastObj?.cancel()
}

fun Activity.backAndPause() {
    // Speech is stopped only when it is currently speaking, then the displayToast message is
    // cancelled.
    if (textToSpeech?.isSpeaking == true) textToSpeech?.stop()
    clearToast()
}

/**
 * Each listener keeps its own last-click time; with the default 2200 ms, clicks at 10,000 and
 * 11,000 ms run once, and a click at 12,300 ms runs again.
 */
fun View.setSafeOnClickListener(debounceTime: Long = 2200, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()
            // The timestamp is taken after the action returns, so a slow action lengthens the
            // blocked window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun Context.isAppOnForeground(): Boolean {
    val activityManager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list is treated as being in the background.
    val appProcesses = activityManager.runningAppProcesses ?: return false
    for (appProcess in appProcesses) {
        // True only when a process named exactly as the package has foreground importance; other
        // processes of the app with different names are not matched.
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
            appProcess.processName == this.packageName
        ) return true
    }
    return false
}

fun Window.hideSystemUI() {
    // Only the navigation bar is hidden; a swipe shows it transiently, and the status bar is left
    // alone.
    val windowInsetsControllerCompat = WindowCompat.getInsetsController(this, this.decorView)
        .apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars())
}

fun View.delayClickable() {
    // Disables the view for 1000 ms to block repeated taps, then enables it again on the main
    // looper.
    Looper.getMainLooper()?.let {
        this.isEnabled = false
        Handler(it).postDelayed(
            { this.isEnabled = true }, 1000
        )
    }
}

fun String.hasOnlyAlphabets(): Boolean {
    // Matches ASCII letters and spaces only, with at least one character; "Ab c" passes, while an
    // empty string, digits or accented letters fail.
    val pattern: Pattern = Pattern.compile("^[a-zA-Z ]+$")
    val matcher: Matcher = pattern.matcher(this)
    return matcher.matches()
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun String.toEditable() = Editable.Factory.getInstance().newEditable(this)


/**
 * percent is a fraction, not a percentage; 0.8 on a 1080-pixel-wide screen gives 864.
 */
fun Context.getWindowWidth(percent: Float): Int {
    return (resources.displayMetrics.widthPixels * percent).toInt()
}

/**
 * Requests storage read and write together; the callback gets true only when every permission is
 * granted.
 */
fun FragmentActivity.checkAndRequestPermissions(onPermissionStatus: ((Boolean) -> Unit)? = null) {
    val list = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    PermissionX.init(this).permissions(list).onExplainRequestReason { scope, deniedList ->
        scope.showRequestReasonDialog(
            deniedList, "Please Allow Permissions", "OK", "Cancel"
        )
    }.onForwardToSettings { scope, deniedList ->
        scope.showForwardToSettingsDialog(
            deniedList,
            "You need to allow necessary permissions in Settings manually",
            "OK",
            "Cancel"
        )
    }.request { allGranted, _, _ ->
        if (allGranted) onPermissionStatus?.invoke(true)
        else {
            // On denial a toast is shown before the callback receives false.
            displayToast("Permission denied!")
            onPermissionStatus?.invoke(false)
        }
    }
}


fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The capabilities path runs from API 30; API 29 and below use the deprecated active network
    // info.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        // With no active network, no capabilities are returned and the result is false.
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return when {
            // Indicates this network uses a Cellular transport.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            // Indicates this network uses a Wi-Fi transport or WiFi has network connectivity
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            // Indicates this network uses an Ethernet transport or Ethernet has network connectivity
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        // if the android version is Q or below
        @Suppress("DEPRECATION") val networkInfo = cm.activeNetworkInfo ?: return false
        @Suppress("DEPRECATION") return networkInfo.isConnected
    }
}


fun Context.getDatabaseInstance() = DatabaseClass.getDatabaseInstance(this)

/**
 * Returns 0 for a zero or negative total to avoid dividing by zero; otherwise it truncates, so 3
 * of 8 gives 37.
 */
fun getProgressPercentage(currentValue: Int, totalValue: Int): Int {
    if (totalValue <= 0) {
        return 0
    }
    // Values are not clamped, so a current value above the total gives more than 100.
    return ((currentValue.toFloat() / totalValue.toFloat()) * 100).toInt()
}
