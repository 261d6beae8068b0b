/*
 * Stand-in for the headset's USB (UVC) camera, which cannot be had here. It is not the device's
 * driver: it holds the camera's controls with their ranges and defaults, and hands out JPEG frames
 * of the asked size at the asked rate, each a solid colour that changes from frame to frame.
 */
package uvc;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class UsbCamera {
    public static final String KEY = "HS-CAM1";
    public static final String MJPEG = "MJPEG";

    public static final int BRIGHTNESS = 0, SHARPNESS = 1, GAIN = 2, WB_AUTO = 3, WB_TEMPERATURE = 4,
            EXPOSURE_AUTO = 5, EXPOSURE = 6, POWER_LINE = 7, FOCUS_AUTO = 8, FOCUS = 9, INDICATOR = 10;

    /** {min, max, default} of each control, in the order of the constants above. */
    private static final int[][] RANGES = {
            {-64, 64, 0}, {0, 7, 3}, {0, 100, 32}, {0, 1, 1}, {2800, 6500, 4600},
            {0, 1, 1}, {1, 5000, 156}, {0, 2, 1}, {0, 1, 1}, {0, 255, 68}, {0, 1, 1}};

    private final int[] values = new int[RANGES.length];
    private int width, height, fps, count;
    private long next;

    public static UsbCamera open() {
        UsbCamera camera = new UsbCamera();
        for (int i = 0; i < RANGES.length; i++) {
            camera.values[i] = RANGES[i][2];
        }
        return camera;
    }

    public String key() {
        return KEY;
    }

    public List<String> formats() {
        return List.of(MJPEG);
    }

    /** Each entry is {width, height, fps}; the first is the default. */
    public List<int[]> sizes(String format) {
        return MJPEG.equals(format)
                ? List.of(new int[]{320, 240, 30}, new int[]{320, 240, 15}, new int[]{640, 480, 30},
                        new int[]{640, 480, 15})
                : List.of();
    }

    public int min(int control) {
        return RANGES[control][0];
    }

    public int max(int control) {
        return RANGES[control][1];
    }

    public int def(int control) {
        return RANGES[control][2];
    }

    public synchronized int get(int control) {
        return values[control];
    }

    public synchronized void set(int control, int value) throws IOException {
        if (value < min(control) || max(control) < value) {
            throw new IOException("Control " + control + " out of range: " + value);
        }
        values[control] = value;
    }

    public synchronized void start(String format, int width, int height, int fps) throws IOException {
        if (sizes(format).stream().noneMatch(s -> Arrays.equals(s, new int[]{width, height, fps}))) {
            throw new IOException("Not supported: " + format + " " + width + "x" + height + "@" + fps);
        }
        this.width = width;
        this.height = height;
        this.fps = fps;
        count = 0;
        next = System.nanoTime();
    }

    /** Waits for the next frame time, one frame period after the last frame, then returns the frame as JPEG. */
    public byte[] read() throws IOException {
        long wait = next - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        next = Math.max(next, System.nanoTime()) + 1_000_000_000L / fps;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.HSVToColor(new float[]{count++ * 37 % 360, 1f, 1f}));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }
}
