/*
 * Drives the speech extension through its context's function table under Robolectric, passing
 * strings as stub FREObjects and inspecting the shadowed TextToSpeech and SpeechRecognizer. The
 * stub context records events in order, so each test fixes both what is spoken and which status
 * codes arrive.
 */
package xyz.brametec.speech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class VoiceExtensionTest {
    private final VoiceExtension extension = new VoiceExtension();
    private final FREContext context = extension.createContext("speech");

    {
        // This initializer runs after the field initializers, so the context built above has an
        // activity before any test method calls into it.
        context.activity = Robolectric.setupActivity(Activity.class);
    }

    private ShadowTextToSpeech call(String name, String... args) {
        // Each string becomes a lambda, which works because the stub FREObject has only
        // getAsString.
        FREObject[] objects = Arrays.stream(args).map(a -> (FREObject) () -> a)
                .toArray(FREObject[]::new);
        assertNull(context.getFunctions().get(name).call(context, objects));
        // Returns the newest engine's shadow even for calls other than initTTS, so callers can
        // check what was spoken.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void runsEveryJob() {
        extension.initialize();
        ShadowTextToSpeech engine = call("initTTS");
        // A second initTTS must leave the same engine as the newest one, so no new engine is
        // built.
        assertSame(engine, call("initTTS"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The mixed-case tag EN-us is expected to select Locale.US.
        call("speak", "Hello", "EN-us");
        assertEquals(Locale.US, engine.getCurrentLanguage());
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        call("speak", "안녕하세요", "ja-JP");
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("hello world", "yellow world")));
        call("startListening");
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        context.dispose();
        assertTrue(engine.isShutdown());
        call("initTTS");
        // The engine reached after dispose is expected to have spoken nothing.
        assertNull(call("speak", "late", "en-US").getLastSpokenText());
        extension.dispose();
        String run = "spoken: " + engine.getSpokenTextList() + "\nevents: " + context.events;
        System.out.println(run);
        // Both texts spoken before dispose are listed and late is not, and only the first
        // recognition candidate, hello world, is reported.
        assertEquals("spoken: [Hello, 안녕하세요]\nevents: [TTS_INIT_SUCCESS OK,"
                + " TTS_ERROR Language not supported, STT_RESULT hello world]", run);
    }

    @Test
    public void reportsFailures() {
        // This test runs without calling extension.initialize().
        ShadowTextToSpeech engine = call("initTTS");
        engine.getOnInitListener().onInit(TextToSpeech.ERROR);
        call("speak", "failed", "ko-KR");
        // Speak with no arguments must still return null and adds no event.
        call("speak");
        call("startListening");
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(7);
        assertNull(engine.getLastSpokenText());
        assertEquals("[TTS_INIT_ERROR Initialization Failed, STT_ERROR 7]", context.events.toString());
    }
}
