package com.epson.moverio.hardware.camera;

/**
 * Posted by CameraDevice.stopCapture to d.g_2: ends the capture thread, an open recording and the
 * preview, then tells the state callbacks that capture stopped.
 */
class c implements Runnable {
    final d a;

    c(d impl) {
        a = impl;
    }

    @Override
    public void run() {
        if (!a.f.t()) {
            return;
        }
        a.f.A.W();
        a.f.a(false);
        a.f.A();
        a.f.n(CaptureStateCallback::onCaptureStopped);
    }
}
