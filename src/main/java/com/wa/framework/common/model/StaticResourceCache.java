/*
 * Reads every non-empty file under the directory named by resource.server.address into memory and
 * serves the bytes by key. loadStaticResources walks the tree through processChildren, turns each
 * file into a StaticResource holding its content and length, and stores it with addStaticResource.
 * Keys are file paths relative to that directory, written with forward slashes. If the setting is
 * blank or is not a directory, nothing is loaded.
 */
package com.wa.framework.common.model;

import com.wa.framework.common.PropertyConfigurer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

//静态资源缓存
public class StaticResourceCache {
	private StaticResourceCache(){}
	private static Map<String,StaticResource> cache=new HashMap<String,StaticResource>();
	
	/**
	 * Read once when the class loads, so a change to the setting is not seen until the class is
	 * loaded again.
	 */
	private static String rsa= PropertyConfigurer.getValue("resource.server.address");
	
	public static synchronized void loadStaticResources(){
		if(StringUtils.isBlank(rsa)){
			return ;//未配置
		}
		File file=new File(rsa);
	    if(!file.isDirectory()){
	    	return;
	    } else{
	    	processChildren(file.listFiles());
	    }
	}
	private static void processChildren(File files[]){
		if(files!=null&&files.length>0){
			for(File file:files){
				if(file!=null){
					if(file.isDirectory()){
						// Recurses into each subdirectory, so files at any depth are loaded.
						processChildren(file.listFiles());
					} else if(file.isFile()&&file.length()>0){
						int len=(int)file.length();
						byte data[]=new byte[len];
						InputStream is=null;
						try {
							is=new FileInputStream(file);
							is.read(data,0,len);
							StaticResource sr=new StaticResource();
							sr.setKey(getKey(file));
							sr.setContent(data);
							sr.setLength(len);
							addStaticResource(sr);
						} catch (Exception e) {
							e.printStackTrace();
						}finally{
							closeStream(is);
						}
					}
				}
			}
		}
	}
	private static String getKey(File file){
		if(file!=null){
			String path= file.getPath();
			if(StringUtils.isNotBlank(path)){
				path=path.replaceAll("\\\\", "/");
				// Cuts the configured prefix so that each key starts with a slash: with rsa
				// "/srv/res/" (index 8) or "/srv/res" (index 8), the file "/srv/res/js/a.js" gets
				// the key "/js/a.js".
				int index=rsa.endsWith("/")?rsa.length()-1:rsa.length();
				path=path.substring(index);
				return path;
			}
		}
		return null;
	}
	private static void closeStream(InputStream is){
		try {
			if(is!=null){
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void addStaticResource(StaticResource sr){
		// Resources with a blank key are ignored, and a second resource with the same key replaces
		// the first.
		if(sr!=null&&StringUtils.isNotBlank(sr.getKey()))
			cache.put(sr.getKey(), sr);
	}
	public static StaticResource getStaticResource(String key){
		return cache.get(key);
	}
}
