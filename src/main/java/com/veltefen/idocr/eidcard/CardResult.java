/*
 * Immutable holder of the text the eID service returns, printed whole by toString.
 */
package com.veltefen.idocr.eidcard;

/**
 * The card's data as the eID service returns it after a read.
 */
public class CardResult {

    public final String data;

    public CardResult(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CardResult{" + data + "}";
    }
}
