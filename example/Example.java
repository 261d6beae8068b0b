/*
 * Runs one whole camera session against the library and prints each return value and state event
 * instead of asserting anything. A dynamic proxy stands in for the state callback and prints each
 * event's name. A lambda data callback only counts frames in an AtomicInteger, because frames
 * arrive on the capture thread. The flow reads the property, changes three values, applies them
 * and restores the defaults. It then starts capture, preview, a picture and a recording into a
 * temporary folder, stops them in reverse order and lists the files written.
 */
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceView;

import com.epson.moverio.hardware.camera.CameraDevice;
import com.epson.moverio.hardware.camera.CameraProperty;
import com.epson.moverio.hardware.camera.CaptureStateCallback;
import com.epson.moverio.hardware.camera.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The caller's part, on Robolectric as the Android host: it builds a d and a CameraDevice on it,
 * runs the jobs and prints what each returns, with the library's log on stdout. It asserts nothing.
 * Run it with: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the library's "Can not ..." errors, to stdout
        // so that failures show up beside the printed results.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Every callback method reaches this one handler; returning null fits because every
        // CaptureStateCallback method is void.
        CaptureStateCallback state = (CaptureStateCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CaptureStateCallback.class}, (proxy, method, args) -> {
                    System.out.println("state: " + method.getName());
                    return null;
                });
        AtomicInteger frames = new AtomicInteger();
        // f keeps this SurfaceView's holder, and while preview is on the capture thread also draws
        // on it; if lockCanvas gives null, g draws nothing on it.
        d impl = new d(context, state, (time, data) -> frames.incrementAndGet(), new SurfaceView(context).getHolder());
        CameraDevice camera = new CameraDevice(context, state, null, null, impl);

        // This property reflects the defaults, before anything is changed.
        CameraProperty property = camera.getProperty();
        System.out.println("getProperty: " + describe(property));
        property.setBrightness(20);
        property.setWhiteBalanceMode("daylight");
        // The size can change here because capture has not started; CameraDeviceTest expects a
        // size change to be refused while capturing.
        property.setCaptureSize(new int[]{640, 480});
        System.out.println("setProperty: " + camera.setProperty(property));
        System.out.println("getProperty: " + describe(camera.getProperty()));
        camera.setDefaultCameraProperty();
        System.out.println("setDefaultCameraProperty, getProperty: " + describe(camera.getProperty()));

        File folder = Files.createTempDirectory("camera").toFile();
        // The surface is set before capture, because startPreview returns -1 until capture runs.
        System.out.println("setPreviewSurface: " + camera.setPreviewSurface(new Surface(new SurfaceTexture(false))));
        System.out.println("startCapture: " + camera.startCapture());
        System.out.println("startPreview: " + camera.startPreview());
        System.out.println("takePicture: " + camera.takePicture(folder));
        System.out.println("startRecord: " + camera.startRecord(folder));
        // Gives the capture thread time to append frames to the open recording before it is
        // closed.
        Thread.sleep(300);
        camera.stopRecord();
        camera.stopPreview();
        camera.stopCapture();
        // stopCapture's work runs on d's own thread, so this pause lets the capture thread end
        // before the frame count and the files are read.
        Thread.sleep(200);
        System.out.println("frames captured: " + frames.get());
        // Expect IMG_ and VID_ files named by f.m with a millisecond timestamp.
        for (File file : folder.listFiles()) {
            System.out.println("wrote " + file + " (" + file.length() + " bytes)");
        }
    }

    /**
     * Flattens every value into one line; only brightness also shows its range.
     */
    private static String describe(CameraProperty property) {
        return property.getCaptureDataFormat() + " " + Arrays.toString(property.getCaptureSize())
                + " @" + property.getCaptureFps()
                + ", exposure " + property.getExposureMode() + " step " + property.getExposureStep()
                + ", brightness " + property.getBrightness()
                + " [" + property.getBrightnessMin() + ", " + property.getBrightnessMax() + "]"
                + ", sharpness " + property.getSharpness() + ", gain " + property.getGain()
                + ", white balance " + property.getWhiteBalanceMode() + " " + property.getWhiteBalanceTemperature() + "K"
                + ", power line " + property.getPowerLineFrequencyControlMode()
                + " of " + property.getSupportedPowerLineFrequencyControlMode()
                + ", focus " + property.getFocusMode() + " " + property.getFocusDistance()
                + ", indicator " + property.getIndicatorMode() + " of " + property.getSupportedIndicatorMode();
    }
}
