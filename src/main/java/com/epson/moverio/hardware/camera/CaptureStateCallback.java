package com.epson.moverio.hardware.camera;

/**
 * Told of the camera's state changes. The calls come on the thread that made the change, the
 * capture thread or the thread of d.g_2.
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
