/*
 * Plain data holder for one recognized ID card with public string fields; nothing here checks or
 * converts the values, so the pixel box stays as text.
 */
package com.veldavan.face.network.model;

/**
 * A card as identified by the OCR server: name, number and the card's box in the photo (pixel
 * strings). certName and certNo carry the values the user confirmed or corrected.
 */
public class OCRInfo {
    public String name;
    public String num;
    public String cardLeft;
    public String cardTop;
    public String cardWidth;
    public String cardHeight;
    public String certName;
    public String certNo;
}
