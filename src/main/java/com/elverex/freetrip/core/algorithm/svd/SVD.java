/*
 * Converts the float input to a double Matrixd, runs SVDd on it, then narrows each of its three
 * results into new Matrixf objects held in the fields. The getters return those objects from the
 * last call.
 */
package com.elverex.freetrip.core.algorithm.svd;

import com.elverex.freetrip.core.math.la.Matrixd;
import com.elverex.freetrip.core.math.la.Matrixf;

/**
 * Singular value decomposition of a float matrix, M = U * S * VT (M is MxN, U is MxM, S is MxN
 * with the singular values in descending order on its diagonal, VT is NxN). The work is done in
 * double by SVDd and the results are narrowed to float.
 */
public class SVD
{
    private Matrixf matS;
    private Matrixf matU;
    private Matrixf matVT;

    public boolean decompose(Matrixf mat, float eps)
    {
        SVDd svd = new SVDd();
        // eps widens exactly to double and becomes the relative tolerance SVDd uses to judge
        // entries negligible.
        boolean ok = svd.decompose(toDouble(mat), eps);
        // As in SVDd, the matrices are set even when the iteration did not converge.
        matU = toFloat(svd.getU());
        matS = toFloat(svd.getS());
        matVT = toFloat(svd.getVT());
        return ok;
    }

    /**
     * Each getter is null until decompose has been called, and is replaced by every later call.
     */
    public Matrixf getU()
    {
        return matU;
    }

    public Matrixf getS()
    {
        return matS;
    }

    public Matrixf getVT()
    {
        return matVT;
    }

    private static Matrixd toDouble(Matrixf mat)
    {
        // Both conversions copy getData element by element into a new array of the same length and
        // keep the row and column counts.
        float[] src = mat.getData();
        double[] data = new double[src.length];
        for (int i = 0; i < src.length; i++) {
            data[i] = src[i];
        }
        return new Matrixd(mat.getRowCount(), mat.getColumnCount(), data);
    }

    private static Matrixf toFloat(Matrixd mat)
    {
        double[] src = mat.getData();
        float[] data = new float[src.length];
        for (int i = 0; i < src.length; i++) {
            // The narrowing cast rounds to the nearest float; a value outside the float range
            // becomes infinity.
            data[i] = (float) src[i];
        }
        return new Matrixf(mat.getRowCount(), mat.getColumnCount(), data);
    }
}
