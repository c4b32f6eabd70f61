/*
 * Abstract unit of work run through onThreadStart; every task compares equal to any other.
 */
package com.taldator.baselib.bean;

public abstract class ThreadTask implements Comparable<ThreadTask> {
	public abstract void onThreadStart();

	@Override  
    public int compareTo(ThreadTask another) {  
        return 0;  
    }  
}
