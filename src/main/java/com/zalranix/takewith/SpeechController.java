/*
 * Turns recognizer callbacks into one listening flag and one call on the screen. listening turns
 * true when the recognizer is ready or speech starts, and false on end of speech, error or
 * results. Errors and final results both call updateMicState with false; results pass the first
 * hypothesis and errors pass an empty string. Partial results, volume changes, audio buffers and
 * events are ignored. activity is assigned from outside and may be null, and then nothing is told.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.zalranix.takewith.ui.activity.AddTaskActivity;

import java.util.ArrayList;

/**
 * Listener of the add-task screen's speech recognizer (the screen creates the recognizer from this
 * context); listening is true from the start of speech input until it ends or fails. What was
 * heard goes to the screen that started listening, which shows it and makes it the title.
 */
public final class SpeechController implements RecognitionListener {
    public final Context context;
    public final LocalizedContextHolder languageUtils;
    public SpeechRecognizer speechRecognizer;
    public boolean listening;
    public AddTaskActivity activity;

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
        if (activity != null) {
            activity.updateMicState("", false);
        }
    }

    @Override
    public void onResults(Bundle results) {
        listening = false;
        // The bundle may be null or lack the key. heard then stays null and an empty string is
        // sent, the same as for an empty list.
        ArrayList heard = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        if (activity != null) {
            // Only the first hypothesis is used, which the recognizer ranks as the most likely.
            activity.updateMicState(heard != null && !heard.isEmpty() ? (String) heard.get(0) : "", false);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
