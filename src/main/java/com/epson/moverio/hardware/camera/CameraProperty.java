/*
 * Holds one snapshot of the camera's settings as plain fields with no checks. Setters store
 * whatever they are given, and getters return the stored object itself, so the size array and the
 * lists are shared, not copied. Minimums, maximums and supported lists have only getters and are
 * filled by d.b() through package access. Changing a value here does nothing to the camera by
 * itself.
 */
package com.epson.moverio.hardware.camera;

import java.util.List;

/**
 * The camera's values, ranges and supported modes, as d.b() reads them. A caller changes values
 * through the setters and hands the property to CameraDevice.setProperty.
 */
public class CameraProperty {
    /**
     * Capture data format, from f.w.
     */
    String a;
    /**
     * {width, height}; d.b() stores f.e()'s clone here, so editing this array leaves f's size
     * untouched.
     */
    int[] b;
    int c;
    /**
     * "auto" when the camera's auto exposure is 1, otherwise "manual".
     */
    String d;
    /**
     * e is the step, counted from f, the step minimum; d.b() sets e to f plus the index of the
     * table value nearest the camera's exposure. Example: an exposure of 80 is nearest 78 at index
     * 4, so with a minimum of 1 the step is 5.
     */
    int e, f;
    /**
     * Brightness value, minimum and maximum, in that order; the next three lines follow the same
     * order.
     */
    int g, h, i;
    int j, k, l;
    int m, n, o;
    /**
     * "auto" while auto white balance is on, otherwise the mode last set through f, which is
     * "manual" until one is set.
     */
    String p;
    /**
     * White balance temperature value, minimum and maximum.
     */
    int q, r, s;
    /**
     * The entry of f.K at the camera's power line value.
     */
    String t;
    /**
     * f.K itself, an immutable List.of list, so callers cannot edit it.
     */
    List<String> u;
    String v;
    List<String> w;
    /**
     * Focus distance value, minimum and maximum.
     */
    int y, z, A;
    String B;
    List<String> C;

    public String getCaptureDataFormat() {
        return a;
    }

    public void setCaptureDataFormat(String format) {
        a = format;
    }

    public int[] getCaptureSize() {
        return b;
    }

    /**
     * Keeps the caller's array reference; no length or range check here.
     */
    public void setCaptureSize(int[] size) {
        b = size;
    }

    public int getCaptureFps() {
        return c;
    }

    public void setCaptureFps(int fps) {
        c = fps;
    }

    public String getExposureMode() {
        return d;
    }

    public void setExposureMode(String mode) {
        d = mode;
    }

    public int getExposureStep() {
        return e;
    }

    public void setExposureStep(int step) {
        e = step;
    }

    public int getExposureStepMin() {
        return f;
    }

    public int getBrightness() {
        return g;
    }

    public void setBrightness(int brightness) {
        g = brightness;
    }

    public int getBrightnessMin() {
        return h;
    }

    public int getBrightnessMax() {
        return i;
    }

    public int getSharpness() {
        return j;
    }

    public void setSharpness(int sharpness) {
        j = sharpness;
    }

    public int getSharpnessMin() {
        return k;
    }

    public int getSharpnessMax() {
        return l;
    }

    public int getGain() {
        return m;
    }

    public void setGain(int gain) {
        m = gain;
    }

    public int getGainMin() {
        return n;
    }

    public int getGainMax() {
        return o;
    }

    public String getWhiteBalanceMode() {
        return p;
    }

    public void setWhiteBalanceMode(String mode) {
        p = mode;
    }

    public int getWhiteBalanceTemperature() {
        return q;
    }

    public void setWhiteBalanceTemperature(int temperature) {
        q = temperature;
    }

    public int getWhiteBalanceTemperatureMin() {
        return r;
    }

    public int getWhiteBalanceTemperatureMax() {
        return s;
    }

    public String getPowerLineFrequencyControlMode() {
        return t;
    }

    public void setPowerLineFrequencyControlMode(String mode) {
        t = mode;
    }

    public List<String> getSupportedPowerLineFrequencyControlMode() {
        return u;
    }

    public String getFocusMode() {
        return v;
    }

    public void setFocusMode(String mode) {
        v = mode;
    }

    public List<String> getSupportedFocusMode() {
        return w;
    }

    public int getFocusDistance() {
        return y;
    }

    public void setFocusDistance(int distance) {
        y = distance;
    }

    public int getFocusDistanceMin() {
        return z;
    }

    public int getFocusDistanceMax() {
        return A;
    }

    public String getIndicatorMode() {
        return B;
    }

    public void setIndicatorMode(String mode) {
        B = mode;
    }

    public List<String> getSupportedIndicatorMode() {
        return C;
    }
}
