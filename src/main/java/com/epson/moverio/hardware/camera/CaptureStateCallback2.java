package com.epson.moverio.hardware.camera;

/** The second kind of state callback; it is told of the same events as the first. */
public interface CaptureStateCallback2 extends CaptureStateCallback {
}
