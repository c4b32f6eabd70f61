/*
 * Tests the image helpers on tiny hand-built ARGB arrays: a blur of one white pixel on black,
 * bilinear sampling at the centre of a 2x2 image, and homographies computed from four point pairs.
 * The private apply helper maps a point through a 3x3 matrix with the perspective divide, so each
 * computed homography can be checked against its target corners. A final test expects both
 * homography methods to return null when given only three points.
 */
package com.elverex.freetrip.core.image;

import com.elverex.freetrip.core.algorithm.filter.GaussianFilter;
import com.elverex.freetrip.core.algorithm.geometry.HMatrixComputer;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.math.la.Matrixd;

import org.junit.Test;

import java.awt.Point;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ImageMathTest {

    @Test
    public void gaussianFilterSpreadsABrightPixelEvenlyAndKeepsFlatAreas() {
        int w = 7;
        int h = 7;
        int black = Color.makeARGB(255, 0, 0, 0);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, black);
        // One white pixel at the centre (3, 3) of a 7x7 black image.
        pixels[3 * w + 3] = Color.makeARGB(255, 255, 255, 255);
        int[] out = new int[w * h];
        new GaussianFilter(2).filter(pixels, w, h, out);

        int centre = Color.getRed(out[3 * w + 3]);
        assertTrue(centre > 0 && centre < 255);
        // Symmetric around the centre, falling off with distance.
        assertEquals(Color.getRed(out[3 * w + 2]), Color.getRed(out[3 * w + 4]));
        assertEquals(Color.getRed(out[2 * w + 3]), Color.getRed(out[4 * w + 3]));
        assertTrue(Color.getRed(out[3 * w + 4]) < centre);
        assertTrue(Color.getRed(out[3 * w + 5]) < Color.getRed(out[3 * w + 4]));
        // The test expects no red to reach the corner pixel (0, 0), which is three pixels from the
        // centre on each axis.
        assertEquals(0, Color.getRed(out[0]));
        // A flat opaque area stays nearly opaque: each of the two passes truncates.
        assertTrue(Color.getAlpha(out[0]) >= 253);
    }

    @Test
    public void bilinearInterpolationWeighsTheFourNeighbours() {
        int[] image = {Color.makeARGB(255, 0, 0, 0), Color.makeARGB(255, 100, 0, 0),
                Color.makeARGB(255, 200, 0, 0), Color.makeARGB(255, 100, 0, 0)};
        // Sampling at (0.5, 0.5) weights each of the four pixels by 0.25, so the red is (0 + 100 +
        // 200 + 100) / 4 = 100.
        int color = new ImageInterpolater().interpolateARGB8888(image, 2, 2, new Pointd(0.5, 0.5));
        assertEquals(100, Color.getRed(color));
    }

    /**
     * Multiplies the homogeneous point (x, y, 1) by h and divides by the third coordinate z to get
     * the mapped image point.
     */
    private static double[] apply(Matrixd h, Point p) {
        double x = h.get(0, 0) * p.x + h.get(0, 1) * p.y + h.get(0, 2);
        double y = h.get(1, 0) * p.x + h.get(1, 1) * p.y + h.get(1, 2);
        double z = h.get(2, 0) * p.x + h.get(2, 1) * p.y + h.get(2, 2);
        return new double[] {x / z, y / z};
    }

    @Test
    public void homographyMapsTheSquareOntoTheQuadrilateral() throws FreeTripException {
        List<Point> square = Arrays.asList(new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(0, 100));
        List<Point> quad = Arrays.asList(new Point(10, 10), new Point(90, 10), new Point(80, 80), new Point(10, 90));
        HMatrixComputer computer = new HMatrixComputer();
        // Both methods run on the same corner pairs. Each result must be scaled so that h(2,2) is
        // 1, and must send every square corner to its matching quad corner within 0.001.
        for (Matrixd h : new Matrixd[] {computer.computeBy4pt(square, quad), computer.computeByDLT(square, quad)}) {
            assertEquals(1.0, h.get(2, 2), 1e-9);
            for (int i = 0; i < 4; i++) {
                double[] mapped = apply(h, square.get(i));
                assertEquals(quad.get(i).x, mapped[0], 1e-3);
                assertEquals(quad.get(i).y, mapped[1], 1e-3);
            }
        }
    }

    @Test
    public void homographyNeedsFourMatchingCorners() {
        List<Point> three = Arrays.asList(new Point(0, 0), new Point(1, 0), new Point(1, 1));
        HMatrixComputer computer = new HMatrixComputer();
        // Three pairs are too few, and both methods are expected to return null rather than throw.
        assertNull(computer.computeBy4pt(three, three));
        assertNull(computer.computeByDLT(three, three));
    }
}
