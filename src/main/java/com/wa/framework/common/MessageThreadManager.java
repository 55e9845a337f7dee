/*
 * Provides one shared thread pool for sending messages.
 */
package com.wa.framework.common;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 
 *<p><b>注解：</b></p>
 *   用于消息的发送的线程池类
 */
public class MessageThreadManager {
	//正常情况下线程个数
	private static int corePoolSize = 50;
	//允许的最大的线程数
	private static int maximumPoolSize = 150;
	//空闲线程的回收的时间
	private static int keepAliveTime = 0;
	//时间的参数的单位
	private static TimeUnit unit = TimeUnit.MILLISECONDS;
	//等待队列的Size
	private static int queueSize = 1000;
	
	/**
	 * With a bounded queue, the pool grows past 50 threads only once 1000 tasks are waiting, and
	 * never beyond 150. Extra threads end as soon as they are idle. Further tasks are rejected
	 * with the default RejectedExecutionException.
	 */
	public static ThreadPoolExecutor THREAD_POOL = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, new ArrayBlockingQueue<Runnable>(queueSize));
		
}
