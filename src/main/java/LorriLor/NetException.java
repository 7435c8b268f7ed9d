/*
 * Wraps a network failure with a user-facing Chinese message chosen by the type of the wrapped
 * exception.
 */
package LorriLor;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class NetException extends Exception {
	/**
	 * 有网或无网，网络异常捕获
	 */
	private static final long serialVersionUID = -186398609309963910L;
	private Exception e;
	private String message;
	public NetException(Exception e ,String message) {
		super(message);
		this.e = e;
		this.message=message;
		// When a cause is given, its class replaces the passed message: the first matching
		// instanceof branch wins, and any unlisted type gets 网络异常. With a null cause, the passed
		// message is kept.
		if( e!=null ){
			if (e instanceof ClientProtocolException) {
				this.message= "亲、请检查您的网络设置";
			} else if (e instanceof SocketTimeoutException) {
				this.message= "亲、读取服务器数据超时拉";
			} else if (e instanceof ConnectTimeoutException) {
				this.message= "亲、您的网络好像不给力呦";
			} else if (e instanceof HttpHostConnectException) {
				this.message= "服务器不给力呦";
			}  else if (e instanceof SocketException) {
				this.message= "亲、网络好像不给力 呦";
			} else if (e instanceof HttpHostConnectException){
				this.message = "亲、网络好像不给力 呦";
			} else {
				this.message= "网络异常";
			}
		}

	}


	public Exception getE() {
		return e;
	}
	public void setE(Exception e) {
		this.e = e;
	}

	@Override
	public String getMessage() {
		// A null message can occur only with a null cause and null text, or after
		// setMessage(null); it is replaced by a generic default when read.
		if(message==null) message="网络请求异常"; 
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

}
