package com.epson.moverio.hardware.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;

/**
 * The capture thread: it reads frames from the camera and hands each to f's data callbacks, to a
 * waiting picture, to an open recording and, while preview is on, to the surfaces.
 */
class g extends Thread {
    final f a;
    volatile boolean b = true;

    g(f controller) {
        super("Capture");
        a = controller;
    }

    boolean V() {
        return b;
    }

    /** Ends the capture and waits until the thread has stopped. */
    void W() {
        b = false;
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        try {
            while (b) {
                byte[] frame = a.J.read();
                long timestamp = System.nanoTime();
                if (a.r_2 != null) {
                    a.r_2.onCaptureData(timestamp, frame);
                }
                if (a.t_2 != null) {
                    a.t_2.onCaptureData(timestamp, ByteBuffer.wrap(frame));
                }
                CompletableFuture<byte[]> picture = a.k;
                if (picture != null) {
                    a.k = null;
                    picture.complete(frame);
                }
                synchronized (a) {
                    if (a.l != null) {
                        a.l.write(frame);
                    }
                }
                if (a.x) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
                    if (a.u != null) {
                        Canvas canvas = a.u.lockCanvas(null);
                        if (c(canvas, bitmap)) {
                            a.u.unlockCanvasAndPost(canvas);
                        }
                    }
                    if (a.s != null) {
                        Canvas canvas = a.s.lockCanvas();
                        if (c(canvas, bitmap)) {
                            a.s.unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e(a.h_2, "Capture failed.", e);
        } finally {
            b = false;
        }
    }

    /** Draws the frame scaled to the canvas; a null canvas, a surface not ready yet, draws nothing. */
    private static boolean c(Canvas canvas, Bitmap bitmap) {
        if (canvas == null) {
            return false;
        }
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        return true;
    }
}
