/*
 * Enforces a sixty-second limit and a last-ten-seconds warning for HXVoiceImageButton, reading and
 * writing the button's package fields directly.
 */
package com.valtatia.customer.chat;

import android.os.CountDownTimer;

import com.valtatia.customer.R;

class RecordingCountDownTimer extends CountDownTimer {
    final HXVoiceImageButton button;

    public RecordingCountDownTimer(HXVoiceImageButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /**
     * Time ran out while the button was still held. This stops and reports the clip like a normal
     * release, and clears button.timer so the later ACTION_UP does nothing.
     */
    @Override
    public void onFinish() {
        if (button.listener != null) {
            button.listener.onRecordCancel();
        }
        button.timer = null;
        button.setImageResource(R.drawable.ic_recording);
        button.setPressed(false);
        int duration = button.recorder.stopRecoding();
        if (duration > 0) {
            if (button.listener != null) {
                button.listener.onRecordFinished(button.recorder.getVoiceFilePath(), duration);
            }
        } else if (duration == -1011) {
            // recording too short
            button.showToast(R.string.toast_record_too_short);
        } else {
            button.showToast(R.string.toast_record_failed2);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Below 10,000 ms the warning flag is set, so ACTION_MOVE leaves this text alone.
        if (millisUntilFinished < 10000) {
            button.countdownWarning = true;
            if (!button.tipSuppressed) {
                // Shows whole seconds left, truncated: 9,500 ms shows 9.
                button.tipView.setText(String.format(button.getContext().getString(R.string.fmt_remaining_time), millisUntilFinished / 1000));
            }
        }
    }
}
