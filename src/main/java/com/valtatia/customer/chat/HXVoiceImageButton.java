/*
 * Press-and-hold voice recording button. Pressing starts a VoiceRecorder and a 60-second
 * RecordingCountDownTimer, and dragging above the button's top edge arms cancel. Releasing either
 * discards the clip or finishes it and reports its path and duration to a VoiceRecordListener.
 * bind must be called before the first touch so the tip view and recorder exist. The timer shares
 * this class's package fields and can end the recording itself; it clears timer when it does,
 * which tells a later release there is nothing left to stop.
 */
package com.valtatia.customer.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.easemob.util.VoiceRecorder;
import com.valtatia.customer.R;
import com.valtatia.customer.hx.util.StorageUtil;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.ToastUtil;

public class HXVoiceImageButton extends ImageButton {
    private String targetId;

    /**
     * Set by the timer once fewer than ten seconds remain, so ACTION_MOVE stops overwriting the
     * remaining-time text with the release hint.
     */
    boolean countdownWarning;
    boolean tipSuppressed;

    VoiceRecordListener listener;
    RecordingCountDownTimer timer;

    VoiceRecorder recorder;
    TextView tipView;

    public HXVoiceImageButton(Context context) {
        this(context, null);
    }

    public HXVoiceImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startCountdown() {
        // 60,000 ms in total with 1,000 ms ticks. Each press gets a fresh timer, kept in timer so
        // release and cancel can stop it.
        timer = new RecordingCountDownTimer(this, 60000, 1000);
        timer.start();
    }

    final void showToast(int textResId) {
        ToastUtil.show(getContext(), textResId);
    }

    public void bind(TextView tipView, VoiceRecorder recorder, String targetId) {
        this.tipView = tipView;
        this.recorder = recorder;
        this.targetId = targetId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            tipSuppressed = false;
            countdownWarning = false;
            if (!StorageUtil.isExternalStorageMounted()) {
                showToast(R.string.toast_sd_card_not_exists);
                // Returning false on ACTION_DOWN refuses the gesture, so the view gets no MOVE or
                // UP events for it.
                return false;
            }
            try {
                setImageResource(R.drawable.ic_recording_hl);
                if (listener != null) {
                    listener.onRecordStart();
                }
                setPressed(true);
                startCountdown();
                tipView.setText(getContext().getString(R.string.msg_release_to_send));
                tipView.setBackgroundColor(0);
                recorder.startRecording(null, targetId, getContext().getApplicationContext());
            } catch (Exception e) {
                setPressed(false);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (recorder != null) {
                    recorder.discardRecording();
                }
                showToast(R.string.toast_record_failed);
                return false;
            }

            return true;

        case MotionEvent.ACTION_UP:
            // A null timer means the countdown already finished and stopped the recording itself,
            // so release only consumes the event.
            if (timer != null) {
                timer.cancel();
                timer = null;

                if (listener != null) {
                    // onRecordCancel fires on every release that still owned the recording,
                    // including ones that go on to call onRecordFinished.
                    listener.onRecordCancel();
                }

                setImageResource(R.drawable.ic_recording);
                setPressed(false);
                // A negative y means the finger was lifted above the button's top edge, the cancel
                // gesture that ACTION_MOVE shows.
                if (event.getY() < 0) {
                    recorder.discardRecording();
                } else {
                    try {
                        int duration = recorder.stopRecoding();
                        if (duration > 0) {
                            if (listener != null) {
                                listener.onRecordFinished(recorder.getVoiceFilePath(), duration);
                            }
                        } else if (duration == -1011) {
                            // recording too short
                            showToast(R.string.toast_record_too_short);
                        } else {
                            showToast(R.string.toast_record_failed2);
                        }
                    } catch (Exception e) {
                       showToast(R.string.toast_record_too_short);
                       AppLog.warn("HXVoiceImageButton", e);
                    }
                }
                return true;
            } else {
                return true;
            }
             
        case MotionEvent.ACTION_MOVE:
            if (event.getY() < 0) {
                tipView.setText(getContext().getString(R.string.msg_cancel_sending));
                tipView.setBackgroundResource(R.drawable.bg_record_tips_cancel);
            } else {
                tipView.setBackgroundColor(0);
                if (!countdownWarning) {
                    tipView.setText(getContext().getString(R.string.msg_release_to_send));
                }
            }
            return true;
            
        default:
            // Other actions, such as ACTION_CANCEL, abandon the recording. Discard errors are
            // ignored so the cleanup always runs to the end.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            setImageResource(R.drawable.ic_recording);
            setPressed(false);
            if (listener != null) {
                listener.onRecordCancel();
            }
            if (recorder != null) {
                try {
                    recorder.discardRecording();
                } catch (Exception e) {
                }
            }
            return false;
        }
    }

    public void setListener(VoiceRecordListener listener) {
        this.listener = listener;
    }
}
