// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// only passed through, never called.
package com.oplus.odmf.view;

public interface VideoFrameListener {
}
