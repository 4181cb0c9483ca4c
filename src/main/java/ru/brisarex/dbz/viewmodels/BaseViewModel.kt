/*
 * Shared base ViewModel that holds cross-screen state flows (cities, filter, categories,
 * subcategories, loading flags, an optional error sink) and helpers for camera images and content
 * URIs. Network work goes through the handle* wrappers: each runs a suspend Retrofit call on the
 * IO dispatcher, then hands the body or error back to callbacks launched in viewModelScope. The
 * fetch methods' callbacks write results into the flows and persist them through Repository. Image
 * helpers read the bounds first, pick a power-of-two sample size, decode, apply the EXIF rotation,
 * and re-encode as JPEG at quality 70.
 */
package ru.brisarex.dbz.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import ru.brisarex.dbz.data.Category
import ru.brisarex.dbz.data.City
import ru.brisarex.dbz.data.ErrorResponse
import ru.brisarex.dbz.data.OrdersFilter
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.network.errors.ApiError
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

open class BaseViewModel() : ViewModel() {

    /**
     * Loading is typed ContentUiState<Any> so it can be the initial value of the private uiState
     * flow below.
     */
    abstract class ContentUiState<out T> {
        object Loading : ContentUiState<Any>()
    }

    /**
     * The lazy delegates create each flow on first access, and every later read returns that same
     * instance.
     */
    val cities: MutableStateFlow<List<City>> by lazy { MutableStateFlow(emptyList()) }
    val filter by lazy { MutableStateFlow(OrdersFilter()) }
    val categories: MutableStateFlow<List<Category>> by lazy { MutableStateFlow(mutableListOf()) }
    val subCategories: MutableStateFlow<List<SubCategory>> by lazy { MutableStateFlow(mutableListOf()) }

    private val bottomSheetCornersRadius by lazy { MutableStateFlow(20.dp) }

    /**
     * Stays null until something assigns it; handleResponse and handleEmptyResponse write parsed
     * server errors here only when it is non-null, otherwise those errors are dropped.
     */
    var errorFlow: MutableStateFlow<ErrorResponse?>? = null

    /** Contain category id for get subcategories */
    var categoryId: String? = null

    var fromNotification: Boolean = false

    var backPressed: Boolean = false

    /**
     * Compose state that compressImage sets to the re-encoded file, or to null when the image
     * could not be decoded.
     */
    val cameraImageFile = mutableStateOf<File?>(null)

    /**
     * Starts true and is cleared by a successful fetchCategories, by a subcategory response, or by
     * the cached branches of getSubCategoryList.
     */
    val isSubCategoriesLoading = MutableStateFlow(true)

    /**
     * Reads the EXIF orientation of the file at path and rotates only for the 90, 180 and 270
     * tags; undefined, normal and mirrored tags return the bitmap unchanged, and a null bitmap
     * yields null.
     */
    private fun rotateIfNeeded(path: String, bitmap: Bitmap?): Bitmap? {
        var rotatedBitmap: Bitmap? = null
        if (bitmap != null) {
            val ei = ExifInterface(path)
            val orientation: Int = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            rotatedBitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(
                    bitmap,
                    90f
                )

                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(
                    bitmap,
                    180f
                )

                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(
                    bitmap,
                    270f
                )

                else -> bitmap
            }!!
        }
        return rotatedBitmap
    }

    /**
     * Builds a new bitmap from the whole source with a rotation matrix and filtering on; for 90 or
     * 270 degrees the result has width and height swapped.
     */
    private fun rotateImage(source: Bitmap, angle: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }

    /**
     * Overwrites the given file in place with a downscaled, upright JPEG, then publishes it
     * through cameraImageFile; this launch uses viewModelScope's default main dispatcher.
     */
    fun compressImage(context: Context, image: File) {
        viewModelScope.launch {
            val path: String = image.path
            // Get the dimensions of the bitmap
            val bmpFactoryOptions = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight.
            bmpFactoryOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, bmpFactoryOptions)

            val maxHeight =
                max(
                    bmpFactoryOptions.outHeight.toDouble(),
                    bmpFactoryOptions.outWidth.toDouble()
                ).toInt()
            // The longer side picks the sample size: 4000x3000 gives 8 and decodes to about
            // 500x375, 2500 gives 4, 1500 gives 2, below 1000 gives 1. A failed bounds read leaves
            // the sizes negative, so it falls into the 1 branch.
            val scaleFactor = if (maxHeight in 1000..1999) {
                2
            } else if (maxHeight in 2000..3999) {
                4
            } else if (maxHeight < 1000) {
                1
            } else {
                8
            }

            // Decode the image file into a subsampled Bitmap
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = scaleFactor
            // Returns null when the file cannot be decoded, which leads to a null cameraImageFile.
            val resultBitmap = BitmapFactory.decodeFile(path, decodeOptions)
            val rotated = rotateIfNeeded(path, resultBitmap)

            val compressedFile: File? = if (rotated == null) {
                null
            } else {
                try {
                    val bytes =
                        ByteArrayOutputStream()
                    rotated.compress(Bitmap.CompressFormat.JPEG, 70, bytes)
                    val bytesRead = bytes.toByteArray()
                    // Opening the original file truncates it before the compressed bytes are
                    // written; if writing throws, the exception is only printed and the same file
                    // is still returned.
                    val out =
                        FileOutputStream(image)
                    out.write(bytesRead)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                image
            }
            Timber.v("compressImage: compressedFile: ${compressedFile}")
            if (compressedFile != null) {
                // The authority must match a FileProvider declared in the manifest; getUriForFile
                // throws IllegalArgumentException for a file outside that provider's configured
                // paths.
                val realPath = context.packageName + ".fileprovider"
                FileProvider.getUriForFile(context, realPath, compressedFile)
            }
            cameraImageFile.value = compressedFile
            Timber.v("compressImage: compressedFile: ${cameraImageFile.value}")
        }
    }

    /**
     * Writes a subsampled, rotated copy of the image next to it and passes its path to [onReady].
     */
    fun createSubsamplingImage(fromFilePath: String, onReady: (imagePath: String) -> Unit) {
        // Decoding and writing run on the IO dispatcher, and only the callback is moved back to
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The output has a fixed name in the source's folder, so every call writes to the same
            // file.
            val tempFile = File(File(fromFilePath).parentFile, "tempScaledImage.jpg")
            if (!tempFile.exists()) {
                try {
                    // A failed create is only logged; FileOutputStream below still tries to create
                    // or truncate the file.
                    tempFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // Get the dimensions of the bitmap
            val bmpFactoryOptions = BitmapFactory.Options()
            bmpFactoryOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(fromFilePath, bmpFactoryOptions)

            // Same size-to-sample-size mapping as compressImage, e.g. a 3000-pixel longest side
            // decodes at one quarter.
            val maxHeight =
                max(
                    bmpFactoryOptions.outHeight.toDouble(),
                    bmpFactoryOptions.outWidth.toDouble()
                ).toInt()
            val scaleFactor = if (maxHeight in 1000..1999) {
                2
            } else if (maxHeight in 2000..3999) {
                4
            } else if (maxHeight < 1000) {
                1
            } else {
                8
            }

            // Decode the image file into a subsampled Bitmap
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = scaleFactor
            val resultBitmap = BitmapFactory.decodeFile(fromFilePath, decodeOptions)
            val rotated = rotateIfNeeded(path = fromFilePath, resultBitmap)
            // use closes the stream; if decoding failed, rotated is null, the file is left empty
            // and onReady still receives its path.
            FileOutputStream(tempFile).use { rotated?.compress(Bitmap.CompressFormat.JPEG, 70, it) }

            viewModelScope.launch(Dispatchers.Main) {
                onReady(tempFile.path)
            }
        }
    }

    /**
     * Copies the content at uri into file on the IO dispatcher, then runs callback on the main
     * thread.
     */
    internal fun copyUriToFile(
        context: Context?,
        uri: Uri,
        file: File,
        callback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val inputStream: InputStream =
                context?.contentResolver?.openInputStream(uri) ?: return@launch
            var result: FileOutputStream? = null
            try {
                result = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var length = inputStream.read(buffer)
                // read returns -1 at end of stream, which ends the loop; a copy error is only
                // printed and callback still runs.
                while (length > 0) {
                    result.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    result?.close()
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            viewModelScope.launch(Dispatchers.Main) {
                callback()
            }
        }
    }

    /**
     * On success the cities are shown through the flow and persisted via Repository.saveCities.
     */
    fun fetchCities() {
        handleResponse(
            { ApiService.getInstance().getCities() }, {
            cities.value = it
            Repository.saveCities(it)
        })
    }

    /**
     * Only a ProfileViewModel picks its own city; the callback stores the updated profile.
     */
    fun selectCity(city: City, onSuccess: () -> Unit) =
        handleResponse({ SelectCityRequest(city.id).run() }, SelectCityCallback(this as ProfileViewModel, onSuccess))

    fun fetchCategories() {
        handleResponse(
            {
                // ApiService.isClient chooses between the customer and worker category endpoints.
                if (ApiService.isClient)
                    ApiService.getInstance().getCustomerCategories()
                else
                    ApiService.getInstance().getWorkerCategories()
            }, { categories ->
            this.categories.value = categories
            // Flattens the subcategories of every category, treating a null list as empty.
            val subCategories: MutableList<SubCategory> = mutableListOf()
            categories.forEach {
                subCategories.addAll(it.subcategories ?: listOf())
            }
            // An empty flattened list leaves the existing subcategories untouched.
            if (subCategories.isNotEmpty()) {
                this.subCategories.value = subCategories
            }
            // Both loading flags are cleared only on success; on an error or exception they stay
            // true.
            isSubCategoriesLoading.value = false
            isMyCategoriesLoading.value = false
        })
    }

    /**
     * Returns the shared categories flow and sets isMyCategoriesLoading while deciding whether to
     * fetch.
     */
    fun getCategoryList(isDataReceived: Boolean): MutableStateFlow<List<Category>> {
        isMyCategoriesLoading.value = true
        if (!isDataReceived) {
            // Emptiness is checked before the cache is applied, so on the first call with five
            // cached categories the flow shows those five and a network fetch still runs; a later
            // call finds the flow filled and skips the fetch.
            val isEmptyCategories = categories.value.isEmpty()
            val categoryPref = Repository.getCategories()
            if (categoryPref.isNotEmpty()) {
                categories.value = categoryPref
            }
            if (isEmptyCategories) {
                fetchCategories()
            } else {
                isMyCategoriesLoading.value = false
            }
        } else {
            isMyCategoriesLoading.value = false
        }
        return categories
    }

    val isMyCategoriesLoading = MutableStateFlow(true)

    private val uiState = MutableStateFlow<ContentUiState<Any>>(ContentUiState.Loading)

    /**
     * Returns the shared subcategories flow; the network is used only when isDataReceived is false
     * or the flow is empty.
     */
    fun getSubCategoryList(isDataReceived: Boolean): MutableStateFlow<List<SubCategory>> {
        isSubCategoriesLoading.value = true

        Timber.v("getSubCategoryList: start: ${subCategories.value}")

        if (isDataReceived && subCategories.value.isNotEmpty()) {
            isSubCategoriesLoading.value = false
        } else {
            // The snapshot is taken before fetchCategories, whose asynchronous result may also
            // replace subCategories; whichever response arrives last wins.
            val isEmptySubCategories = subCategories.value.isEmpty()
            if (categoryId == null) {
                // With no category chosen, the first cached category's id is used and
                // fetchCategories is not called; with no cache the id stays null and no request is
                // made.
                categoryId = Repository.getCategories().firstOrNull()?.id
            } else {
                fetchCategories()
            }
            // Fetch the subcategories list for containing category
            if (isEmptySubCategories) {
                categoryId?.let { catId ->
                    handleResponse(
                        { ApiService.getInstance().getSubCategories(catId) }, { subCategories ->
                        isSubCategoriesLoading.value = false
                        // Subcategories are cached per category id before being published.
                        Repository.saveSubCategories(subCategories, catId)
                        this.subCategories.value = subCategories
                    })
                }
            } else {
                isSubCategoriesLoading.value = false
            }
        }
        return subCategories
    }

    /**
     * Only prints the exception, so a request that throws in handleResponse or handleEmptyResponse
     * calls none of its callbacks.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    /**
     * For bodiless calls: onSuccess runs in viewModelScope on a 2xx status, otherwise the error
     * body is parsed into errorFlow and any parse failure is ignored.
     */
    protected fun handleEmptyResponse(
        onSuccess: () -> Unit,
        res: suspend () -> Response<Void>
    ) {
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response =
                res()

            if (response.isSuccessful) {
                viewModelScope.launch {
                    onSuccess()
                }
            } else {
                try {
                    errorFlow?.value = Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A 2xx response with a null body returns silently, so neither onSuccess nor onFinish runs.
     */
    internal fun <T> handleResponse(
        request: suspend () -> Response<T>,
        onSuccess: (body: T) -> Unit,
        onFinish: () -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response =
                request()

            if (response.isSuccessful) {
                val body = response.body() ?: return@launch
                viewModelScope.launch {
                    onSuccess(body)
                    onFinish()
                }
            } else {
                try {
                    // Error handling
                    errorFlow?.value = Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                } catch (e: Exception) {
                }
                // On the error path onFinish runs on the IO dispatcher, not in a new main-scope
                // launch as on success.
                onFinish()
            }
        }
    }

    /**
     * Unlike handleEmptyResponse, this leaves errorFlow alone: non-2xx responses become an
     * ApiError and thrown exceptions are logged, and both are passed to onError on the main
     * thread.
     */
    internal fun handleEmptyResponseWithError(
        request: suspend () -> Response<Void>,
        onSuccess: () -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = request()

                if (response.isSuccessful) {
                    viewModelScope.launch {
                        onSuccess()
                    }
                } else {
                    val err = ApiError.fromResponse(response)

                    viewModelScope.launch {
                        onError(err)
                    }
                }
            } catch (ex: Exception) {
                Timber.w(ex)
                viewModelScope.launch {
                    onError(ex)
                }
            }
        }
    }

    /**
     * T : Any makes a null success body an IllegalStateException, which the catch below logs and
     * passes to onError.
     */
    internal fun <T : Any> handleResponseWithError(
        request: suspend () -> Response<T>,
        onSuccess: (body: T) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = request()

                if (response.isSuccessful) {
                    val body = response.body()
                        ?: throw IllegalStateException("Expected a response with result, but got null instead")

                    viewModelScope.launch {
                        onSuccess(body)
                    }
                } else {
                    val err = ApiError.fromResponse(response)

                    viewModelScope.launch {
                        onError(err)
                    }
                }
            } catch (ex: Exception) {
                Timber.w(ex)
                viewModelScope.launch {
                    onError(ex)
                }
            }
        }
    }
}
