/* Stand-in for the Easemob chat 2.x VoiceRecorder (library not served): records AMR voice clips with
   Android's MediaRecorder and sends the loudness (what = 0..13) to the handler every 100 ms. */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    /** stopRecoding's answer for a clip shorter than one second. */
    private static final int TOO_SHORT = -1011;

    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable levelPoller = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                int level = recorder.getMaxAmplitude() * 13 / 0x7FFF;
                handler.sendEmptyMessage(Math.max(0, Math.min(13, level)));
                handler.postDelayed(this, 100);
            }
        }
    };

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording to "voice/<to><time>.amr" in the app's files folder and returns that path. */
    public String startRecording(String appKey, String to, Context context) {
        discardRecording();
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, to + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            discardRecording();
            throw new IllegalStateException("cannot record voice", e);
        }
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
        handler.post(levelPoller);
        return file.getAbsolutePath();
    }

    /** Stops and deletes the clip being recorded, if any. */
    public void discardRecording() {
        if (recorder != null) {
            release();
            file.delete();
        }
    }

    /** Returns the clip's length in seconds, -1011 when under a second, or 0 when nothing was recorded. */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (!release() || seconds < 1) {
            file.delete();
            return seconds < 1 ? TOO_SHORT : 0;
        }
        return seconds;
    }

    public String getVoiceFilePath() {
        return file != null ? file.getAbsolutePath() : null;
    }

    /** Stops the recorder; false when there was none or it held no valid recording. */
    private boolean release() {
        if (recorder == null) {
            return false;
        }
        handler.removeCallbacks(levelPoller);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }
}
