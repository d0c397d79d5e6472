// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// only passed through, never called.
package com.oplus.ortc;

public interface EglBase {
    interface Context {
    }
}
