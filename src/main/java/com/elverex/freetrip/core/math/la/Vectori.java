/*
 * Holds an int vector in mData, with mSize matching the array length after any constructor, resize
 * or setData. Matrixi builds and reads these vectors through getData when copying rows and
 * columns. Arithmetic returns new vectors and leaves both operands unchanged. Vector-vector
 * operations throw FreeTripException on size mismatch, and division throws it on a zero divisor.
 */
package com.elverex.freetrip.core.math.la;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.util.ArrayUtil;

/*
简单整数向量
 */
public class Vectori {

    /**
     * This is null for the default constructor and after clear, which isEmpty reports. In that
     * state get and set throw NullPointerException.
     */
    private int[] mData= null;
    private int mSize=0;

    public Vectori(){

    }

    //构造一个指定大小的向量
    public Vectori(int n){
        mData = new int[n];
        mSize = n;
    }

    //构造一个指定大小且元素全等于指定值的向量
    public Vectori(int size,int val) {
        mData = new int[size];
        mSize = size;
        ArrayUtil.fillArray(mData,val);
    }

    public void resize(int size){
        mData = new int[size];
        mSize = size;
    }

    public void clear(){
        mData= null;
        mSize=0;
    }

    //参数安全性由用户控制
    public int get(int n){
        return mData[n];
    }

    //参数安全性由用户控制
    public void set(int n, int val){
        mData[n] = val;
    }

    //可直接获取数据数组
    public int[] getData() {
        return mData;
    }

    //使用其他数组重置向量数据
    public void setData(int[] data){
        // When the lengths are equal, the old buffer is overwritten in place rather than replaced.
        // Any array previously returned by getData therefore reflects the new data.
        if(mData==null||mData.length!=data.length) {
            mData = new int[data.length];
        }
        mSize = data.length;
        ArrayUtil.copyArray(data,mData);
    }

    //填充同样的值
    public void setValues(int val){
        ArrayUtil.fillArray(mData,val);
    }
    //填充0
    public void setZeros(){
        ArrayUtil.fillArray(mData,0);
    }

    //向量维数
    public int size(){
        return mSize;
    }

    public boolean isEmpty(){
        return  mData==null;
    }

    public Vectori copy(){
        Vectori vec = new Vectori(mSize);
        ArrayUtil.copyArray(mData,vec.mData);
        return vec;
    }

    //拷贝其他向量的数据到本向量,若数据是null或者长度不够则重新构造
    public void copyOf(Vectori vec){
        if(mData==null||mData.length!=vec.mData.length) {
            mData = new int[vec.mData.length];
        }
        mSize = vec.mSize;
        ArrayUtil.copyArray(vec.mData,mData);
    }


    /**
     * Sums wrap on int overflow, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE without an
     * exception.
     */
    public Vectori add(Vectori vec)  throws FreeTripException {
        if(mSize != vec.mSize){
            throw new FreeTripException("Vector size dismatch");
        }
        Vectori result = new Vectori(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] + vec.mData[i];
        }
        return result;
    }

    public Vectori add(int val){
        Vectori result = new Vectori(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] + val;
        }
        return result;
    }

    public Vectori substract(Vectori vec)  throws FreeTripException{
        if(mSize != vec.mSize){
            throw new FreeTripException("Vector size dismatch");
        }
        Vectori result = new Vectori(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] - vec.mData[i];
        }
        return result;
    }

    public Vectori substract(int val){
        Vectori result = new Vectori(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] - val;
        }
        return result;
    }


    /**
     * Products wrap silently on int overflow, like the other int arithmetic here.
     */
    public Vectori multiply(int val) {
        Vectori result = new Vectori(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] * val;
        }
        return result;
    }

    /**
     * Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3. Dividing
     * Integer.MIN_VALUE by -1 overflows and yields Integer.MIN_VALUE.
     */
    public Vectori devide(int val) throws FreeTripException{
        if(val==0){
            throw new FreeTripException("Vector devide by zero!");
        }
        Vectori result = new Vectori(this.mSize);
        for(int i=0;i<mSize;i++){
            result.mData[i] = this.mData[i] / val;
        }
        return result;
    }


}
