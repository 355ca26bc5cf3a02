/*
 * Replaces the native decoder factory for file descriptors under Robolectric. It wraps the
 * descriptor in a FileInputStream and hands it to the shadow's input-stream decoder with an 8 KB
 * copy buffer. The length and animation flag are ignored.
 */
package com.brarafen.atainvest;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's ImageDecoder shadow has no decoder for a file descriptor of API 35's form, the one
 * a picked content Uri reaches: this one reads the descriptor as a stream.
 */
@Implements(ImageDecoder.class)
public class FdImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
    }
}
