/*
 * Forwards the extension call to the context's initTTS, with no arguments read, and returns
 * nothing.
 */
package xyz.brametec.speech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitTTSFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        ((VoiceContext) context).initTTS();
        return null;
    }
}
