/*
 * Writes bitmaps to JPEG files and resolves storage directories, choosing external or internal
 * locations by storage state. BitmapToSave gets its folder from getPublickDiskImagePicDir and
 * names the file by timestamp. After writing, it calls RefreshData so the media scanner indexes
 * the image. The directory helpers create the folder when it is missing and return its absolute
 * path. On failure, the writers return an empty string or File("") instead of throwing.
 */
package com.sylerio.racerandroid.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.util.Log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class FileUtils {
    companion object {

        interface OnFileDownListener {
            /**
             * Callback signature for reporting a download's status, percentage, and current and
             * total byte counts.
             */
            fun onFileDownStatus(status: Int, objecta: Any?, proGress: Int,
                                 currentDownProGress: Long, totalProGress: Long)
        }


        private val FAIL = -1
        private val LOADING = 0
        private val SUCCESS = 1

        /**
         * Checks only whether something exists at the path, whether it is a file or a directory.
         */
        fun IsExists(url: String): Boolean {
            val file = File(url)
            return file.exists()
        }


        //Bitmap to file
        fun BitMapToFile(context: Context, bitmap: Bitmap):File {
            // The whole image is compressed in memory at full JPEG quality before any file is
            // touched.
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

            //image save path
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // The fixed name means each call overwrites the temp.jpg from the previous call.
                val filePath = context.externalCacheDir?.path + "/temp.jpg"
                val f = File(filePath)
                try {
                    f.createNewFile()
                    val fo = FileOutputStream(f)
                    val `is` = ByteArrayInputStream(baos.toByteArray())
                    var b: Int
                    // Copies the in-memory bytes to the file in 100 KB chunks until read returns
                    // -1.
                    val buffer = ByteArray(1024 * 100)
                    while (true){
                        b = `is`.read(buffer)
                        if (b == -1) break
                        fo.write(buffer, 0, b)
                    }
                    fo.close()
                    return f
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached after an exception, while the next return covers unmounted storage;
                // callers get File("") in both cases.
                return File("")
            }
            return File("")
        }


        fun BitmapToSave(bitmap: Bitmap, context: Context): String {
            try {
                val filesDir = getPublickDiskImagePicDir(context, "paobiansichuan")
                Log.d("----path---filesDir>", filesDir)
                val calendar = GregorianCalendar()
                // Names have one-second precision, so two saves within the same second write to
                // the same file.
                val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(calendar.getTime())
                val file = File(filesDir + "/" + timeStamp + ".jpeg")
                val fileOutputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                // Scans the file only after the stream is flushed and closed, so the scanner sees
                // the complete image.
                RefreshData(context, file.absolutePath)
                Log.d("----path---file.path>", file.path)
                return file.path
            } catch (e: Exception) {
                // Any failure, including one in directory lookup, yields an empty path.
                return ""
            }

        }

        // Ask the media scanner to index the saved image so gallery apps show it
        fun RefreshData(context: Context, path: String) {
            MediaScannerConnection.scanFile(
                    context,
                    arrayOf(path),
                    arrayOf("image/jpeg"),
                    null)
        }

        /**
         * Public image storage directory
         */
        fun getPublickDiskImagePicDir(context: Context, path: String): String {

            // On Android 9 and above, the path argument is ignored and the app-specific Pictures
            // folder is used. Older versions use the shared public folder named by path.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getPublickDiskFileDir(context, Environment.DIRECTORY_PICTURES)
            } else {//below Android 9
                getPublickDiskFileDirAndroid9(path)
            }
        }

        /**
         * Public movies directory
         */
        fun getPublickDiskMoviesDir(context: Context): String {
            return getPublickDiskFileDir(context, Environment.DIRECTORY_MOVIES)
        }

        /**
         * Public music directory
         */
        fun getPublickDiskMusicDir(context: Context): String {
            return getPublickDiskFileDir(context, Environment.DIRECTORY_MUSIC)
        }

        /**
         * Image cache directory
         */
        fun getPublickDiskImagePicCacheDir(context: Context): String {
            return getPublickDiskCacheDir(context, Environment.DIRECTORY_PICTURES)
        }

        /**
         * Cache directory on external storage, or internal storage when it is unavailable
         */
        fun getPublickDiskCacheDir(context: Context, fileName: String): String {
            val cachePath: String
            // The external cache is chosen when storage is mounted or built in and not removable.
            // Otherwise the internal cache is used.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                cachePath = context.externalCacheDir?.path + "/" + fileName
            } else {
                cachePath = context.cacheDir.path + "/" + fileName
            }

            val file = File(cachePath)
            if (!file.exists()) {
                file.mkdirs()
            }

            return file.absolutePath
        }

        /**
         * App files directory on external storage, or internal storage when it is unavailable
         */
        private fun getPublickDiskFileDir(context: Context, fileName: String): String {
            val cachePath: String
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                    || !Environment.isExternalStorageRemovable()) {
                // The folder comes from getExternalFilesDir under the given type name.
                cachePath = context.getExternalFilesDir(fileName)?.absolutePath.toString()
            } else {
                cachePath = context.filesDir.path + "/" + fileName
            }

            val file = File(cachePath)
            if (!file.exists()) {
                file.mkdirs()
            }

            return file.absolutePath
        }

        /**
         * Public external storage directory, used below Android 9
         */
        fun getPublickDiskFileDirAndroid9(fileDir: String): String {
            val cachePath: String
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                    || !Environment.isExternalStorageRemovable()) {
                // The given name is resolved as a shared public folder on external storage.
                cachePath = Environment.getExternalStoragePublicDirectory(fileDir).path
            } else {
                cachePath = ""
            }

            val file = File(cachePath)
            if (!file.exists()) {
                file.mkdirs()
            }

            return file.absolutePath
        }
    }
}
