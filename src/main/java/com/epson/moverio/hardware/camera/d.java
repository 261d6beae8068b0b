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
        UsbCamera j = f.J;
        CameraProperty k = new CameraProperty();
        k.a = f.c();
        k.b = f.e();
        k.c = f.d();
        k.d = j.get(UsbCamera.EXPOSURE_AUTO) == 1 ? "auto" : "manual";
        // The step is the one whose exposure value lies nearest the camera's.
        int[] steps = b.get(e.b());
        int value = j.get(UsbCamera.EXPOSURE);
        int n = 0;
        for (int i = 1; i < steps.length; i++) {
            if (Math.abs(steps[i] - value) < Math.abs(steps[n] - value)) {
                n = i;
            }
        }
        k.f = a.get(e.b())[0];
        k.e = k.f + n;
        k.g = j.get(UsbCamera.BRIGHTNESS);
        k.h = j.min(UsbCamera.BRIGHTNESS);
        k.i = j.max(UsbCamera.BRIGHTNESS);
        k.j = j.get(UsbCamera.SHARPNESS);
        k.k = j.min(UsbCamera.SHARPNESS);
        k.l = j.max(UsbCamera.SHARPNESS);
        k.m = j.get(UsbCamera.GAIN);
        k.n = j.min(UsbCamera.GAIN);
        k.o = j.max(UsbCamera.GAIN);
        k.p = j.get(UsbCamera.WB_AUTO) == 1 ? "auto" : f.v;
        k.q = j.get(UsbCamera.WB_TEMPERATURE);
        k.r = j.min(UsbCamera.WB_TEMPERATURE);
        k.s = j.max(UsbCamera.WB_TEMPERATURE);
        k.t = f.K.get(j.get(UsbCamera.POWER_LINE));
        k.u = f.K;
        k.v = j.get(UsbCamera.FOCUS_AUTO) == 1 ? "auto" : "manual";
        k.w = List.of("auto", "manual");
        k.y = j.get(UsbCamera.FOCUS);
        k.z = j.min(UsbCamera.FOCUS);
        k.A = j.max(UsbCamera.FOCUS);
        k.B = f.L.get(j.get(UsbCamera.INDICATOR));
        k.C = f.L;
        return k;
    }
}
