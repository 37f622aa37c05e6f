package com.veltefen.idocr.eidcard;

import java.security.Key;

/**
 * A key of the post-quantum algorithms the SDK carries (SPHINCS-256).
 */
public interface ExtendedKey extends Key {
}
