/*
 * A background thread runs ThreadTask items one at a time by calling onThreadStart, taking them
 * from a priority queue in the order its comparison of tasks gives. Any thread may add tasks;
 * startThread begins the loop and quitThread ends it.
 */
package com.taldator.baselib.utils;

import com.taldator.baselib.bean.ThreadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 按优先级依次执行任务的后台线程
 */
public class Thread_U extends Thread {
	/**
	 * 开关,代表是否退出
	 */
	private volatile boolean bQuit = false;
	/**
	 *  任务队列
	 */
	private final PriorityBlockingQueue<ThreadTask> MQUEUE = new PriorityBlockingQueue<>();
	
	/**
	 * 添加任务
	 * @param mThreadTask
	 */
    public void setOnThreadTask(ThreadTask mThreadTask) {
        MQUEUE.add(mThreadTask);
    }
    /**
     * 线程开始执行
     */
	@Override
	public void run() {
		// Background priority keeps queued work from competing with the UI thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		for (;;) 
	    {
			try {
				// take() blocks while the queue is empty. An interrupt without the quit flag is
				// ignored, and the loop waits again.
				ThreadTask task = MQUEUE.take();
				task.onThreadStart();
			} catch (InterruptedException e) {
				if(bQuit){
					Log_U.SystemOut("I am stop~ bye Good night!");
					MQUEUE.clear();
					break;
				}
			}
	    }
	}
	/**
	 * 线程开始
	 */
	public void startThread(){
		this.start();
	}
	/**
	 * 线程退出
	 */
	public void quitThread(){
		// 先置退出标志再中断, 保证线程被中断时能看到该标志
		bQuit = true;
		interrupt();
	}



	public static ExecutorService createFixedThreadPool(){
		// Not tied to this thread: each call builds a new pool of five threads, which the caller
		// must shut down.
		ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);

		return  fixedThreadPool;
	}

}
