package com.veldavan.face.network;

/**
 * Answer channel of a network call, handed along with each verify hook to whoever handles it.
 */
public interface APICallback {
}
