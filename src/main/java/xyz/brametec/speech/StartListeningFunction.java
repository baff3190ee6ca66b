/*
 * Passes a call from the AIR side to VoiceContext's startListening by casting the given context,
 * and always returns null.
 */
package xyz.brametec.speech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StartListeningFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        ((VoiceContext) context).startListening();
        return null;
    }
}
