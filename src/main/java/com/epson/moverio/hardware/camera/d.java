package com.epson.moverio.hardware.camera;

import android.content.Context;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.List;

import uvc.UsbCamera;

/**
 * The implementation behind CameraDevice. It opens the camera, keeps the callbacks and the holder
 * it is given in its controller f, and starts the thread g_2 that stopCapture posts to.
 */
public class d {
    /** {min, max} exposure step of each camera key. */
    static final HashMap<String, int[]> a = new HashMap<>();
    /** The exposure value sent for each step, indexed from the step minimum. */
    static final HashMap<String, int[]> b = new HashMap<>();

    static {
        a.put(UsbCamera.KEY, new int[]{1, 7});
        b.put(UsbCamera.KEY, new int[]{5, 10, 20, 39, 78, 156, 312});
    }

    final String c_3 = "CameraDevice";
    final e e;
    final f f;
    final HandlerThread g_2 = new HandlerThread(c_3);

    public d(Context context, CaptureStateCallback callback, CaptureDataCallback dataCallback, SurfaceHolder holder) {
        this(dataCallback, holder);
        f.p = callback;
    }

    public d(Context context, CaptureStateCallback2 callback, CaptureDataCallback dataCallback, SurfaceHolder holder) {
        this(dataCallback, holder);
        f.q = callback;
    }

    private d(CaptureDataCallback dataCallback, SurfaceHolder holder) {
        UsbCamera camera = UsbCamera.open();
        e = new e(camera.key());
        f = new f(camera);
        f.r_2 = dataCallback;
        f.s = holder;
        g_2.start();
    }

    List<String> a() {
        return f.J.formats();
    }

    List<int[]> a(String format) {
        return f.J.sizes(format);
    }

    /** The current property, read from the camera and from f. */
    CameraProperty b() {
        UsbCamera camera = f.J;
        CameraProperty property = new CameraProperty();
        property.a = f.c();
        property.b = f.e();
        property.c = f.d();
        property.d = camera.get(UsbCamera.EXPOSURE_AUTO) == 1 ? "auto" : "manual";
        // The step is the one whose exposure value lies nearest the camera's.
        int[] steps = b.get(e.b());
        int value = camera.get(UsbCamera.EXPOSURE);
        int n = 0;
        for (int i = 1; i < steps.length; i++) {
            if (Math.abs(steps[i] - value) < Math.abs(steps[n] - value)) {
                n = i;
            }
        }
        property.f = a.get(e.b())[0];
        property.e = property.f + n;
        property.g = camera.get(UsbCamera.BRIGHTNESS);
        property.h = camera.min(UsbCamera.BRIGHTNESS);
        property.i = camera.max(UsbCamera.BRIGHTNESS);
        property.j = camera.get(UsbCamera.SHARPNESS);
        property.k = camera.min(UsbCamera.SHARPNESS);
        property.l = camera.max(UsbCamera.SHARPNESS);
        property.m = camera.get(UsbCamera.GAIN);
        property.n = camera.min(UsbCamera.GAIN);
        property.o = camera.max(UsbCamera.GAIN);
        property.p = camera.get(UsbCamera.WB_AUTO) == 1 ? "auto" : f.v;
        property.q = camera.get(UsbCamera.WB_TEMPERATURE);
        property.r = camera.min(UsbCamera.WB_TEMPERATURE);
        property.s = camera.max(UsbCamera.WB_TEMPERATURE);
        property.t = f.K.get(camera.get(UsbCamera.POWER_LINE));
        property.u = f.K;
        property.v = camera.get(UsbCamera.FOCUS_AUTO) == 1 ? "auto" : "manual";
        property.w = List.of("auto", "manual");
        property.y = camera.get(UsbCamera.FOCUS);
        property.z = camera.min(UsbCamera.FOCUS);
        property.A = camera.max(UsbCamera.FOCUS);
        property.B = f.L.get(camera.get(UsbCamera.INDICATOR));
        property.C = f.L;
        return property;
    }
}
