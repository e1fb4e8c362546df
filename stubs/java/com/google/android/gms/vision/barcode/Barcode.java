// Stand-in for Mobile Vision's Barcode: a detected code's value.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;

    public String displayValue;
}
