package com.zalranix.takewith;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

/**
 * Listener of the add-task screen's speech recognizer (the screen creates the recognizer from this
 * context); listening is true from the start of speech input until it ends or fails.
 */
public final class SpeechController implements RecognitionListener {
    public final Context context;
    public final LocalizedContextHolder languageUtils;
    public SpeechRecognizer speechRecognizer;
    public boolean listening;

    public SpeechController(Context context, LocalizedContextHolder languageUtils) {
        this.context = context;
        this.languageUtils = languageUtils;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        listening = true;
    }

    @Override
    public void onBeginningOfSpeech() {
        listening = true;
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        listening = false;
    }

    @Override
    public void onError(int error) {
        listening = false;
    }

    @Override
    public void onResults(Bundle results) {
        listening = false;
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
