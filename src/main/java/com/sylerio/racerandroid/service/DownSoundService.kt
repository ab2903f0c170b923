/*
 * Downloads a match's audio files, one at a time, into a local music directory when a client
 * binds. onBind reads the match data and the list of audio paths from the intent, then starts
 * downSrc at index 0. Each file is skipped if already present; otherwise it is fetched through
 * Retrofit, and FileDownloadRun writes the body to disk on a new thread via
 * writeResponseBodyToDisk. Success, error and failure callbacks each call downSrc with the next
 * index, so only one download is in flight at a time. The binder hands out the service itself so
 * clients can read matchAudio.
 */
package com.sylerio.racerandroid.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.sylerio.racerandroid.retrofit.ApiService
import com.sylerio.racerandroid.retrofit.RetrofitService
import com.sylerio.racerandroid.ui.mine.bean.cData
import com.sylerio.racerandroid.utils.FileUtils
import com.sylerio.racerandroid.utils.RacerUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description:<音频下载服务>
 */
class DownSoundService : Service() {
    /**
     * Kept so the inner binder can return the outer service instance.
     */
    private var downSoundService = this
    private var binder: MyBinder =
        MyBinder()
    private var matchData: cData? = null //比赛详情
    var matchAudio: Array<String>? = null //比赛音频

    /**
     * 绑定该服务，获取比赛详细信息
     */
    override fun onBind(intent: Intent?): IBinder {
        // The binding client must supply the extras "MATCH_DATA" and "MATCH_AUDIO".
        matchData = intent?.getSerializableExtra("MATCH_DATA") as cData
        matchAudio = intent?.getStringArrayExtra("MATCH_AUDIO")
        // When the audio list is absent or empty, nothing is downloaded and only the binder is
        // returned.
        if (null == matchAudio || matchAudio!!.isEmpty()) {
        } else {
            for (i in matchAudio!!.indices) {
                Log.d(TAG, "音频数据：$i${matchAudio!![i]}")
            }
            if (null != matchAudio && matchAudio!!.isNotEmpty()) {
                // Only index 0 is started here; every later index is reached through the callbacks
                // of the one before.
                downSrc(0)
            }
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * 选择音频，下载到sd卡，逐条依次下载。
     *
     * @param position 当前要下载的音频序号
     */
    fun downSrc(position: Int) {
        // Ends the chain once the index passes the last entry; with 3 entries, downSrc(3) returns
        // at once.
        if (position >= matchAudio!!.size) return
        val aPublickDiskMusicDir = FileUtils.getPublickDiskMusicDir(this)
        Log.d(TAG, "音频数据：该音频文件目录$position$aPublickDiskMusicDir")
        // The local file name is the remote path with every slash removed, so "a/b.mp3" is saved
        // as "ab.mp3" in one flat directory.
        val substring = matchAudio!![position].replace("/", "")
        val exists = FileUtils.IsExists("$aPublickDiskMusicDir/$substring")
        // A file that is already present advances straight to the next index without any network
        // call.
        if (exists) { //存在不下载
            Log.d(TAG, "音频数据：该音频文件已存在$position")
            downSrc(position + 1)
        } else {
            val mApiService: ApiService =
                RetrofitService.getService(this)
            //通过指定url，异步返回该ResponseBody类型
            mApiService.downloadFileUrl(RacerUtils.getImageUrl(matchAudio!![position]))
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // Only a successful response is saved; any other response moves on to the
                        // next index.
                        if (response.isSuccessful) {
                            Log.d(TAG, "音频下载成功$position")
                            //存在则保存在本地
                            Thread(
                                FileDownloadRun(
                                    "$aPublickDiskMusicDir/$substring",
                                    response,
                                    object : DownloadApkListener {
                                        override fun onStart() {
                                        }

                                        override fun onProgress(p: Int) {
                                            Log.d(TAG, "音频" + position + "下载进度回调" + p)
                                        }

                                        override fun onFinish(path: String) {
                                            Log.d(TAG, "音频下载保存本地成功$position")
                                            // The next download begins only after this file has
                                            // been fully read, which keeps the downloads
                                            // sequential.
                                            downSrc(position + 1)
                                        }

                                        override fun onError(msg: String) {
                                            // A failed save still advances, so one bad file does
                                            // not stop the rest of the list.
                                            downSrc(position + 1)
                                            Log.d(TAG, "音频下载保存失败$position$msg")
                                        }
                                    })
                            ).start()
                        } else {
                            downSrc(position + 1)
                        }
                    }

                    // A network failure also advances, so the chain continues past the unreachable
                    // file.
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        downSrc(position + 1)
                        Log.d(TAG, "音频数据下载失败：" + matchAudio!![position])
                    }
                })
        }
    }

    //下载线程
    inner class FileDownloadRun : Runnable {
        private lateinit var mResponseBody: Response<ResponseBody?>
        private var allPath = ""
        private var mDownloadApkListener: DownloadApkListener? = null

        constructor(
            s: String,
            response: Response<ResponseBody?>,
            downloadApkListener: DownloadApkListener
        ) {
            mResponseBody = response
            mDownloadApkListener = downloadApkListener
            allPath = s
            Log.d(TAG, "全路径$allPath")
        }

        override fun run() {
            // With a null body no listener method is called, so no later downSrc call comes from
            // this entry.
            if (mResponseBody.body() != null) {
                writeResponseBodyToDisk(mResponseBody.body()!!, allPath, mDownloadApkListener)
            }
        }
    }

    /**
     * 把下载的音频文件保存到本地
     *
     * @param body             response
     * @param fileUrl          下载到本地的路径
     * @param downloadListener 下载监听
     */
    private fun writeResponseBodyToDisk(
        body: ResponseBody,
        fileUrl: String,
        downloadListener: DownloadApkListener?
    ): Boolean {
        try {
            downloadListener?.onStart()
            val apkFile = File(fileUrl)
            // Any earlier copy of the file is removed before it is written again.
            if (apkFile.exists()) {
                Log.d(TAG, "音频数据存在$fileUrl")
                apkFile.delete()
            }
            var inputStream: InputStream? = null//输入输出流默认为空
            var outputStream: OutputStream? = null
            try {
                // The body is copied in chunks of up to 4096 bytes.
                val fileReader = ByteArray(4096)
                val fileSize = body.contentLength()
                Log.d(TAG, "音频数据长度$fileSize")
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(apkFile)
                while (true) {
                    // read returns -1 at the end of the stream; onFinish then receives the saved
                    // path, and the loop exits.
                    val read = inputStream!!.read(fileReader)
                    if (read == -1) {
                        if (downloadListener != null) downloadListener.onFinish(apkFile.path)
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    if (downloadListener != null) {
                        // contentLength can be -1 when the length is unknown, so progress is
                        // reported only for a positive size; 2048 of 8192 bytes gives 25.
                        if (fileSize > 0) downloadListener.onProgress((fileSizeDownloaded * 100 / fileSize).toInt())
                        Log.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
                    }
                }
                outputStream.flush()
                return true
            } catch (e: IOException) {
                // The partial file is deleted, and the listener receives the exception message.
                apkFile.delete()
                downloadListener?.onError("" + e.message)
                return false
            } finally {
                // Both streams are closed on every path out of the copy.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }
    }

    /**
     * 下载的回调
     */
    interface DownloadApkListener {
        fun onStart()
        fun onProgress(p: Int)
        fun onFinish(path: String)
        fun onError(msg: String)
    }

    inner class MyBinder : Binder() {
        /**
         * Returns the service itself, so bound clients call its members directly.
         */
        fun getService() = downSoundService
    }

    companion object {
        val TAG = "-DownSoundService->"
    }
}
