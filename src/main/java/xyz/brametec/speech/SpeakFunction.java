/*
 * Passes the text and language tag from the first two arguments to the context's speak method.
 */
package xyz.brametec.speech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SpeakFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            String text = args[0].getAsString();
            String lang = args[1].getAsString();
            ((VoiceContext) context).speak(text, lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
