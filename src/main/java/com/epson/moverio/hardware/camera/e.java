package com.epson.moverio.hardware.camera;

/** The opened camera's identity: its model and its key in d's tables. */
class e {
    final String k;

    e(String key) {
        k = key;
    }

    /** "Interface" for a camera whose key d's tables hold, "Unknown" for any other. */
    String a() {
        return d.a.containsKey(k) ? "Interface" : "Unknown";
    }

    String b() {
        return k;
    }
}
