/*
 * Bound service that reads text aloud with either the Baidu online synthesizer or the system
 * TextToSpeech engine, chosen by the stored reader setting: values 0 to 3 pick a Baidu speaker and
 * 4 picks the system engine. onCreate takes a partial wake lock and starts in the foreground, so
 * reading can go on with the screen off. Clients bind, get the instance through ReadBinder,
 * register a SpeechCallBack, then call speak, setLocalRead or setReadPhonate to start and the
 * other controls to change speed, speaker or pause state. Both engines report a finished utterance
 * through the same callback, and onDestroy releases the engines and the wake lock.
 */
package com.sytelix.novel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.listener.SpeechCallBack;
import com.sytelix.novel.util.OfflineResource;
import com.sytelix.novel.util.ReadSettingManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 朗读Service
 */
public class ReadService extends Service implements SpeechSynthesizerListener {
    private static final String TAG = "DolphinReader";
    //百度tts
    private SpeechSynthesizer mSpeechSynthesizer;
    protected String offlineVoice = "M";
    // 本地tts
    private TextToSpeech mSpeech;

    /**
     * Cached reader setting; most public methods reload it from ReadSettingManager before
     * branching, so a changed setting takes effect on the next call.
     */
    private int readType;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
        // A partial wake lock keeps the CPU running after the screen turns off; it stays held
        // until onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                ReadService.class.getName());
        wakeLock.acquire();

        // From Android O a notification must name a channel, so the channel is created first;
        // creating the same channel id again is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ONE_ID", "CHANNEL_ONE_ID", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this)
                    .setChannelId("CHANNEL_ONE_ID")
                    .setTicker(DeviceUtils.getAppName(this))
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(DeviceUtils.getAppName(this))
                    .setContentText("正在朗读")
                    .build();
            notification.flags |= Notification.FLAG_NO_CLEAR;

            // startForeground keeps the service at foreground priority while reading; both
            // branches use notification id 1.
            startForeground(1, notification);

        } else {
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());

            builder.setContentTitle(DeviceUtils.getAppName(this))//设置通知栏标题
                    .setContentText("正在朗读") //设置通知栏显示内容
                    .setSmallIcon(R.mipmap.icon) //设置通知小ICON
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon)); //设置通知大ICON
            startForeground(1, builder.build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        readType = ReadSettingManager.getInstance().getAloudPeople();
        return new ReadBinder();
    }

    /**
     * Local binder: getService hands the client this service instance, so the client and the
     * service must run in one process.
     */
    public class ReadBinder extends Binder {
        public ReadService getService() {
            return ReadService.this;
        }
    }


    /**
     * ///////////////////////////////////////////////////////////////////////////
     * ///////////////////////////// 初始化 ///////////////////////////////
     * //////////////////////////////////////////////////////////////////////////
     */

    /**
     * 初始化百度TTS
     *
     * @param content 朗读的内容
     */
    public void initialTts(String content) {
        readType = ReadSettingManager.getInstance().getAloudPeople();
        // getInstance returns a shared synthesizer, so the listener and parameters set below apply
        // to that one instance.
        this.mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        this.mSpeechSynthesizer.setContext(this);
        Log.i("MySyntherizer", "包名:" + getPackageName());
        this.mSpeechSynthesizer.setSpeechSynthesizerListener(this);
        this.mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        this.mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

        Map<String, String> params = new HashMap<>();
        // Maps the stored reader value to a Baidu speaker code: 0 to "0", 1 to "1", 2 to "3", 3 to
        // "4"; value 4 or any other value sets no speaker.
        switch (readType) {
            case 0:
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
                break;
            case 1:
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "1");
                break;
            case 2:
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "3");
                break;
            case 3:
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "4");
                break;
            default:
                break;
        }
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        // The stored speed is passed as text, for example 5 becomes "5"; setReadSpeed and the
        // system engine use the same scale.
        params.put(SpeechSynthesizer.PARAM_SPEED, ReadSettingManager.getInstance().getReadSpeed() + "");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        for (Map.Entry<String, String> e : params.entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
        // A non-zero result is only logged, and speak still runs below.
        int result = this.mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        if (result != 0) {
            Log.i("resp", "【error】initTts 初始化失败 + errorCode：" + result);
        }
        // With mSpeechSynthesizer now set, speak sends the text straight to the synthesizer
        // instead of calling initialTts again, unless the setting is 4, in which case the system
        // engine path is taken.
        speak(content);
    }

    /**
     * 百度离线文件
     */
    protected OfflineResource createOfflineResource(String offlineVoice) {
        // Returns null when the resource cannot be loaded, so callers must check the result.
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, offlineVoice);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return offlineResource;
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * ///////////////////////////// 控制播放相关 ///////////////////////////////
     * //////////////////////////////////////////////////////////////////////////
     */

    /**
     * 设置朗读语速
     *
     * @param speed 要设置的语速
     */
    public void setReadSpeed(int speed, String content) {
        readType = ReadSettingManager.getInstance().getAloudPeople();
        // Both engines are stopped first so the old text does not keep playing at the old speed;
        // the text is then spoken again from its start.
        if (mSpeechSynthesizer != null) mSpeechSynthesizer.stop();
        if (mSpeech != null) mSpeech.stop();
        // The system branch needs mSpeech, and the other branch needs mSpeechSynthesizer, to have
        // been created already.
        if (readType == 4) {//需要重新执行一遍
            // The speed is on the Baidu scale (5 = normal); the system engine takes a factor.
            mSpeech.setSpeechRate(speed / 5f);
            mSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
            mSpeech.setOnUtteranceProgressListener(new TtsProgress());
        } else {
            // The Baidu speed param takes the value unchanged, for example 7 stays "7", while the
            // system engine above would get 7 / 5f = 1.4.
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed + "");
            mSpeechSynthesizer.speak(content);
        }
    }

    /**
     * 设置朗读发音人
     *
     * @param phenate 要设置朗读的发音人
     * @param content 要朗读的内容文本
     */
    public void setReadPhonate(String phenate, String content) {
        if (mSpeechSynthesizer != null) mSpeechSynthesizer.stop();
        // phenate must be a decimal number, or parseInt throws NumberFormatException. Cases 0 to 3
        // use the same speaker codes as initialTts.
        switch (Integer.parseInt(phenate)) {
            case 0:
                // Switching to a Baidu speaker stops and shuts down any system engine.
                if (mSpeech != null) {
                    mSpeech.stop();
                    mSpeech.shutdown();
                }
                // On first use the synthesizer is built by initialTts, which takes the speaker
                // from the stored setting rather than from phenate, so the setting should already
                // hold the new value.
                if (mSpeechSynthesizer == null) {
                    initialTts(content);
                } else {
                    // An existing synthesizer is resumed, given the stored speed and the new
                    // speaker, then speaks the text from its start.
                    mSpeechSynthesizer.resume();
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, ReadSettingManager.getInstance().getReadSpeed() + "");
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
                    mSpeechSynthesizer.speak(content);
                }
                break;
            case 1:
                if (mSpeech != null) {
                    mSpeech.stop();
                    mSpeech.shutdown();
                }
                if (mSpeechSynthesizer == null) {
                    initialTts(content);
                } else {
                    mSpeechSynthesizer.resume();
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, ReadSettingManager.getInstance().getReadSpeed() + "");
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "1");
                    mSpeechSynthesizer.speak(content);
                }
                break;
            case 2:
                if (mSpeech != null) {
                    mSpeech.stop();
                    mSpeech.shutdown();
                }
                if (mSpeechSynthesizer == null) {
                    initialTts(content);
                } else {
                    mSpeechSynthesizer.resume();
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, ReadSettingManager.getInstance().getReadSpeed() + "");
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
                    mSpeechSynthesizer.speak(content);
                }
                break;
            case 3:
                if (mSpeech != null) {
                    mSpeech.stop();
                    mSpeech.shutdown();
                }
                if (mSpeechSynthesizer == null) {
                    initialTts(content);
                } else {
                    mSpeechSynthesizer.resume();
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, ReadSettingManager.getInstance().getReadSpeed() + "");
                    mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "4");
                    mSpeechSynthesizer.speak(content);
                }
                break;
            case 4://系统
                // The Baidu engine was stopped above. An old system engine is stopped and shut
                // down before its replacement is built.
                stop();
                if (mSpeech != null) mSpeech.shutdown();
                // Engine startup is asynchronous: the text is spoken in onInit only after success
                // and a usable Chinese voice, and a toast is shown when that voice is missing or
                // unsupported.
                mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            //设置使用中文朗读
                            int result = mSpeech.setLanguage(Locale.CHINA);
                            //判断手机是否支持离线朗读
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                ToastMgr.show("您的手机暂时不持之离线朗读");
                            } else {
                                mSpeech.setSpeechRate(ReadSettingManager.getInstance().getReadSpeed() / 5f);
                                mSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                            }
                        }
                    }
                });
                // The progress listener lets onDone report each finished utterance through
                // speechCallBack.
                mSpeech.setOnUtteranceProgressListener(new TtsProgress());
                break;
            default:
                break;
        }
    }

    /**
     * 播放或暂停朗读
     *
     * @param isPause 是否暂停
     */
    public void setPauseOrRead(boolean isPause, String content) {
        Log.i(TAG, "pauseOrRead:" + isPause);
        readType = ReadSettingManager.getInstance().getAloudPeople();
        // The system engine has no pause, so pausing stops it and resuming speaks the whole text
        // again from its start; the Baidu synthesizer pauses and resumes in place.
        if (isPause) {
            // Each branch requires the matching engine to have been created before this call.
            if (readType == 4) {
                mSpeech.stop();
            } else
                mSpeechSynthesizer.pause();

        } else {
            if (readType == 4) {//需要重新执行一遍
                mSpeech.setSpeechRate(ReadSettingManager.getInstance().getReadSpeed() / 5f);
                mSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                mSpeech.setOnUtteranceProgressListener(new TtsProgress());
            } else
                mSpeechSynthesizer.resume();
        }
    }

    /**
     * 停止阅读
     */
    public void stop() {
        // The system engine is only stopped, so a page turn can speak again at once; onDestroy
        // shuts it down.
        readType = ReadSettingManager.getInstance().getAloudPeople();
        if (readType == 4) {
            if (mSpeech != null) {
                mSpeech.stop();
            }
        } else {
            if (mSpeechSynthesizer != null)
                mSpeechSynthesizer.stop();
        }
    }

    /**
     * Single listener that both engines call when an utterance finishes; while it is null,
     * finishes are ignored.
     */
    private SpeechCallBack speechCallBack;

    /**
     * 设置TTS监听
     */
    public void setSpeechCallBack(SpeechCallBack speechCallBack) {
        this.speechCallBack = speechCallBack;
    }

    /**
     * 设置百度语音播放监听
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
        Log.i(TAG, "onSynthesizeStart:" + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Log.i(TAG, "onSynthesizeFinish:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Log.i(TAG, "onSpeechStart:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    /**
     * Baidu reports the end of playback here, and it is forwarded to speechCallBack just as the
     * system engine's onDone is.
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        Log.i(TAG, "onSpeechFinish:" + utteranceId);
        if (speechCallBack != null) speechCallBack.onSpeechFinish(utteranceId);
    }

    /**
     * Errors are only logged; speechCallBack is not told, so a caller waiting on a finish gets no
     * event.
     */
    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        Log.i(TAG, "onError:" + speechError);
    }

    /**
     * 朗读
     *
     * @param content 要朗读的内容文本
     */
    public void speak(String content) {
        // With setting 4 nothing is spoken while mSpeech is null, so the system engine must first
        // be built by setLocalRead or setReadPhonate. Other settings build the Baidu synthesizer
        // on first use through initialTts.
        readType = ReadSettingManager.getInstance().getAloudPeople();
        if (readType == 4) {
            if (mSpeech != null) {
                mSpeech.setSpeechRate(ReadSettingManager.getInstance().getReadSpeed() / 5f);
                // QUEUE_FLUSH drops anything still queued so only the new text plays; the fixed id
                // "UniqueID" is what onDone receives.
                mSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
            }
        } else {
            if (mSpeechSynthesizer != null)
                mSpeechSynthesizer.speak(content);
            else
                initialTts(content);
        }
    }

    /**
     * 初始化本地tts
     */
    public void setLocalRead(String content) {
        // Builds the system engine and speaks once it is ready, as case 4 of setReadPhonate does;
        // this method does not read the reader setting.
        mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    //设置使用中文朗读
                    int result = mSpeech.setLanguage(Locale.CHINA);
                    //判断手机是否支持离线朗读
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        ToastMgr.show("您的手机暂时不持之离线朗读");
                    } else {
                        mSpeech.setSpeechRate(ReadSettingManager.getInstance().getReadSpeed() / 5f);
                        mSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
                    }
                }
            }
        });
        mSpeech.setOnUtteranceProgressListener(new TtsProgress());
    }

    /**
     * 朗读监听
     */
    private class TtsProgress extends UtteranceProgressListener {
        //语音开始播放时回调
        @Override
        public void onStart(String utteranceId) {
            Log.e(TAG, "======onStart: 开始");
        }

        //播放结束时回调
        @Override
        public void onDone(String utteranceId) {
            Log.e(TAG, "======onDone: 结束");
            // Forwards the finished utterance id, which is "UniqueID" for every system-engine call
            // in this class.
            if (speechCallBack != null)
                speechCallBack.onSpeechFinish(utteranceId);
        }

        //出错时回调
        @Override
        public void onError(String utteranceId) {
            // Errors are only logged; speechCallBack gets no call.
            Log.e(TAG, "======onError: 错误");
        }
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * ///////////////////////////// 生命周期 ///////////////////////////////
     * //////////////////////////////////////////////////////////////////////////
     */


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Baidu synthesizer is released and the field set to null. The system engine is
        // stopped and shut down, and the wake lock taken in onCreate is released.
        if (wakeLock.isHeld()) {
            // isHeld is checked first because releasing a lock that is no longer held throws a
            // RuntimeException.
            wakeLock.release();
        }
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        if (mSpeech != null) {
            mSpeech.stop();
            mSpeech.shutdown();
        }
    }

}
