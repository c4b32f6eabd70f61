/*
 * Packs and unpacks 32-bit ARGB pixels, one byte per channel, with alpha in the top byte down to
 * blue in the lowest.
 */
package com.elverex.freetrip.core.image;

public class Color {

    public static final int AlphaShift = 24;
    public static final int AlphaMask = 0xff << AlphaShift;

    public static final int RedShift = 16;
    public static final int RedMask = 0xff << RedShift;

    public static final int GreenShift = 8;
    public static final int GreenMask = 0xff << GreenShift;

    public static final int BlueShift = 0;
    public static final int BlueMask = 0xff << BlueShift;

    public static final int ARGB = 1;
    public static final int RGB = 2;

    public static int makeARGB(int alpha, int red, int green, int blue) {
        // Each channel should be 0 to 255; a larger value spills into the next channel's bits.
        return (alpha << AlphaShift) | (red << RedShift)
                | (green << GreenShift) | (blue << BlueShift);
    }

    public static int getAlpha(int rgb) {
        // This needs an unsigned shift because alpha holds the sign bit: 0x80FF0000 gives 128,
        // where a signed shift would give a negative number.
        return (rgb & AlphaMask) >>> AlphaShift;
    }

    public static int getRed(int rgb) {
        return (rgb & RedMask) >> RedShift;
    }

    public static int getGreen(int rgb) {
        return (rgb & GreenMask) >> GreenShift;
    }

    public static int getBlue(int rgb) {
        return (rgb & BlueMask) >> BlueShift;
    }

}
