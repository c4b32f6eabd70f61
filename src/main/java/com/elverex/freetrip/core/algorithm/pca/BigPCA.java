package com.elverex.freetrip.core.algorithm.pca;

import com.elverex.freetrip.core.algorithm.svd.BigSVD;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.math.bigdata.BigArrayf;
import com.elverex.freetrip.core.math.bigdata.BigMatrixf;
import com.elverex.freetrip.core.math.bigdata.BigVectorf;

public class BigPCA {
	private BigMatrixf matTrans;
	private BigArrayf vecMeans;

	/**
	 * Apply PCA on matData with row for each sample and column for each
	 * dimension.
	 * 
	 * @param matData
	 * @param dstDims
	 *            distination dimensions
	 * @return
	 * @throws FreeTripException
	 */
	public BigMatrixf doPCA(BigMatrixf matData, int dstDims)
			throws FreeTripException {
		long dataCount = matData.getRowCount();
		long dims = matData.getColumnCount();

		if (dstDims > dims) {
			throw new FreeTripException("The distination dimension is larger than original dimension.");
		}

		// Zero means
		BigMatrixf matZeroMeans = zeroMeans(matData);

		// Scale so that the SVD of this matrix gives the principal axes of the covariances matrix
		BigMatrixf mat = matZeroMeans.devide((float) Math.sqrt(dataCount - 1));

		// Apply SVD on the scaled data matrix
		BigSVD svd = new BigSVD();
		if (!svd.decompose(mat, 1e-6f)) {
			throw new FreeTripException("Failed to apply SVD on convariances matrix.");
		}

		BigMatrixf matV = svd.getVT().transpose();
		// Keeps every row and the first dstDims columns of V, giving a dims x dstDims projection.
		// The arguments are the last row and column indices kept.
		matTrans = matV.getSubMatrix(0, 0, dims - 1, dstDims - 1);

		// Dimension reduction
		return matZeroMeans.multiply(matTrans);
	}

	/**
	 * Construct original matrix from PCA compressed matrix.
	 * 
	 * @param mat
	 * @return
	 * @throws FreeTripException
	 */
	public BigMatrixf construct(BigMatrixf mat) throws FreeTripException {
		BigMatrixf result = null;
		// Returns null until doPCA has stored the transform and means. mat must have dstDims
		// columns.
		if (matTrans != null && vecMeans != null) {
			// Construct
			BigMatrixf matZeroMeans = mat.multiply(matTrans.transpose());
			// Add means
			result = addMeans(matZeroMeans);
		}

		return result;
	}

	/**
	 * Get the transform matrix used for PCA transform.
	 * 
	 * @return
	 */
	public BigMatrixf getTransform() {
		return matTrans;
	}

	private BigMatrixf zeroMeans(BigMatrixf matData) {
		// Works on a copy so the caller's matrix keeps its values. vecMeans is replaced on every
		// call.
		BigMatrixf mat = matData.copy();
		long dims = mat.getColumnCount();
		vecMeans = new BigArrayf(dims);

		for (long i = 0; i < dims; i++) {
			BigVectorf vec = mat.getColumn(i);
			vecMeans.set(i, zeroMean(vec.getData()));
			mat.setColumn(i, vec);
		}

		return mat;
	}

	private float zeroMean(BigArrayf data) {
		float sum = 0;
		for (float val : data) {
			sum += val;
		}
		// An empty array gives 0/0, which is NaN in float.
		float miu = sum / data.size();
		for (long i = 0; i < data.size(); i++) {
			data.set(i, data.get(i) - miu);
		}

		return miu;
	}

	private BigMatrixf addMeans(BigMatrixf matData) {
		BigMatrixf mat = matData.copy();
		long dims = mat.getColumnCount();
		for (long i = 0; i < dims; i++) {
			BigVectorf vec = mat.getColumn(i);
			addMean(vec.getData(), vecMeans.get(i));
			mat.setColumn(i, vec);
		}

		return mat;
	}

	private void addMean(BigArrayf data, float miu) {
		for (long i = 0; i < data.size(); i++) {
			data.set(i, data.get(i) + miu);
		}
	}

	public static void main(String[] args) throws FreeTripException {
		int m = 5;
		int n = 2;
		float[] data = { -1, -2, -1, 0, 0, 0, 2, 1, 0, 1 };
		BigArrayf arr = new BigArrayf(10);
		for (int i=0; i<10; ++i){
			arr.set(i, data[i]);
		}
		BigMatrixf mat = new BigMatrixf(m, n, arr);
		mat.print();

		System.out.println("------PCA------");
		BigPCA pca = new BigPCA();
		BigMatrixf matPca = pca.doPCA(mat, 1);
		matPca.print();

		System.out.println("------construct------");
		BigMatrixf matA = pca.construct(matPca);
		matA.print();
	}
}
