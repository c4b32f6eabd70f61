/*
 * Checks the float, big-matrix and integer linear algebra against small hand-checked cases. SVD
 * tests rebuild the input from U·S·VT and check orthogonality. PCA tests reduce points lying near
 * a line to one dimension and map them back with construct. The last test checks that an integer
 * matrix product is exact past float precision. Each test builds its own objects, so they share
 * only the constant M and the two helpers.
 */
package com.elverex.freetrip.core.algorithm;

import com.elverex.freetrip.core.algorithm.pca.BigPCA;
import com.elverex.freetrip.core.algorithm.pca.PCA;
import com.elverex.freetrip.core.algorithm.svd.BigSVD;
import com.elverex.freetrip.core.algorithm.svd.SVD;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.math.bigdata.BigMatrixf;
import com.elverex.freetrip.core.math.bigdata.BigMatrixi;
import com.elverex.freetrip.core.math.bigdata.BigVectori;
import com.elverex.freetrip.core.math.la.Matrixf;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PcaSvdTest {

    /**
     * Row-major 2x3 matrix [[3,1,1],[-1,3,1]]; its M·Mᵀ is [[11,1],[1,11]], with eigenvalues 12
     * and 10.
     */
    private static final float[] M = {3, 1, 1, -1, 3, 1};

    /**
     * Shapes are compared before the flat data, so a product of the wrong shape fails on the
     * counts, not on an index.
     */
    private static void assertMatrix(Matrixf expected, Matrixf actual, float eps) {
        assertEquals(expected.getRowCount(), actual.getRowCount());
        assertEquals(expected.getColumnCount(), actual.getColumnCount());
        for (int i = 0; i < expected.getData().length; i++) {
            assertEquals("entry " + i, expected.getData()[i], actual.getData()[i], eps);
        }
    }

    @Test
    public void svdOfASmallMatrixRebuildsItWithOrderedSingularValues() throws FreeTripException {
        // 2x3 and its transpose: singular values sqrt(12) and sqrt(10).
        for (Matrixf m : new Matrixf[] {new Matrixf(2, 3, M), new Matrixf(2, 3, M).transpose()}) {
            SVD svd = new SVD();
            assertTrue(svd.decompose(m, 1e-6f));
            float[] s = svd.getS().getDiag().getData();
            assertEquals((float) Math.sqrt(12), s[0], 1e-4f);
            assertEquals((float) Math.sqrt(10), s[1], 1e-4f);
            // U·S·VT must equal m in shape as well as in every entry, within 1e-4.
            assertMatrix(m, svd.getU().multiply(svd.getS()).multiply(svd.getVT()), 1e-4f);
            // VT is fully orthogonal; U only in the columns that carry a singular value.
            Matrixf vt = svd.getVT();
            assertMatrix(identity(vt.getRowCount()), vt.multiply(vt.transpose()), 1e-4f);
            // Columns 0 to 1 inclusive, one per singular value, so uᵀu must be the 2x2 identity
            // for both orientations.
            Matrixf u = svd.getU().getSubMatrix(0, 0, m.getRowCount() - 1, 1);
            assertMatrix(identity(2), u.transpose().multiply(u), 1e-4f);
        }
    }

    @Test
    public void bigSvdAgreesWithSvd() {
        BigMatrixf m = new BigMatrixf(2, 3);
        for (int i = 0; i < M.length; i++) {
            m.set(i / 3, i % 3, M[i]);
        }
        BigSVD svd = new BigSVD();
        assertTrue(svd.decompose(m, 1e-6f));
        assertEquals((float) Math.sqrt(12), svd.getS().get(0, 0), 1e-4f);
        assertEquals((float) Math.sqrt(10), svd.getS().get(1, 1), 1e-4f);
    }

    @Test
    public void inverseGoesThroughSvd() throws FreeTripException {
        // The determinant is 4·13 − 7·7 + 2·3 = 9, which is nonzero, so the matrix is invertible.
        Matrixf a = new Matrixf(3, 3, new float[] {4, 7, 2, 3, 6, 1, 2, 5, 3});
        assertMatrix(identity(3), a.multiply(a.inverse()), 1e-4f);
    }

    @Test
    public void pcaOfPointsOnALineKeepsThemInOneDimension() throws FreeTripException {
        // Five points on y = 2x + 1 with a small wobble in z.
        float[] data = {0, 1, 0.01f, 1, 3, -0.01f, 2, 5, 0.01f, 3, 7, -0.01f, 4, 9, 0};
        Matrixf points = new Matrixf(5, 3, data);
        for (int variant = 0; variant < 2; variant++) {
            PCA pca = new PCA();
            Matrixf reduced = variant == 0 ? pca.doPCA(points, 1) : pca.doPCA2(points, 1);
            assertEquals(5, reduced.getRowCount());
            assertEquals(1, reduced.getColumnCount());
            assertEquals(3, pca.getTransform().getRowCount());
            // Neighbouring points are sqrt(5) apart along the line.
            assertEquals(Math.sqrt(5), Math.abs(reduced.get(1, 0) - reduced.get(0, 0)), 1e-3);
            // The tolerance of 0.02 covers the ±0.01 z offsets that one dimension cannot hold.
            assertMatrix(points, pca.construct(reduced), 0.02f);
        }
    }

    @Test
    public void bigPcaReducesLikePca() throws FreeTripException {
        BigMatrixf points = new BigMatrixf(4, 2);
        for (int i = 0; i < 4; i++) {
            points.set(i, 0, i);
            points.set(i, 1, 2 * i);
        }
        BigPCA pca = new BigPCA();
        BigMatrixf reduced = pca.doPCA(points, 1);
        // Points (i, 2i) are √(1+4) = √5 apart. Because they lie exactly on a line, construct
        // gives back (3, 6) for row 3.
        assertEquals(Math.sqrt(5), Math.abs(reduced.get(3, 0) - reduced.get(2, 0)), 1e-3);
        BigMatrixf back = pca.construct(reduced);
        assertEquals(6f, back.get(3, 1), 1e-3f);
    }

    @Test
    public void pcaRejectsMoreDimensionsThanTheDataHasAndConstructNeedsATransform() throws FreeTripException {
        PCA pca = new PCA();
        // construct before any doPCA call yields null.
        assertNull(pca.construct(new Matrixf(1, 1)));
        try {
            // Asking for 3 dimensions from 2-column data must throw FreeTripException.
            pca.doPCA(new Matrixf(2, 2, new float[] {1, 2, 3, 4}), 3);
            fail();
        } catch (FreeTripException expected) {
        }
    }

    @Test
    public void bigIntProductsReadBackExactly() throws FreeTripException {
        // 16777216 + 1 is past float's 24-bit mantissa.
        BigMatrixi m = new BigMatrixi(1, 2);
        m.set(0, 0, 16777216);
        m.set(0, 1, 1);
        // The result is compared as a long, so a product rounded through float to 16777216 would
        // fail.
        assertEquals(16777217L, (long) m.multiply(new BigVectori(2, 1)).get(0));
    }

    private static Matrixf identity(int n) {
        Matrixf m = new Matrixf();
        m.setIdentity(n);
        return m;
    }
}
