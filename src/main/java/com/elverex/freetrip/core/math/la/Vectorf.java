/*
 * Holds a float vector in mData, with mSize matching the array length after any constructor,
 * resize or setData. Each arithmetic method allocates a new result and leaves this vector and its
 * argument untouched. Adding or subtracting two vectors throws FreeTripException on unequal sizes,
 * while operations with a scalar run over whatever mSize holds.
 */
package com.elverex.freetrip.core.math.la;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

/*
简单单精度浮点数的向量类
 */

public class Vectorf {

    /**
     * This is null until a sizing constructor, resize, setData or copyOf runs, and again after
     * clear. In that state get and set throw NullPointerException.
     */
    private float[] mData= null;
    private int mSize=0;

    public Vectorf(){

    }

    //构造一个指定大小的向量
    public Vectorf(int n){
        mData = new float[n];
        mSize = n;
    }

    //构造一个指定大小且元素全等于指定值的向量
    public Vectorf(int size,float val) {
        mData = new float[size];
        mSize = size;
        ArrayUtil.fillArray(mData,val);
    }

    public void resize(int size){
        mData = new float[size];
        mSize = size;
    }

    public void clear(){
        mData= null;
        mSize=0;
    }

    //参数安全性由用户控制
    public float get(int n){
        return mData[n];
    }

    //参数安全性由用户控制
    public void set(int n, float val){
        mData[n] = val;
    }

    //可直接获取数据数组
    public float[] getData() {
        return mData;
    }

    //使用其他数组重置向量数据
    public void setData(float[] data){
        // Keeps the old buffer if its length equals data.length, so references obtained through
        // getData stay valid. A different length replaces the buffer.
        if(mData==null||mData.length!=data.length) {
            mData = new float[data.length];
        }
        mSize = data.length;
        ArrayUtil.copyArray(data,mData);
    }

    //填充同样的值
    public void setValues(float val){
        ArrayUtil.fillArray(mData,val);
    }
    //填充0
    public void setZeros(){
        ArrayUtil.fillArray(mData,0.0f);
    }

    //向量维数
    public int size(){
        return mSize;
    }

    public boolean isEmpty(){
        return  mData==null;
    }

    public Vectorf copy(){
        Vectorf vec = new Vectorf(mSize);
        ArrayUtil.copyArray(mData,vec.mData);
        return vec;
    }

    //拷贝其他向量的数据到本向量,若数据是null或者长度不够则重新构造
    public void copyOf(Vectorf vec){
        if(mData==null||mData.length!=vec.mData.length) {
            mData = new float[vec.mData.length];
        }
        mSize = vec.mSize;
        ArrayUtil.copyArray(vec.mData,mData);
    }


    /**
     * Empty vectors compare equal here because both sizes are 0. The result is then a zero-length
     * vector.
     */
    public Vectorf add(Vectorf vec)  throws FreeTripException {
        if(mSize != vec.mSize){
            throw new FreeTripException("Vector size dismatch");
        }
        Vectorf result = new Vectorf(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] + vec.mData[i];
        }
        return result;
    }

    public Vectorf add(float val){
        Vectorf result = new Vectorf(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] + val;
        }
        return result;
    }

    public Vectorf substract(Vectorf vec)  throws FreeTripException{
        if(mSize != vec.mSize){
            throw new FreeTripException("Vector size dismatch");
        }
        Vectorf result = new Vectorf(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] - vec.mData[i];
        }
        return result;
    }

    public Vectorf substract(float val){
        Vectorf result = new Vectorf(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] - val;
        }
        return result;
    }


    /**
     * Products are rounded to float precision. Overflow gives infinity rather than an exception.
     */
    public Vectorf multiply(float val) {
        Vectorf result = new Vectorf(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] * val;
        }
        return result;
    }

    /**
     * The reciprocal is computed in float and applied to each element. For example, val 2f gives d
     * 0.5f, so 5f becomes 2.5f. For divisors whose reciprocal is not exact, a result can differ
     * from dividing directly in the last bit. Both 0f and -0f are rejected, while NaN is not.
     */
    public Vectorf devide(float val) throws FreeTripException{
        if(val==0){
            throw new FreeTripException("Vector devide by zero!");
        }
        Vectorf result = new Vectorf(this.mSize);
        float d = 1/val;
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] * d;
        }
        return result;
    }


}
