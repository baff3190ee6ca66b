/*
 * Gives the runtime a new VoiceContext for each request and ignores the ID; its lifecycle hooks do
 * nothing.
 */
package xyz.brametec.speech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VoiceExtension implements FREExtension {
    @Override
    public FREContext createContext(String extId) {
        return new VoiceContext();
    }

    @Override
    public void dispose() { }

    @Override
    public void initialize() { }
}
