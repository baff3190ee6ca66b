// Stand-in for the AIR runtime's FREObject.
package com.adobe.fre;

/**
 * This stub is an interface with one method, whereas AIR's FREObject is a class.
 */
public interface FREObject {
    String getAsString();
}
