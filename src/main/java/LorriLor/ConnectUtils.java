/*
 * Answers connectivity questions by asking the system ConnectivityManager for the active network
 * on every call, keeping no cached state. isMobile and isWIFI first require isConnected to report
 * a network, then compare the active network's type. isConnected only checks that an active
 * network exists, while isConnected1 also asks whether that network is available.
 */
package LorriLor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectUtils
{

	/**
	 * 判断是否是移动网络
	 * 
	 * @return true:移动网络 false:非移动网络
	 */
	public static boolean isMobile(Context context)
	{
		boolean result = false;
		// isConnected has already fetched the active network, but it is fetched again below and
		// may have changed in between, so null is checked a second time.
		if (isConnected(context))
		{
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = connMgr.getActiveNetworkInfo();
			if (net != null)
				if (net.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					result = true;
				}
		}
		return result;
	}

	/**
	 * 判断是否是WIFI
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWIFI(Context context)
	{
		boolean result = false;
		if (isConnected(context))
		{
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = connMgr.getActiveNetworkInfo();// 获得网络信息
			if (net != null)
				if (ConnectivityManager.TYPE_WIFI == net.getType())
				{
					result = true;
				}
		}
		return result;
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @return true:有网络 false:无网络
	 */
	public static boolean isConnected(Context context)
	{
		boolean result = false;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = connMgr.getActiveNetworkInfo();// 获得网络信息
		if (net != null)
		{
			result = true;// 返回在线
		}
		return result;
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @return true:有网络 false:无网络
	 */
	public static boolean isConnected1(Context context)
	{
		boolean result = false;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = connMgr.getActiveNetworkInfo();// 获得网络信息
		// With no active network the method falls through and returns false; otherwise the result
		// is whatever isAvailable reports.
		if (net == null)
		{
		} else
		{
			return net.isAvailable();
		}
		return result;
	}

}
