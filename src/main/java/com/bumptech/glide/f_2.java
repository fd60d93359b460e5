package com.bumptech.glide;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Drag-helper callback under short names: ViewDragHelper calls the real methods, which pass on to
 * l0 (try capture), V (captured), W (state changed), Y (released), q / r (clamp left / top), K
 * (horizontal range) and X (position changed). The defaults are those of ViewDragHelper.Callback.
 */
public abstract class f_2 extends ViewDragHelper.Callback {

    public abstract boolean l0(View view, int pointerId);

    public void V(View view, int pointerId) {
    }

    public void W(int state) {
    }

    public void Y(View view, float velocityX, float velocityY) {
    }

    public int q(View view, int left) {
        return 0;
    }

    public int r(View view, int top) {
        return 0;
    }

    public int K(View view) {
        return 0;
    }

    public void X(View view, int left, int top) {
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return l0(child, pointerId);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        V(capturedChild, activePointerId);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        W(state);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        Y(releasedChild, xvel, yvel);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return q(child, left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return r(child, top);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return K(child);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        X(changedView, left, top);
    }

    /**
     * HMAC-SHA256 of the text keyed with key, both as UTF-8, in lowercase hex. An empty key
     * throws IllegalArgumentException.
     */
    public static String H(String text, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16));
            hex.append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
