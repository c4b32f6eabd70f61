/*
 * Samples a row-major ARGB8888 pixel array at a fractional point by blending the four surrounding
 * pixels bilinearly. Each channel is weighted separately and then repacked with Color.
 */
package com.elverex.freetrip.core.image;

/**
 * 图像插值器
 */
public class ImageInterpolater {

    /**
     * 按照ARGB8888的格式插值颜色
     *
     * @param image  图像
     * @param width  图像的宽度
     * @param height 图像的高度
     * @param pt     插值的点
     * @return 返回插值完的颜色
     */
    public int interpolateARGB8888(int[] image, int width, int height, Pointd pt) {
        int red, green, blue, alpha, color;
        int x = (int) pt.x;
        int y = (int) pt.y;
        double deltaX = pt.x - x;
        double deltaY = pt.y - y;
        double deltaXY = deltaX * deltaY;
        // w0=(1-dx)(1-dy) weights (x,y), w1=(1-dx)dy weights (x,y+1), w2=dx(1-dy) weights (x+1,y),
        // and dx*dy weights (x+1,y+1). For pt (2.25, 3.5) the weights are 0.375, 0.375, 0.125 and
        // 0.125, which sum to 1.
        double w0 = 1 - deltaX - deltaY + deltaXY;
        double w1 = deltaY - deltaXY;
        double w2 = deltaX - deltaXY;
        // The last column or row has no right or lower neighbour, so the pixel at the truncated
        // point is returned unblended.
        if (x == width - 1 || y == height - 1) {
            color = image[x + y * width];
        } else {
            // 按照ARGB32-bit的格式插值颜色
            int c1 = image[x + y * width]; // (x, y)
            int c2 = image[x + 1 + y * width]; // (x+1, y)
            int c3 = image[x + (y + 1) * width]; // (x, y+1)
            int c4 = image[x + 1 + (y + 1) * width]; // (x+1, y+1)
            // The casts truncate each weighted sum rather than rounding it.
            red = (int) (Color.getRed(c1) * w0 + Color.getRed(c3) * w1 + Color.getRed(c2) * w2
                    + Color.getRed(c4) * deltaXY);
            green = (int) (Color.getGreen(c1) * w0 + Color.getGreen(c3) * w1
                    + Color.getGreen(c2) * w2 + Color.getGreen(c4) * deltaXY);
            blue = (int) (Color.getBlue(c1) * w0 + Color.getBlue(c3) * w1 + Color.getBlue(c2) * w2
                    + Color.getBlue(c4) * deltaXY);
            alpha = (int) (Color.getAlpha(c1) * w0 + Color.getAlpha(c3) * w1
                    + Color.getAlpha(c2) * w2 + Color.getAlpha(c4) * deltaXY);
            color = Color.makeARGB(alpha, red, green, blue);
        }

        return color;
    }
}
