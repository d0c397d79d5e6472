// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// only passed through, never read.
package com.oplus.odmf.def;

public class OdmfVideoFrame {
}
