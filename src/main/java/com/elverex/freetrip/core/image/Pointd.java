/*
 * A mutable pair of double coordinates with public fields; the no-argument constructor leaves both
 * at zero.
 */
package com.elverex.freetrip.core.image;

/**
 * 双精度的平面点（图像坐标，x向右，y向下）
 */
public class Pointd {

    public double x;

    public double y;

    public Pointd() {
    }

    public Pointd(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
