package com.epson.moverio.hardware.camera;

/** Gets every captured frame, on the capture thread. */
public interface CaptureDataCallback {
    void onCaptureData(long timestamp, byte[] data);
}
