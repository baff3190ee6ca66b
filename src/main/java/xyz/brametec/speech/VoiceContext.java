/*
 * Connects extension calls to Android's text-to-speech engine and speech recognizer, and reports
 * outcomes back as status events. initTTS creates the engine, and its asynchronous onInit sets the
 * ready flag that speak checks. startListening builds the recognizer on first use, and its
 * onResults and onError callbacks send STT events. dispose releases both objects.
 */
package xyz.brametec.speech;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VoiceContext extends FREContext
        implements TextToSpeech.OnInitListener, RecognitionListener {
    private TextToSpeech tts;
    private SpeechRecognizer recognizer;
    private boolean isTTSReady = false;

    // 컨텍스트 종료 (앱 종료 등) 시 메모리 누수 방지
    public void dispose() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            // Resetting the flag means a later initTTS must reach a successful onInit again before
            // speak does anything.
            isTTSReady = false;
        }
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // The keys are the names the extension caller uses to invoke each function.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("startListening", new StartListeningFunction());
        functions.put("initTTS", new InitTTSFunction());
        functions.put("speak", new SpeakFunction());
        return functions;
    }

    public void initTTS() {
        // The engine is built only once, so repeated calls do not restart it while initialization
        // is still pending.
        if (tts == null) {
            tts = new TextToSpeech(getActivity(), this);
        }
    }

    @Override
    public void onInit(int status) {
        // On failure the ready flag stays false, so every later speak call is silently ignored.
        if (status == TextToSpeech.SUCCESS) {
            isTTSReady = true;
            setLanguage("ko-KR");
            dispatchStatusEventAsync("TTS_INIT_SUCCESS", "OK");
        } else {
            dispatchStatusEventAsync("TTS_INIT_ERROR", "Initialization Failed");
        }
    }

    public void speak(String text, String language) {
        // Calls made before onInit succeeds are dropped, not queued.
        if (isTTSReady && tts != null) {
            setLanguage(language);
            // QUEUE_FLUSH cuts off any speech still playing and starts the new text at once.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    // en-US 외의 언어는 모두 한국어로 처리
    private void setLanguage(String language) {
        // Matching ignores case, so "en-us" gets US English while "en-GB" or "ja-JP" falls back to
        // Korean.
        Locale targetLocale = language.equalsIgnoreCase("en-US")
                ? Locale.US : Locale.KOREA;
        int result = tts.setLanguage(targetLocale);
        // Speech is still attempted after this event, with whatever language the engine keeps.
        if (result == TextToSpeech.ERROR || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            dispatchStatusEventAsync("TTS_ERROR", "Language not supported");
        }
    }

    public void startListening() {
        // The recognizer is created once with this context as its listener, and later calls reuse
        // it.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
            recognizer.setRecognitionListener(this);
        }
        recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }

    @Override
    public void onResults(Bundle results) {
        // Only the first hypothesis in the result list is sent.
        dispatchStatusEventAsync("STT_RESULT",
                results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0));
    }

    @Override
    public void onError(int error) {
        // The recognizer's numeric error code is sent as a decimal string.
        dispatchStatusEventAsync("STT_ERROR", String.valueOf(error));
    }

    /**
     * The other listener callbacks are required by the interface but deliberately do nothing.
     */
    public void onReadyForSpeech(Bundle params) { }
    public void onBeginningOfSpeech() { }
    public void onRmsChanged(float rmsdB) { }
    public void onBufferReceived(byte[] buffer) { }
    public void onEndOfSpeech() { }
    public void onPartialResults(Bundle partialResults) { }
    public void onEvent(int eventType, Bundle params) { }
}
