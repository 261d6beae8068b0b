/*
 * Gives a camera API in which each public method first checks that impl is set, then branches on
 * the model string from impl.e.a(). The "Interface" branch calls into impl.f or writes its fields.
 * "Standalone" does nothing and returns the failure value. Other strings log "Unknown model.",
 * though a few stop and reset methods send "Unknown" down the Interface path as well.
 * Int-returning methods give 0 for success and -1 for any rejection. Registering a data callback
 * or preview surface is refused while impl.f.t() is true, so these calls come before that state.
 * setProperty validates a whole CameraProperty and only then applies it field by field.
 */
package com.epson.moverio.hardware.camera;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Rejected input or state is logged through android.util.Log, with tags from impl.c_3 or
 * impl.f.h_2, rather than thrown; the outcome is reported as an int code, or not at all by the
 * void methods.
 */
public class CameraDevice {
    /**
     * Assigned by both constructors and cleared in finalize; while it is null every method does
     * nothing and the int methods return -1.
     */
    public d impl = null;

    @Override
    public void finalize() throws Throwable {
        try {
            super.finalize();
        } finally {
            impl = null;
        }
    }

    /**
     * Only impl2 is stored; the context, state callback, data callback and holder arguments are
     * not read by this constructor.
     */
    public CameraDevice(Context context, CaptureStateCallback2 callback, CaptureDataCallback dataCallback, SurfaceHolder holder, d impl2) {
        impl = impl2;
    }

    /**
     * Same as the CaptureStateCallback2 overload: only impl2 is stored and the other arguments are
     * not read.
     */
    public CameraDevice(Context context, CaptureStateCallback callback, CaptureDataCallback dataCallback, SurfaceHolder holder, d impl2) {
        impl = impl2;
    }

    /**
     * Returns impl.b() only for "Interface"; "Standalone" returns null without a log, and any
     * other string, including "Unknown", logs a warning and returns null.
     */
    public CameraProperty getProperty() {
        CameraProperty ret = null;
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    ret = impl.b();
                    break;
                case "Standalone":
                    break;
                case "Unknown":
                    /* fall-through */
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
        return ret;
    }

    /**
     * Stores the callback in impl.f.t_2. It is refused with -1 while impl.f.t() is true (the state
     * the log calls capturing) and when the callback is null.
     */
    public int setCaptureDataCallback(CaptureDataCallback2 callback) {
        int ret = -1;
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    if(impl.f.t()) {
                        Log.e(impl.c_3, "Cannot set callback. Because while capturing.");
                    } else {
                        Log.d(impl.f.h_2, "setCaptureDataCallback()");
                        if (callback == null) {
                            Log.e(impl.f.h_2, "Argument error.(" + callback + ")");
                        } else if (impl.f.r_2 == null && impl.f.t_2 == null) {
                            impl.f.t_2 = callback;
                            ret = 0;
                        } else {
                            Log.e(impl.f.h_2, "Already registration of CaptureDataCallback or CaptureDataCallback2.");
                        }
                    }
                    break;
                case "Standalone":
                    break;
                case "Unknown":
                    /* fall-through */
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
        return ret;
    }

    /**
     * Calls impl.f.x() for both "Interface" and "Unknown", unlike most methods here where
     * "Unknown" only logs. An IOException is printed and swallowed, so the caller gets no sign of
     * failure; only strings other than the three named ones reach the warning.
     */
    @Deprecated
    public void setDefaultCameraProperty() {
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    /* fall-through */
                case "Unknown":
                    try {
                        impl.f.x();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case "Standalone":
                    break;
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
    }

    /**
     * Stores the surface in impl.f.u, one of the two output fields startPreview checks before it
     * will start. Returns -1 while impl.f.t() is true, for a null surface, or when a surface is
     * already held. No method in this class clears impl.f.u, so a second registration keeps
     * failing.
     */
    public int setPreviewSurface(Surface surface) {
        int ret = -1;
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    if(impl.f.t()) {
                        Log.e(impl.c_3, "Cannot set surface. Because while capturing.");
                    } else {
                        Log.d(impl.f.h_2, "setPreviewSurface()");
                        if (surface == null) {
                            Log.e(impl.f.h_2, "Argument error.(" + surface + ")");
                        } else if (impl.f.u != null) {
                            Log.e(impl.f.h_2, "Already registration of Surface.");
                        } else {
                            impl.f.u = surface;
                            ret = 0;
                        }
                    }
                    break;
                case "Standalone":
                    break;
                case "Unknown":
                    /* fall-through */
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
        return ret;
    }

    /**
     * Returns -1 when impl is null, the property is null, impl.f.J is null, any check fails, the
     * model is not "Interface", or an IOException interrupts applying. Returns 0 after applying,
     * and also when the "Interface" branch finds impl.f null.
     */
    public int setProperty(CameraProperty property) {
        int ret = -1;
        if (impl != null) {
            // Read once, so validation and application branch on the same model string.
            String deviceModel = impl.e.a();
            if(property == null) {
                Log.e(impl.c_3, "Argument error.(" + property + ")");
            }else if(impl.f.J == null){
                Log.e(impl.c_3, "Already camera control is closed.");
            }else {
                boolean validity = true;

                // Every model string, "Standalone" included, reaches the same default block, so
                // validation runs for all models even though only "Interface" applies the result.
                switch (deviceModel) {
                    case "Interface":
                        /* fall-through */
                    case "Unknown":
                        /* fall-through */
                    default:
                        // The do/while(false) runs once and lets each failed check break straight
                        // to the validity test below. Checks therefore stop at the first failure,
                        // and later fields are not examined.
                        do {
                            // Capture format, size and fps cannot be changed while capturing.
                            if(impl.f.t() && (!impl.f.c().equals(property.getCaptureDataFormat())
                                    || !Arrays.equals(impl.f.e(), property.getCaptureSize())
                                    || impl.f.d() != property.getCaptureFps())) {
                                // Reached only while impl.f.t() is true and the format, the size
                                // array (compared by content with Arrays.equals) or the fps
                                // differs from impl.f.c(), impl.f.e() or impl.f.d(); outside that
                                // state any values pass this check.
                                Log.e(impl.c_3, "Not be changed capture size or frame rate. Because while capturing.");
                                validity = false;
                                break;
                            }

                            // Check the supported formats.
                            {
                                String format = property.getCaptureDataFormat();
                                boolean found = false;
                                // The format must equal one of the strings from impl.a(); the loop
                                // does not stop at a match, but the result is the same.
                                for (String s : impl.a()) {
                                    if (s.equals(format)) {
                                        found = true;
                                    }
                                }
                                if(!found) {
                                    Log.e(impl.c_3, "Not supported capture format.");
                                    validity = false;
                                    break;
                                }
                            }

                            // Check the supported sizes.
                            {
                                String format = property.getCaptureDataFormat();
                                int width = property.getCaptureSize()[0];
                                int height = property.getCaptureSize()[1];
                                int fps = property.getCaptureFps();

                                // validity starts false and becomes true only on an exact match in
                                // impl.a(format), whose entries are read as width, height and fps.
                                // For example, 640, 480 and 30 pass only if some entry is {640,
                                // 480, 30}; an entry {640, 480, 60} alone fails.
                                validity = false;
                                List<int[]> list = impl.a(format);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i)[0] == width &&
                                        list.get(i)[1] == height &&
                                        list.get(i)[2] == fps) {
                                        validity = true;
                                        // This break leaves only the for loop; the if below is
                                        // what leaves the do block.
                                        break;
                                    }
                                }
                                if (!validity) {
                                    Log.e(impl.c_3, "Not supported capture info.");
                                    break;
                                }
                            }

                            // Check the exposure mode and the supported ranges of exposure step.
                            if (property.getExposureMode().equals("auto") ||
                                property.getExposureMode().equals("manual")) {
                            } else {
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Exposure mode:" + property.getExposureMode() + ")");
                                break;
                            }
                            // The step bounds are index 0 and index 1 of the pair that d.a holds
                            // under key impl.e.b(). They are enforced only in manual mode; in auto
                            // mode any step passes.
                            final int MIN_STEP = d.a.get(impl.e.b())[0];
                            final int MAX_STEP = d.a.get(impl.e.b())[1];
                            if (property.getExposureMode().equals("manual") &&
                                    (property.getExposureStep() < MIN_STEP || MAX_STEP < property.getExposureStep())) {
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Exposure step:" + property.getExposureStep() + ")");
                                break;
                            }

                            // Check the supported ranges of brightness.
                            if (property.getBrightness() < property.getBrightnessMin() ||
                                property.getBrightnessMax() < property.getBrightness()) {
                                // Bounds are inclusive and come from the property itself, so a
                                // brightness equal to getBrightnessMin() or getBrightnessMax()
                                // passes. The same holds for sharpness, gain, white balance
                                // temperature and focus distance below.
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Brightness:" + property.getBrightness() + ")");
                                break;
                            }

                            // Check the supported ranges of sharpness.
                            if (property.getSharpness() < property.getSharpnessMin() ||
                                property.getSharpnessMax() < property.getSharpness()) {
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Sharpness:" + property.getSharpness() + ")");
                                break;
                            }

                            // Check the supported ranges of gain.
                            if (property.getGain() < property.getGainMin() ||
                                property.getGainMax() < property.getGain()) {
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Gain:" + property.getGain() + ")");
                                break;
                            }

                            // Check the supported white balance modes.
                            if (property.getWhiteBalanceMode().equals("auto") ||
                                    property.getWhiteBalanceMode().equals("cloudy-daylight") ||
                                    property.getWhiteBalanceMode().equals("daylight") ||
                                    property.getWhiteBalanceMode().equals("fluorescent") ||
                                    property.getWhiteBalanceMode().equals("incandescent") ||
                                    property.getWhiteBalanceMode().equals("twilight") ||
                                    property.getWhiteBalanceMode().equals("manual")) {
                            } else {
                                // Any string outside the seven listed modes fails, and the
                                // comparison is case-sensitive, so "Auto" is rejected.
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (White balance mode:" + property.getWhiteBalanceMode() + ")");
                                break;
                            }

                            // Check the supported ranges of white balance.
                            if (property.getWhiteBalanceMode().equals("manual") &&
                                    (property.getWhiteBalanceTemperature() < property.getWhiteBalanceTemperatureMin() ||
                                            property.getWhiteBalanceTemperatureMax() < property.getWhiteBalanceTemperature())) {
                                // Temperature is checked only in "manual"; when applied, the
                                // preset modes send fixed temperatures and ignore the property's
                                // value.
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (White balance temperature:" + property.getWhiteBalanceTemperature() + ")");
                                break;
                            }

                            // Check the supported modes of power line frequency.
                            if (property.getSupportedPowerLineFrequencyControlMode().contains(property.getPowerLineFrequencyControlMode())) {
                            } else {
                                // Power line, focus and indicator modes are checked against the
                                // supported collections that the property itself returns, not
                                // against a list from impl.
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Power line frequency mode:" + property.getPowerLineFrequencyControlMode() + ")");
                                break;
                            }

                            // Check the supported modes of focus mode.
                            if (property.getSupportedFocusMode().contains(property.getFocusMode())) {
                            } else {
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Focus mode:" + property.getFocusMode() + ")");
                                break;
                            }

                            // Check the supported ranges of focus.
                            if (property.getFocusMode().equals("manual") &&
                                (property.getFocusDistance() < property.getFocusDistanceMin() ||
                                property.getFocusDistanceMax() < property.getFocusDistance())) {
                                // Focus distance is bounded only when the focus mode is "manual".
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Focus:" + property.getFocusDistance() + ")");
                                break;
                            }

                            // Check the supported modes of indicator mode.
                            if (property.getSupportedIndicatorMode().contains(property.getIndicatorMode())) {
                            } else {
                                validity = false;
                                Log.e(impl.c_3, "CameraProperty is bad! (Indicator mode:" + property.getIndicatorMode() + ")");
                                break;
                            }
                        } while(false);
                        break;
                }

                // Nothing has been sent yet, so an invalid property leaves every setting as it
                // was.
                if(!validity) {
                    Log.e(impl.c_3, "Invalid CameraProperty.");
                }else {
                    switch (deviceModel) {
                        case "Interface":
                            // With impl.f null this path returns 0 without applying any field.
                            if (impl.f == null) {
                                Log.w(impl.c_3, "Can not use uvc control.");
                                ret = 0;
                                break;
                            }

                            // The steps run in order inside one try. An IOException from any of
                            // them skips every later step, is printed, and leaves ret at -1.
                            try {
                                // Set the capture size.
                                {
                                    int width = property.getCaptureSize()[0];
                                    int height = property.getCaptureSize()[1];
                                    impl.f.a(width, height);
                                }

                                // Set the capture fps.
                                {
                                    int fps = property.getCaptureFps();
                                    impl.f.c(fps);
                                }

                                // Set the exposure mode.
                                {
                                    impl.f.c(property.getExposureMode());
                                    switch (property.getExposureMode()) {
                                        case"manual":
                                            int[] array = d.b.get(impl.e.b());
                                            // The step becomes an index relative to
                                            // getExposureStepMin() into the table d.b holds under
                                            // impl.e.b(). For example, minimum 0 and step 3 send
                                            // array[3] through impl.f.d(int). An index at or past
                                            // the array length logs an error and skips only this
                                            // value; later settings still run and ret can still
                                            // become 0.
                                            if(property.getExposureStep() - property.getExposureStepMin() < array.length) {
                                                impl.f.d(array[property.getExposureStep() - property.getExposureStepMin()]);
                                            } else {
                                                Log.e(impl.c_3, "setExposureStep error.");
                                                break;
                                            }
                                            break;
                                        case"auto":
                                            break;
                                    }
                                }

                                // Set the brightness.
                                {
                                    impl.f.b(property.getBrightness());
                                }

                                // Set the sharpness.
                                {
                                    impl.f.g(property.getSharpness());
                                }

                                // Set the white balance mode.
                                {
                                    // The mode goes to impl.f.g(String) first. "manual" then sends
                                    // the property's temperature through impl.f.h, and each preset
                                    // sends a fixed value: "daylight" sends 5500, "incandescent"
                                    // 3200, "twilight" 3500. "auto" sends no temperature.
                                    impl.f.g(property.getWhiteBalanceMode());
                                    switch (property.getWhiteBalanceMode()) {
                                        case "auto":
                                            break;
                                        case"manual":
                                            impl.f.h(property.getWhiteBalanceTemperature());
                                            break;
                                        case"cloudy-daylight":
                                        case"fluorescent":
                                        case"daylight":
                                        case"incandescent":
                                        case"twilight":
                                            int temperature = 0;
                                            switch (property.getWhiteBalanceMode()) {
                                                case "auto":
                                                    break;
                                                case "cloudy-daylight":
                                                    temperature = 6000;
                                                    break;
                                                case "fluorescent":
                                                    temperature = 4200;
                                                    break;
                                                case "daylight":
                                                    temperature = 5500;
                                                    break;
                                                case "incandescent":
                                                    temperature = 3200;
                                                    break;
                                                case "twilight":
                                                    temperature = 3500;
                                                    break;
                                            }
                                            impl.f.h(temperature);
                                            break;
                                    }
                                }

                                // Set the power line frequency mode.
                                {
                                    // Only impl.f.f(String) has an effect; the switch that follows
                                    // takes no action for any value.
                                    impl.f.f(property.getPowerLineFrequencyControlMode());
                                    switch (property.getPowerLineFrequencyControlMode()) {
                                        case"50Hz":
                                        case"60Hz":
                                        case"disable":
                                            break;
                                    }
                                }

                                // Set the capture format.
                                {
                                    // The format is stored in impl.f.w rather than sent as a
                                    // control call. While impl.f.t() is true a different format is
                                    // refused with a log, but the remaining steps still run and
                                    // ret still becomes 0.
                                    String format = property.getCaptureDataFormat();
                                    if (impl.f.t() && !format.equals(impl.f.w)) {
                                        Log.e(impl.f.h_2, "Can not set property. Because capture started.");
                                    } else {
                                        impl.f.w = format;
                                    }
                                }

                                // Set the focus mode.
                                {
                                    // After impl.f.d(String) sends the mode, only "manual" sends a
                                    // distance, re-checking the inclusive bounds already
                                    // validated. An out-of-range value would log and skip just the
                                    // distance.
                                    impl.f.d(property.getFocusMode());
                                    switch (property.getFocusMode()) {
                                        case"auto":
                                        case"unknown":
                                        case"off":
                                            break;
                                        case"manual":
                                            int distance = property.getFocusDistance();
                                            if(property.getFocusDistanceMin() <= distance &&
                                                    distance <= property.getFocusDistanceMax()) {
                                                impl.f.e(distance);
                                            } else {
                                                Log.e(impl.c_3, "setFocusDistance error.");
                                                break;
                                            }
                                            break;
                                    }
                                }

                                // Set the indicator mode.
                                {
                                    // Indicator mode and then gain are sent last; gain reaches
                                    // impl.f.f(int) only if no earlier call threw an IOException.
                                    impl.f.e(property.getIndicatorMode());
                                }

                                // Set the gain.
                                {
                                    impl.f.f(property.getGain());
                                }
                                // Reached only when no call in the block threw; problems logged
                                // above, such as a refused format or step index, still end here
                                // with 0.
                                ret = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Standalone":
                            break;
                        case "Unknown":
                            /* fall-through */
                        default:
                            Log.w(impl.c_3, "Unknown model.");
                            break;
                    }

                }
            }
        }
        return ret;
    }

    /**
     * For "Interface" the result of impl.f.y() is returned unchanged, and other models return -1.
     * Nothing here blocks a second call, so the outcome of repeated starts comes from impl.f.y().
     */
    public int startCapture() {
        int ret = -1;
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    ret = impl.f.y();
                    break;
                case "Standalone":
                    break;
                case "Unknown":
                    /* fall-through */
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
        return ret;
    }

    /**
     * Sets impl.f.x and notifies both state callback fields, p before q, each only if set. It
     * needs impl.f.A non-null with V() true, and at least one output in impl.f.s or impl.f.u (the
     * latter set by setPreviewSurface). A second call while impl.f.x is true logs at debug level
     * and returns -1.
     */
    public int startPreview() {
        int ret = -1;
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    // Preview needs a running capture and a registered output.
                    if (impl.f.A != null && impl.f.A.V()) {
                        if (impl.f.s == null && impl.f.u == null) {
                            Log.e(impl.f.h_2, "Can not start preview.");
                        } else if (impl.f.x) {
                            Log.d(impl.f.h_2, "Already started preview.");
                        } else {
                            // The flag is set before the callbacks run, so a callback that calls
                            // startPreview again gets -1.
                            impl.f.x = true;
                            CaptureStateCallback stateCallback = impl.f.p;
                            if (stateCallback != null) {
                                stateCallback.onPreviewStarted();
                            }
                            CaptureStateCallback2 stateCallback2 = impl.f.q;
                            if (stateCallback2 != null) {
                                stateCallback2.onPreviewStarted();
                            }
                            ret = 0;
                        }
                    } else {
                        Log.e(impl.f.h_2, "Not start capture.");
                    }
                    break;
                case "Standalone":
                    break;
                case "Unknown":
                    /* fall-through */
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
        return ret;
    }

    /**
     * A null folder is rejected before the model is read, so it logs an argument error even for
     * "Standalone". For "Interface", impl.f.b(folder) supplies the return value.
     */
    public int startRecord(File folder) {
        int ret = -1;
        if (impl != null) {
            if(folder == null) {
                Log.e(impl.c_3, "Argument error.(" + folder + ")");
            }else {
                switch (impl.e.a()) {
                    case "Interface":
                        ret = impl.f.b(folder);
                        break;
                    case "Standalone":
                        break;
                    case "Unknown":
                        /* fall-through */
                    default:
                        Log.w(impl.c_3, "Unknown model.");
                        break;
                }
            }
        }
        return ret;
    }

    /**
     * Posts a new c built from impl to a Handler on the looper of impl.g_2, so the work runs later
     * on that looper's thread and this method returns before it finishes. "Unknown" takes the same
     * path as "Interface".
     */
    public void stopCapture() {
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    /* fall-through */
                case "Unknown":
                    new Handler(impl.g_2.getLooper()).post(new c(impl));
                    break;
                case "Standalone":
                    break;
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
    }

    /**
     * Calls impl.f.A() on the caller's thread for "Interface" and "Unknown"; unlike startPreview
     * it checks no state and returns no result.
     */
    public void stopPreview() {
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    /* fall-through */
                case "Unknown":
                    impl.f.A();
                    break;
                case "Standalone":
                    break;
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
    }

    /**
     * Calls impl.f.a(false) for "Interface" and "Unknown"; the void signature gives the caller no
     * result.
     */
    public void stopRecord() {
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    /* fall-through */
                case "Unknown":
                    impl.f.a(false);
                    break;
                case "Standalone":
                    break;
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
    }

    /**
     * Argument and model handling match startRecord; for "Interface" the result of
     * impl.f.c(folder) is returned.
     */
    public int takePicture(File folder) {
        int ret = -1;
        if (impl != null) {
            if(folder == null) {
                Log.e(impl.c_3, "Argument error.(" + folder + ")");
            }else {
                switch (impl.e.a()) {
                    case "Interface":
                        ret = impl.f.c(folder);
                        break;
                    case "Standalone":
                        break;
                    case "Unknown":
                        /* fall-through */
                    default:
                        Log.w(impl.c_3, "Unknown model.");
                        break;
                }
            }
        }
        return ret;
    }

    /**
     * Counterpart of the CaptureDataCallback2 overload that stores into impl.f.r_2. The same
     * shared-slot rule applies, so it fails if r_2 or t_2 is already set. It is also refused while
     * impl.f.t() is true or for a null callback.
     */
    public int setCaptureDataCallback(CaptureDataCallback callback) {
        int ret = -1;
        if (impl != null) {
            switch (impl.e.a()) {
                case "Interface":
                    if(impl.f.t()) {
                        Log.e(impl.c_3, "Cannot set callback. Because while capturing.");
                    } else {
                        Log.d(impl.f.h_2, "setCaptureDataCallback()");
                        if (callback == null) {
                            Log.e(impl.f.h_2, "Argument error.(" + callback + ")");
                        } else if (impl.f.r_2 == null && impl.f.t_2 == null) {
                            impl.f.r_2 = callback;
                            ret = 0;
                        } else {
                            Log.e(impl.f.h_2, "Already registration of CaptureDataCallback or CaptureDataCallback2.");
                        }
                    }
                    break;
                case "Standalone":
                    break;
                case "Unknown":
                    /* fall-through */
                default:
                    Log.w(impl.c_3, "Unknown model.");
                    break;
            }
        }
        return ret;
    }
}
