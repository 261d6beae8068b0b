package com.epson.moverio.hardware.camera;

/**
 * Told of the camera's state changes, on the thread of the call that made each change; capture
 * stopped comes on the thread of d.g_2, where stopCapture posts its work.
 */
public interface CaptureStateCallback {
    void onCaptureStarted();

    void onCaptureStopped();

    void onPreviewStarted();

    void onPreviewStopped();

    void onRecordStarted();

    void onRecordStopped();

    void onPictureCompleted();
}
