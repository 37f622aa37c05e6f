/*
 * Allocates a direct float buffer in native byte order that holds the given number of floats.
 */
package app.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import kotlin.jvm.internal.Intrinsics;

public abstract class GlBufferUtils {
    public static final FloatBuffer allocateFloatBuffer(int capacityFloats) {
        // 4 bytes per float
        ByteBuffer bufferOrder = ByteBuffer.allocateDirect(capacityFloats * 4).order(ByteOrder.nativeOrder());
        // The limit is set to the full capacity so the float view spans all of it: 10 floats give
        // 40 bytes and a float buffer of capacity 10.
        bufferOrder.limit(bufferOrder.capacity());
        FloatBuffer floatBufferAsFloatBuffer = bufferOrder.asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(floatBufferAsFloatBuffer, "byteBuffer(size * Egloo.SIZE_OF_FLOAT).asFloatBuffer()");
        return floatBufferAsFloatBuffer;
    }
}
