/*
 * Opens the about screen, with a toolbar whose back icon closes it, and plays one local audio file
 * from a fixed path as soon as the screen is created. The player field holds the current
 * MediaPlayer. Whichever comes first releases it and clears the field: playback ending, a playback
 * error or the screen closing.
 */
package com.sylerio.racerandroid.ui.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import com.sylerio.racerandroid.R
import com.sylerio.racerandroid.base.BaseActivity
import com.sylerio.racerandroid.model.base.ContentViewModel
import java.io.File
import java.io.FileInputStream

/**
@Description:    关于跑遍四川
 */
class AboutDetailActivity:BaseActivity() {

    private var player: MediaPlayer? = null

    companion object{
        fun start(context: Activity) {
            val intent = Intent()
            intent.setClass(context, AboutDetailActivity::class.java)
            ActivityCompat.startActivity(context as Context, intent,null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentViewModel(R.layout.activity_about_racer,true, 1))
        initTitleView()
        playAudioFile("/storage/emulated/0/Android/data/com.sylerio.racerandroid/files/Music/https:media.example20200623audio37bf8fb534b342daad111093ab61bbf5.mp3")
    }

    override fun onDestroy() {
        player?.release()
        // The completion and error listeners also release and null player, so once they have run
        // this release is skipped.
        player = null
        super.onDestroy()
    }

    private fun initTitleView() {
        toolBarLayout.setFinish("", resources.getDrawable(R.drawable.icon_racer_back,null))
        toolBarLayout.setContent("跑遍四川")
        toolBarLayout.setOnFinishClickListener{
            finish()
        }
    }

    /**
     * 播放音乐步骤
     */
    fun  playAudioFile(fileUrl: String) {
        try {
            var inputFile = File(fileUrl)
            Log.d("----step_service---->",inputFile.name + inputFile.length())
            var mPlayer = MediaPlayer();
            // Stored before setDataSource so that if opening the file throws, onDestroy still
            // releases this player.
            player = mPlayer
            mPlayer.reset();
            // The stream is closed as soon as setDataSource returns, which a descriptor source
            // permits.
            FileInputStream(fileUrl).use { mPlayer.setDataSource(it.fd) }
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener { mp -> mp?.start() }
            mPlayer.setOnCompletionListener { mp -> Log.d("----step_service---->","播放本地音乐结束: "); mp.release(); player = null;  }
            // Returning true marks the error handled, so the completion listener is not called as
            // well and the player is released once.
            mPlayer.setOnErrorListener {  mp, what, extra -> Log.d("----step_service---->",
                "Play 本地音乐失败: $what, $extra"); mp.release(); player = null; true  }
        } catch ( e: Exception) {
            // A missing or unreadable file ends up here: it is only logged and nothing plays.
            Log.d("----step_service---->","playAudioFile播放本地音乐: ",e);
        }

    }

}
