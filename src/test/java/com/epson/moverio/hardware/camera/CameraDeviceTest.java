/*
 * Checks CameraDevice end to end on Robolectric against the camera that d opens, with native
 * graphics so that drawn pixels can be read back. JUnit builds a fresh d and device for each test.
 * The device's data callback records each frame and its timestamp, and its state proxy records
 * event names in order. These lists are copy-on-write because the capture thread appends to them
 * while the test thread reads them. tearDown stops capture and waits for the capture thread, so no
 * running capture leaks into the next test.
 */
package com.epson.moverio.hardware.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraDeviceTest {
    /**
     * Gives each test its own folder, deleted afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    final Context context = RuntimeEnvironment.getApplication();
    final List<String> events = new CopyOnWriteArrayList<>();
    final List<byte[]> frames = new CopyOnWriteArrayList<>();
    final List<Long> times = new CopyOnWriteArrayList<>();
    /**
     * For these void callback methods, the Boolean that add returns is ignored by the proxy.
     */
    final CaptureStateCallback state = proxy(CaptureStateCallback.class, (callback, method, args) -> events.add(method.getName()));
    d impl = new d(context, state, (time, data) -> {
        times.add(time);
        frames.add(data);
    }, null);
    CameraDevice device = new CameraDevice(context, state, null, null, impl);

    @After
    public void tearDown() {
        // stopCapture's work runs on d's thread, so tearDown polls t() rather than trusting the
        // return.
        device.stopCapture();
        await(() -> !impl.f.t());
    }

    @Test
    public void getPropertyReadsTheCamera() {
        CameraProperty property = device.getProperty();
        // Values in the order that values() joins them; "auto 6" is auto exposure at step 6, which
        // is index 5 of d's table with minimum 1.
        assertEquals("MJPEG 320x240 30 auto 6 0 3 32 auto 4600 50Hz auto 68 on", values(property));
        // The first entry of d.a for this camera's key.
        assertEquals(1, property.getExposureStepMin());
        assertEquals(List.of(-64, 64, 0, 7, 0, 100, 2800, 6500, 0, 255), List.of(
                property.getBrightnessMin(), property.getBrightnessMax(),
                property.getSharpnessMin(), property.getSharpnessMax(), property.getGainMin(), property.getGainMax(),
                property.getWhiteBalanceTemperatureMin(), property.getWhiteBalanceTemperatureMax(),
                property.getFocusDistanceMin(), property.getFocusDistanceMax()));
        // These are f.K and f.L, which map the camera's numeric values to names by index.
        assertEquals(List.of("disable", "50Hz", "60Hz"), property.getSupportedPowerLineFrequencyControlMode());
        assertEquals(List.of("auto", "manual"), property.getSupportedFocusMode());
        assertEquals(List.of("off", "on"), property.getSupportedIndicatorMode());
    }

    @Test
    public void setPropertyAppliesEachValue() {
        assertEquals(0, device.setProperty(changed()));
        // White balance reads "manual" because auto is off and f keeps the mode last set.
        assertEquals("MJPEG 640x480 15 manual 3 10 5 50 manual 3000 60Hz manual 100 off", values(device.getProperty()));
        CameraProperty property = device.getProperty();
        // Any mode other than "auto" turns auto white balance off; the expected 5500 shows the
        // device also sets a temperature for "daylight", replacing 3000.
        property.setWhiteBalanceMode("daylight");
        assertEquals(0, device.setProperty(property));
        assertEquals("daylight 5500", device.getProperty().getWhiteBalanceMode() + " " + device.getProperty().getWhiteBalanceTemperature());
    }

    @Test
    public void setPropertyRefusesBadValuesAndChangesNothing() {
        // Snapshot to prove below that no refused call applied any value partially.
        String before = values(device.getProperty());
        assertEquals(-1, device.setProperty(null));
        CameraProperty property = changed();
        property.setBrightness(property.getBrightnessMax() + 1);
        assertEquals(-1, device.setProperty(property));
        property = changed();
        property.setWhiteBalanceMode("sunset");
        assertEquals(-1, device.setProperty(property));
        property = changed();
        property.setCaptureSize(new int[]{800, 600});
        assertEquals(-1, device.setProperty(property));
        property = changed();
        // Step 8 lies past the maximum of 7 in d.a.
        property.setExposureStep(8);
        assertEquals(-1, device.setProperty(property));
        assertEquals(before, values(device.getProperty()));
    }

    @Test
    public void setDefaultCameraPropertyRestoresTheDefaults() {
        // Keeps only the control values; after setDefaultCameraProperty the size and fps stay at
        // 640x480 15, since f.x resets only camera controls 0 to INDICATOR.
        String defaults = values(device.getProperty()).substring("MJPEG 320x240 30 ".length());
        device.setProperty(changed());
        device.setDefaultCameraProperty();
        assertEquals("MJPEG 640x480 15 " + defaults, values(device.getProperty()));
    }

    @Test
    public void startCaptureDeliversFramesUntilStopCapture() {
        assertEquals(0, device.startCapture());
        assertTrue(impl.f.t());
        // Refused because t() is already true.
        assertEquals(-1, device.startCapture());
        await(() -> frames.size() >= 3);
        device.stopCapture();
        await(() -> events.contains("onCaptureStopped"));
        // Read after onCaptureStopped, which c sends only after joining the capture thread, so the
        // count is final.
        int n = frames.size();
        assertEquals(List.of("onCaptureStarted", "onCaptureStopped"), events);
        for (int i = 1; i < n; i++) {
            // Each frame gets its own System.nanoTime(), so timestamps must strictly increase.
            assertTrue(times.get(i) > times.get(i - 1));
            // Every frame starts with the JPEG start-of-image marker 0xFFD8.
            assertEquals(0xffd8, (frames.get(i)[0] & 0xff) << 8 | frames.get(i)[1] & 0xff);
        }
        assertEquals(0, device.startCapture());
        await(() -> frames.size() > n);
    }

    @Test
    public void setCaptureDataCallback2GetsFramesAndRefusesWhenNotFree() {
        List<ByteBuffer> buffers = new CopyOnWriteArrayList<>();
        CaptureDataCallback2 callback = (time, data) -> buffers.add(data);
        // Refused because this device already has a CaptureDataCallback.
        assertEquals(-1, device.setCaptureDataCallback(callback));
        d impl2 = new d(context, state, null, null);
        CameraDevice device2 = new CameraDevice(context, state, null, null, impl2);
        // A null callback is refused.
        assertEquals(-1, device2.setCaptureDataCallback((CaptureDataCallback2) null));
        device2.startCapture();
        assertEquals(-1, device2.setCaptureDataCallback(callback));
        device2.stopCapture();
        await(() -> !impl2.f.t());
        // Accepted once capture has stopped and no other data callback is set; after that, the
        // first kind is refused.
        assertEquals(0, device2.setCaptureDataCallback(callback));
        assertEquals(-1, device2.setCaptureDataCallback((CaptureDataCallback) (time, data) -> { }));
        device2.startCapture();
        await(() -> buffers.size() >= 2);
        device2.stopCapture();
        // ByteBuffer reads big-endian by default, so the first two bytes give 0xffd8 once masked.
        assertEquals(0xffd8, buffers.get(1).getShort(0) & 0xffff);
    }

    @Test
    public void previewDrawsFramesOnSurfaceAndHolderUntilStopPreview() throws Exception {
        // The two canvases differ in size, so each bottom-right pixel shows the frame scaled to
        // fill it.
        Bitmap onSurface = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Bitmap onHolder = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        List<String> posted = new CopyOnWriteArrayList<>();
        // lockCanvas returns a canvas on the bitmap; any other call, such as unlockCanvasAndPost,
        // records "holder".
        SurfaceHolder holder = proxy(SurfaceHolder.class,
                (o, m, a) -> m.getName().equals("lockCanvas") ? new Canvas(onHolder) : posted.add("holder"));
        Surface surface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(onSurface);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                posted.add("surface");
            }
        };
        // Reassigned so that tearDown stops this device.
        impl = new d(context, state, null, holder);
        device = new CameraDevice(context, state, null, null, impl);
        assertEquals(-1, device.setPreviewSurface(null));
        assertEquals(0, device.setPreviewSurface(surface));
        assertEquals(-1, device.startPreview());
        device.startCapture();
        assertEquals(0, device.startPreview());
        // g posts the surface and then the holder for each frame on one thread, so four posts are
        // at least two frames on each.
        await(() -> posted.size() >= 4);
        // Untouched ARGB_8888 pixels are 0, so a nonzero corner proves drawing reached the edge.
        assertNotEquals(0, onSurface.getPixel(63, 47));
        assertNotEquals(0, onHolder.getPixel(31, 23));
        device.stopPreview();
        assertFalse(impl.f.x);
        // Lets a frame already being drawn finish before the count is taken.
        Thread.sleep(100);
        int n = posted.size();
        Thread.sleep(150);
        // The count stays fixed over 150 ms, so nothing is drawn once preview stops.
        assertEquals(n, posted.size());
        assertEquals(0, device.startPreview());
        assertEquals(List.of("onCaptureStarted", "onPreviewStarted", "onPreviewStopped", "onPreviewStarted"), events);
    }

    @Test
    public void setPropertyWhileCapturingRefusesSizeButSetsControls() {
        device.startCapture();
        CameraProperty property = device.getProperty();
        property.setCaptureSize(new int[]{640, 480});
        assertEquals(-1, device.setProperty(property));
        property = device.getProperty();
        property.setBrightness(20);
        assertEquals(0, device.setProperty(property));
        // The first 26 characters run through the brightness value, which is now 20, while the
        // size stays 320x240.
        assertEquals("MJPEG 320x240 30 auto 6 20", values(device.getProperty()).substring(0, 26));
    }

    @Test
    public void takePictureWritesTheNextFrame() throws Exception {
        File folder = temp.newFolder();
        // Refused without capture, and no file is written.
        assertEquals(-1, device.takePicture(folder));
        assertEquals(0, folder.list().length);
        device.startCapture();
        // Each picture is a frame taken after its request, so the two files differ.
        assertEquals(0, device.takePicture(folder));
        assertEquals(0, device.takePicture(folder));
        File[] files = folder.listFiles();
        assertEquals(2, files.length);
        byte[] first = Files.readAllBytes(files[0].toPath());
        byte[] second = Files.readAllBytes(files[1].toPath());
        assertFalse(Arrays.equals(first, second));
        // listFiles order is unspecified, so each file is only matched against some recorded
        // frame.
        assertTrue(frames.stream().anyMatch(f -> Arrays.equals(f, first)));
        assertTrue(frames.stream().anyMatch(f -> Arrays.equals(f, second)));
        assertEquals(List.of("onCaptureStarted", "onPictureCompleted", "onPictureCompleted"), events);
    }

    @Test
    public void recordAppendsFramesUntilStopRecordOrStopCapture() throws Exception {
        File folder = temp.newFolder();
        assertEquals(-1, device.startRecord(folder));
        device.startCapture();
        assertEquals(0, device.startRecord(folder));
        // Refused while a recording is open.
        assertEquals(-1, device.startRecord(folder));
        int n = frames.size();
        await(() -> frames.size() >= n + 4);
        device.stopRecord();
        byte[] file = Files.readAllBytes(folder.listFiles()[0].toPath());
        int i = 0;
        // Finds the first recorded frame with which the file begins.
        while (!Arrays.equals(frames.get(i), Arrays.copyOf(file, frames.get(i).length))) {
            i++;
        }
        ByteArrayOutputStream run = new ByteArrayOutputStream();
        // The following frames, joined, must equal the file exactly, with no gap or partial frame;
        // the capture thread writes and stopRecord closes under the same lock.
        while (run.size() < file.length) {
            run.write(frames.get(i++));
        }
        assertArrayEquals(run.toByteArray(), file);
        // At least two whole frames were recorded.
        assertTrue(file.length >= 2 * frames.get(0).length);
        // f.m names files to the millisecond, so this keeps the second recording from reusing the
        // first name.
        Thread.sleep(50);
        assertEquals(0, device.startRecord(folder));
        // Ends the open recording too, so onRecordStopped comes before onCaptureStopped.
        device.stopCapture();
        await(() -> events.contains("onCaptureStopped"));
        assertEquals(List.of("onCaptureStarted", "onRecordStarted", "onRecordStopped", "onRecordStarted",
                "onRecordStopped", "onCaptureStopped"), events);
        assertEquals(2, folder.list().length);
    }

    /** A property with every value that setProperty takes changed from its default. */
    private CameraProperty changed() {
        // Starts from a live property so that ranges and supported lists stay filled.
        CameraProperty property = device.getProperty();
        property.setCaptureSize(new int[]{640, 480});
        property.setCaptureFps(15);
        property.setExposureMode("manual");
        property.setExposureStep(3);
        property.setBrightness(10);
        property.setSharpness(5);
        property.setGain(50);
        property.setWhiteBalanceMode("manual");
        property.setWhiteBalanceTemperature(3000);
        property.setPowerLineFrequencyControlMode("60Hz");
        property.setFocusMode("manual");
        property.setFocusDistance(100);
        property.setIndicatorMode("off");
        return property;
    }

    /**
     * Joins the settable values in one fixed order, giving strings that compare whole.
     */
    private static String values(CameraProperty property) {
        return String.join(" ", property.getCaptureDataFormat(),
                property.getCaptureSize()[0] + "x" + property.getCaptureSize()[1], "" + property.getCaptureFps(),
                property.getExposureMode(), "" + property.getExposureStep(), "" + property.getBrightness(),
                "" + property.getSharpness(), "" + property.getGain(),
                property.getWhiteBalanceMode(), "" + property.getWhiteBalanceTemperature(),
                property.getPowerLineFrequencyControlMode(), property.getFocusMode(), "" + property.getFocusDistance(),
                property.getIndicatorMode());
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Builds a proxy of a single interface and casts it to that type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static void await(BooleanSupplier condition) {
        // Fails the test with "timed out" if the condition is not met within five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Busy-waits, yielding so that the capture thread can run.
            Thread.yield();
        }
    }
}
