// Stand-in for the AIR runtime's FREContext.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    public Activity activity;
    public final List<String> events = new ArrayList<>();

    public Activity getActivity() {
        return activity;
    }

    /**
     * Only appends to events, whereas AIR dispatches a StatusEvent to ActionScript.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        events.add(code + " " + level);
    }

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();
}
