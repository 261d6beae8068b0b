package com.epson.moverio.hardware.camera;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import uvc.UsbCamera;

/**
 * The camera controller: it sets the camera's controls, keeps the capture settings and outputs,
 * and runs the capture thread A. A call that reaches the camera throws IOException.
 */
class f {
    /** The power line frequency modes, indexed by the camera's value. */
    static final List<String> K = List.of("disable", "50Hz", "60Hz");
    /** The indicator modes, indexed by the camera's value. */
    static final List<String> L = List.of("off", "on");

    final String h_2 = "CameraController";
    CaptureStateCallback p;
    CaptureStateCallback2 q;
    CaptureDataCallback r_2;
    CaptureDataCallback2 t_2;
    SurfaceHolder s;
    Surface u;
    String w;
    volatile boolean x;
    UsbCamera J;
    volatile g A;
    int[] i;
    int j;
    /** The white balance mode last set, shown while auto white balance is off. */
    String v = "manual";
    /** Completed by the capture thread with the next frame, for a picture. */
    volatile CompletableFuture<byte[]> k;
    /** The open recording, or null. */
    OutputStream l;

    f(UsbCamera camera) {
        J = camera;
        w = camera.formats().get(0);
        int[] size = camera.sizes(w).get(0);
        i = new int[]{size[0], size[1]};
        j = size[2];
    }

    /** Tells both state callbacks, either of which may be null. */
    void n(Consumer<CaptureStateCallback> event) {
        if (p != null) {
            event.accept(p);
        }
        if (q != null) {
            event.accept(q);
        }
    }

    boolean t() {
        return A != null && A.V();
    }

    String c() {
        return w;
    }

    int[] e() {
        return i.clone();
    }

    int d() {
        return j;
    }

    /** Puts every control back to its default; the controls are numbered 0 to INDICATOR. */
    void x() throws IOException {
        for (int control = 0; control <= UsbCamera.INDICATOR; control++) {
            J.set(control, J.def(control));
        }
    }

    void a(int width, int height) {
        i = new int[]{width, height};
    }

    void c(int fps) {
        j = fps;
    }

    void c(String mode) throws IOException {
        J.set(UsbCamera.EXPOSURE_AUTO, "auto".equals(mode) ? 1 : 0);
    }

    void d(int value) throws IOException {
        J.set(UsbCamera.EXPOSURE, value);
    }

    void b(int brightness) throws IOException {
        J.set(UsbCamera.BRIGHTNESS, brightness);
    }

    void g(int sharpness) throws IOException {
        J.set(UsbCamera.SHARPNESS, sharpness);
    }

    void g(String mode) throws IOException {
        J.set(UsbCamera.WB_AUTO, "auto".equals(mode) ? 1 : 0);
        v = mode;
    }

    void h(int temperature) throws IOException {
        J.set(UsbCamera.WB_TEMPERATURE, temperature);
    }

    void f(String mode) throws IOException {
        J.set(UsbCamera.POWER_LINE, K.indexOf(mode));
    }

    void d(String mode) throws IOException {
        J.set(UsbCamera.FOCUS_AUTO, "auto".equals(mode) ? 1 : 0);
    }

    void e(int distance) throws IOException {
        J.set(UsbCamera.FOCUS, distance);
    }

    void e(String mode) throws IOException {
        J.set(UsbCamera.INDICATOR, L.indexOf(mode));
    }

    void f(int gain) throws IOException {
        J.set(UsbCamera.GAIN, gain);
    }

    /** Starts the capture thread at the current format, size and fps. */
    int y() {
        if (t()) {
            Log.e(h_2, "Already started capture.");
            return -1;
        }
        try {
            J.start(w, i[0], i[1], j);
        } catch (IOException e) {
            Log.e(h_2, "Can not start capture.", e);
            return -1;
        }
        A = new g(this);
        A.start();
        n(CaptureStateCallback::onCaptureStarted);
        return 0;
    }

    void A() {
        if (x) {
            x = false;
            n(CaptureStateCallback::onPreviewStopped);
        }
    }

    /** Opens a Motion-JPEG file in the folder; the capture thread appends every frame to it. */
    int b(File folder) {
        synchronized (this) {
            if (!t() || l != null) {
                Log.e(h_2, "Can not start record.");
                return -1;
            }
            try {
                l = new BufferedOutputStream(new FileOutputStream(m(folder, "VID_", ".mjpeg")));
            } catch (IOException e) {
                Log.e(h_2, "Can not start record.", e);
                return -1;
            }
        }
        n(CaptureStateCallback::onRecordStarted);
        return 0;
    }

    /** Closes the recording, if one is open. */
    void a(boolean z) {
        OutputStream out;
        synchronized (this) {
            out = l;
            l = null;
        }
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            Log.e(h_2, "Can not close record.", e);
        }
        n(CaptureStateCallback::onRecordStopped);
    }

    /** Writes the next frame, a JPEG, to a new picture file in the folder. */
    int c(File folder) {
        if (!t()) {
            Log.e(h_2, "Not start capture.");
            return -1;
        }
        CompletableFuture<byte[]> next = new CompletableFuture<>();
        k = next;
        try {
            byte[] frame = next.get(2, TimeUnit.SECONDS);
            Files.write(m(folder, "IMG_", ".jpg").toPath(), frame);
        } catch (Exception e) {
            Log.e(h_2, "Can not take picture.", e);
            return -1;
        }
        n(CaptureStateCallback::onPictureCompleted);
        return 0;
    }

    static File m(File folder, String prefix, String suffix) {
        return new File(folder, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix);
    }
}
