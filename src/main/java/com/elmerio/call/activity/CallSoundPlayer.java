/*
 * Plays a looping call ring on the ring stream through a SoundPool and restarts it when the ringer
 * mode changes. play sets the ring type, playRingtone prepares the pool and starts an asynchronous
 * load, and loadListener starts playback once the sample is ready. stop releases the stream and
 * sample and unregisters the ringer-mode receiver. prepareSoundPool calls stop first, so each play
 * starts from a released state.
 */
package com.elmerio.call.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.elmerio.MMApplication;
import com.zenrezo.vchat.R;

import java.io.IOException;

public class CallSoundPlayer {
    private static CallSoundPlayer instance = null;
    private boolean looping;
    private SoundPool soundPool;
    private Context appContext;
    /**
     * Sample id from the last load; 0 means nothing is loaded, and loadListener plays only when it
     * is nonzero.
     */
    private int soundId;
    public enum RingType {
        RING,//common call ring
    }

    /**
     * Stream id from SoundPool.play; 0 means nothing is playing, so stop skips SoundPool.stop.
     */
    private int playingStreamId;
    private AudioManager audioManager;
    /**
     * Stays -1 until the pool is first created. Until then the receiver ignores broadcasts.
     */
    private int lastRingerMode = -1;
    private RingerModeReceiver ringerModeReceiver;
    private boolean receiverRegistered = false ; //铃声模式监听反注册标记
    private RingType currentType;

    public CallSoundPlayer(){
        appContext = MMApplication.getAppContext() ;
    }

    public static CallSoundPlayer getInstance() {
        if(instance == null) {
            synchronized(CallSoundPlayer.class) {
                if(instance == null) {
                    instance = new CallSoundPlayer();
                }
            }
        }
        return instance ;
    }

    /**
     * Loads only in normal ringer mode. In silent or vibrate mode the receiver is still
     * registered, so a later switch to normal can start the ring. The sample is the asset
     * em_outgoing.ogg; ringId is only logged.
     */
    private void playRingtone(int ringId) {
        prepareSoundPool();
        Log.d("AVChatSoundPlayer", "play: ringId: " + ringId);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                AssetFileDescriptor afd = appContext.getAssets().openFd("em_outgoing.ogg");
                soundId = soundPool.load(afd, 1);
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化和释放播放器时，反注册/注册以监听广播
     * @param toRegister
     */
    private void setReceiverRegistered(boolean toRegister) {
        if (ringerModeReceiver == null) {
            ringerModeReceiver = new RingerModeReceiver();
        }
        if (toRegister) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            appContext.registerReceiver(ringerModeReceiver, intentFilter);
        } else {
            appContext.unregisterReceiver(ringerModeReceiver);
            receiverRegistered = false;
        }
    }

    private void prepareSoundPool() {
        // Releases any previous stream and sample and unregisters the receiver, so the
        // registration below never doubles.
        stop();
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundPool.setOnLoadCompleteListener(loadListener);
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            lastRingerMode = audioManager.getRingerMode();
        }
        setReceiverRegistered(true);
    }

    /**
     * Synchronized because the receiver also calls play. A type not matched in the switch leaves
     * normalRingId at 0, which skips playback.
     */
    public synchronized void play(RingType type) {
        currentType = type;
        int normalRingId = 0;

        switch (type) {
            case RING:
                normalRingId = R.raw.em_outgoing;
                looping = true;
                break;

        }
        if (normalRingId != 0) {
            playRingtone(normalRingId);
        }
    }

    public void stop() {
        if (soundPool != null) {
            if (playingStreamId != 0) {
                soundPool.stop(playingStreamId);
                playingStreamId = 0;
            }

            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
        }

        // 释放播放器时，反注册
        if (receiverRegistered) {
            setReceiverRegistered(false);
        }
    }

    /**
     * Replays currentType when the ringer mode changes. play's stop step ends the current stream,
     * so leaving normal mode silences the ring and returning to it reloads the sound.
     */
    private class RingerModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (lastRingerMode == -1)
                return;
            // 判断模式变化
            if (lastRingerMode == audioManager.getRingerMode())
                return;
            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                // Updated before play, so a repeated broadcast for the same mode is ignored.
                lastRingerMode = audioManager.getRingerMode();
                play(currentType);
            }
        }
    }
    /**
     * Status 0 means the load succeeded. A load that finishes after stop has zeroed soundId is not
     * played. The ringer mode is checked again because it can change while loading. A loop count
     * of -1 repeats until stop.
     */
    SoundPool.OnLoadCompleteListener loadListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            if (soundId != 0 && status == 0) { // 语音加载完成
                if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                    return;
                }
                // 播放铃声
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                playingStreamId = soundPool.play(soundId, volume, volume, 1, looping ? -1 : 0, 1f);
            }
        }
    };
}
