/*
 * Static helpers for the app's networking: a connectivity check, device identifiers, shared
 * Universal Image Loader objects, and launchers that run each request type on its own new Thread.
 * The HTTP launchers prepend CONNECTION_URL to a relative path, while the SOAP launchers pass
 * their XML or JSON payload straight to their runnables. No launcher blocks or returns a value.
 * Results arrive through the callback, invoked on the worker thread, so callers that touch views
 * have to switch back to the UI thread themselves.
 */
package com.selritix.Common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selritix.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 网络工具类
 * @ClassName: NetUtil 
 */
public class NetUtil {
	
	/**
	 * Ends in a slash, and HttpPostData, HttpPostPic and HttpGetData prepend it by plain
	 * concatenation. Callers therefore pass a relative path such as "a/b" with no leading slash.
	 */
	public static final String CONNECTION_URL="http://www.hospital-service.example/";  //域名 若要修改服务器地址则修改此处的Url！！！！！！！！
	
	/**
	 * 判断是否联网
	 * @Title: isNetworkAvailable 
	 */
	public static boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo infos[] = connectivity.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    // Returns true as soon as any network (Wi-Fi, mobile or other) reports
                    // CONNECTED. Connecting or suspended ones don't count, and a null manager or
                    // array gives false.
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
	public final static String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	public final static String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
	/**
	 * Shared app-wide and created lazily by the two getters below.
	 */
	private static ImageLoader IMAGE_LOADER;
	private static DisplayImageOptions LOAD_IMAGE;
	/**
	 * 获取默认的DisplayImageOptions
	 * @Title: getLOAD_IMAGE 
	 */
	public static DisplayImageOptions getLOAD_IMAGE() {
		// Built once and then reused. The same drawable covers loading, an empty URI and failure.
		// Images are cached in memory and on disc, decoded as RGB_565 (2 bytes per pixel instead
		// of 4 for ARGB_8888), and drawn with corners of radius 5.
		if(LOAD_IMAGE==null){
					 LOAD_IMAGE = new DisplayImageOptions.Builder()
		            .showStubImage(R.drawable.bianjijianlitouxiang)  
		            .showImageForEmptyUri(R.drawable.bianjijianlitouxiang)
		            .showImageOnFail(R.drawable.bianjijianlitouxiang)  
		            .cacheInMemory(true)  
		            .cacheOnDisc(true)  
		            .bitmapConfig(Bitmap.Config.RGB_565) 
		            .displayer(new RoundedBitmapDisplayer(5))
		            .build();
		}
		return LOAD_IMAGE;
	}
	/**
	 * 获取默认的imageLoader
	 * @Title: getIMAGE_LOADER 
	 */
	public static ImageLoader getIMAGE_LOADER(Context ctx) {
		// ImageLoader.getInstance already returns a process-wide singleton, so the field only
		// caches that reference.
		if(IMAGE_LOADER == null){
			IMAGE_LOADER = ImageLoader.getInstance();
		}	
		// A new default configuration is built from ctx and passed to init on every call, not only
		// the first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx).build();
		IMAGE_LOADER.init(config);
		return IMAGE_LOADER;
	}
	/**
	 * Post Http请求去获取数据
	 * @param url
	 * @param param
	 * @param callback
	 */
	public static void HttpPostData(String url,Map<String, Object> param,HttpAsyncCallback callback){
		//建立runnable
		HttpRunnable httpRunnable = new HttpRunnable(CONNECTION_URL+url, param, callback);
		// Each call spawns its own Thread with no pool, so N concurrent requests mean N threads,
		// and callbacks fire in completion order rather than call order.
		new Thread(httpRunnable).start();
	}
	/**
	 * Soap Http请求去获取XML
	 * @Title: SoapWsProcessRunnable 
	 * @param xml
	 * @param in
	 * @param callback
	 */
	public static void SoapWsProcessRunnable(String xml,HashMap<String,String> in,HttpAsyncXmlCallBack callback){
		//建立runnable
		SoapWsProcessRunnable soapWsProcessRunnable = new SoapWsProcessRunnable(xml, in, callback);
		// The xml payload is passed as is; SOAP launchers add no base URL.
		new Thread(soapWsProcessRunnable).start();
	}

	/**
	 * Soap Http请求去获取Json
	 * @Title: SoapWsProcessRunnableByJson
	 * @param jsonStr
	 * @param callback
	 */
	public static void SoapWsProcessRunnableByJson(String jsonStr,HttpAsyncJsonCallBack callback){
		//建立runnable
		SoapWsProcessRunnableByJson soapWsProcessRunnable = new SoapWsProcessRunnableByJson(jsonStr, callback);
		new Thread(soapWsProcessRunnable).start();
	}
    /**
     * Soap Http请求去获取Json返回的是原生返回数据
     * @Title: SoapWsProcessRunnableByJsonByResponse
     * @param jsonStr
     * @param callback
     */
	public static void SoapWsProcessRunnableByJsonByResponse(String jsonStr,HttpAsyncJsonCallBackByResponse callback){
		//建立runnable
		SoapWsProcessRunnableByJsonByResponse soapWsProcessRunnable = new SoapWsProcessRunnableByJsonByResponse(jsonStr, callback);
		new Thread(soapWsProcessRunnable).start();
	}
	
	/**
	 * Post Http请求上传图片
	 * @param url
	 * @param file
	 * @param callback
	 */
	public static void HttpPostPic(String url,File file,HttpAsyncCallback callback){
		//建立runnable
		HttpPostPic httpRunnable = new HttpPostPic(file,CONNECTION_URL+url,callback);
		// HttpPostPic takes the file first, then the full URL, then the callback, an order that
		// differs from this method's parameters.
		new Thread(httpRunnable).start();
	}
	/**
	 * Get Http请求去获取数据
	 * @param url
	 * @param callback
	 */
	public static void HttpGetData(String url,HttpAsyncCallback callback){
		//建立runnable
		HttpGetRunnable httpRunnable = new HttpGetRunnable(CONNECTION_URL+url, callback);
		// Logged before the thread starts, so the URL shows up even when the request later fails.
		Log.i("请求的url", CONNECTION_URL+url);
		new Thread(httpRunnable).start();
	}
	/**
	 * 
	 * 获取手机Mac地址
	 * @param mContext
	 * @return String    Mac地址，获取不到时为"null"
	 */
	public static String getMacAddress(Context mContext) {
		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// Never returns null: a missing MAC is reported as the four-letter text "null", so callers
		// compare against that string.
		String macStr="null";
		if (wifiInfo.getMacAddress() != null) {
			macStr= wifiInfo.getMacAddress();
		} else {
			macStr= "null";
		}
		return macStr;
	}
	/**
	 * 
	 * 获取手机ip地址
	 * @param useIPv4
	 * @return String    ip地址，获取不到时为空字符串
	 */
	public static String getIPAddress(boolean useIPv4) {
		   String hostIp="";
		   try {
		        // Walks every interface and address in enumeration order and returns the first
		        // non-loopback match of the requested family. No match, or any exception, leaves
		        // the empty string.
		        List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
		        for (NetworkInterface ni : nilist) 
		        {
		            List<InetAddress> ialist = Collections.list(ni.getInetAddresses());
		            for (InetAddress address : ialist){
		                if (!address.isLoopbackAddress())
		                {
		                    // Uppercased before the family check, so IPv6 results come back in
		                    // upper case.
		                    String hostAddress = address.getHostAddress().toUpperCase();
		                    boolean isIPv4 = InetAddressUtils.isIPv4Address(hostAddress);
		                    if (useIPv4) 
		                    {
		                        if (isIPv4) 
		                        return hostAddress;
		                    }
		                    else 
		                    {
		                        if (!isIPv4) 
		                        {
		                            // 去掉IPv6地址中的作用域后缀
		                            int end = hostAddress.indexOf('%');
		                            // Drops the zone suffix: FE80::1%WLAN0 becomes FE80::1, and an
		                            // address without '%' is returned whole.
		                            return end < 0 ? hostAddress : hostAddress.substring(0, end);
		                        }
		                    }
		                }
		            }
		        }
		    } catch (Exception ex) {
		    } 
		   return hostIp;
    }
	/**
	 * 
	 * 唯一ID
	 * @param mContext
	 * @return String    设备ID
	 */
	public static String getUniqueId(Context mContext){
		TelephonyManager tm = 
				   (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		return tm.getDeviceId();
	}
}
