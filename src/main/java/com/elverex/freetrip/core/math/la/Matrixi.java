/*
 * Holds an int matrix in one row-major array, so element (row, col) sits at index row * mCols +
 * col and each row is a contiguous run of mCols entries. Row and column access copy values between
 * that array and a Vectori's backing array. Sizing methods replace the array and reset mRows and
 * mCols together, and swap exchanges whole storage between two instances.
 */
package com.elverex.freetrip.core.math.la;

import com.elverex.freetrip.core.util.ArrayUtil;

/*
简单一维数组矩阵类
 */
public class Matrixi {

    private int[] mData= null;
    private int mRows= 0;
    private int mCols=0;

    public Matrixi(){

    }

    public Matrixi(int dim) {
        mData = new int[dim * dim];
        mRows= dim;
        mCols=dim;
    }

    //构造一个元素为零的矩阵
    public Matrixi(int row, int col) {
        mData = new int[row * col];
        mRows= row;
        mCols=col;
    }

    //创建一个指定数组的矩阵,注意数据数组是拷贝一份,并非引用
    public Matrixi(int row,int col,int[] data) {
        mData = new int[row * col];
        mRows= row;
        mCols=col;
        ArrayUtil.copyArray(data, mData);
    }

    public void resize(int dim){
        mData = new int[dim * dim];
        mRows= dim;
        mCols=dim;
    }

    public void resize(int row, int col){
        mData = new int[row * col];
        mRows= row;
        mCols=col;
    }

    public void clear(){
        mData= null;
        mRows=0;
        mCols=0;
    }

    //参数安全性由用户控制
    public int get(int row ,int col){

        // Example: in a 3x4 matrix, (2, 1) maps to 4 * 2 + 1 = 9. A col past the last column does
        // not throw if the index still fits; it reads the start of the next row instead.
        return mData[mCols * row + col];
    }

    //参数安全性由用户控制
    public void set(int row ,int col,int val){
        mData[mCols * row + col] = val;
    }

    //可直接获取数据数组
    public int[] getData() {
        return mData;
    }

    //使用其他数组重置矩阵数据，注意数据数组是拷贝一份,并非引用
    public void setData(int row,int col,int[] data){
        mRows = row;
        mCols =col;
        mData = new int[row*col];
        ArrayUtil.copyArray(data,mData);
    }

    //矩阵行列
    public int getRowCount(){
        return mRows;
    }

    public int getColumnCount(){
        return mCols;
    }

    /**
     * Fills the new vector's backing array directly, so the result is a copy and later changes to
     * either side do not affect the other.
     */
    public Vectori getRow(int row){
        Vectori vec = new Vectori(mCols);
        int[] vec_data = vec.getData();
        int row_index =  row * mCols;
        for(int i=0;i<mCols;i++){
            vec_data[i] = mData[row_index+i];
        }
        return vec;
    }

    /**
     * Reads only the first mCols entries of vec. Extra entries are ignored, and a shorter vector
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setRow(int row, Vectori vec){
        int[] vec_data = vec.getData();
        int row_index =  row * mCols;
        for(int i=0;i<mCols;i++){
            mData[row_index+i] = vec_data[i]; ;
        }
    }


    public Vectori getColumn(int col){
        Vectori vec = new Vectori(mRows);
        int[] vec_data = vec.getData();
        for(int i=0;i<mRows;i++){
            vec_data[i] = mData[i*mCols+col];
        }
        return vec;
    }

    public void setColumn(int col, Vectori vec){
        int[] vec_data = vec.getData();
        for(int i=0;i<mRows;i++){
            mData[i*mCols+col] = vec_data[i]; ;
        }
    }
    /**
     * Both corners are inclusive: start (1, 1) and end (2, 3) give a 2x3 matrix. Elements are
     * copied into the result in row-major order through the running index.
     */
    public Matrixi getSubMatrix(int start_row,int start_col,int end_row, int end_col){
        int rows = end_row-start_row+1;
        int cols = end_col-start_col+1;
        Matrixi mat = new Matrixi(rows,cols);
        int index = 0;
        for(int i=start_row; i<=end_row;i++){
            for( int j=start_col; j<=end_col;j++){
                mat.mData[index++] = mData[i * mCols + j];
            }
        }

        return mat;
    }

    public boolean isEmpty(){
        return mData==null;
    }

    public Matrixi copy(){
        Matrixi mat  =  new Matrixi(this.mRows,this.mCols);
        ArrayUtil.copyArray(this.mData,mat.mData);
        return mat;
    }

    //拷贝其他矩阵的数据到本矩阵,若数据是null或者长度不够则重新构造
    public void copyOf(Matrixi mat){
        if(mData==null||mData.length!=mat.mData.length) {
            mData = new int[mat.mData.length];
        }
        mRows = mat.mRows;
        mCols = mat.mCols;
        ArrayUtil.copyArray(mat.mData,mData);
    }

    //和其他矩阵交换数据
    public void swap(Matrixi other){
        int row = mRows;
        int col = mCols;
        int[] data = mData;

        mRows = other.mRows;
        mCols = other.mCols;
        mData = other.mData;

        other.mRows = row;
        other.mCols = col;
        other.mData = data;
    }

    /**
     * Prints one bracketed line per row. For example, a 2x2 holding 1, 2, 3, 4 prints [1, 2] and
     * then [3, 4].
     */
    public void print(){
        String str ="";
        int index =0;
        for(int i=0;i<mRows;i++) {
            str =str+"["+mData[index++];
            for (int j = 1; j < mCols;j++) {
                str = str + ", "+mData[index++];
            }
            str =str+"]\n";
        }
        System.out.println(str);
    }


}
