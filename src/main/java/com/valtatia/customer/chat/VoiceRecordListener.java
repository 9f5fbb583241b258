/*
 * Callbacks from HXVoiceImageButton and its countdown timer around each recording.
 */
package com.valtatia.customer.chat;

public interface VoiceRecordListener {
    void onRecordFinished(String localPath, int duration);

    void onRecordStart();

    void onRecordCancel();
}
