package com.epson.moverio.hardware.camera;

import java.nio.ByteBuffer;

/** Gets every captured frame as a ByteBuffer, on the capture thread. */
public interface CaptureDataCallback2 {
    void onCaptureData(long timestamp, ByteBuffer data);
}
