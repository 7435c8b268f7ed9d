/*
 * Turns an Apache HttpClient response into one value: the UTF-8 body text for status 200, or a
 * Chinese error message ending in "Error-Code" and the numeric status for anything else.
 */
package LorriLor;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public class HttpStatus_Code {
	/**
	 * 对HttpStatus_Code进行相应的判断
	 * 
	 * @param response
	 *            请求队列返回结果
	 * @return
	 */
	public static Object GetResult(HttpResponse response) {
		Object result = null;
		// 检查请求码，根据请求码返回相应的提示
		int sCode = response.getStatusLine().getStatusCode();
		try {
			// Only the 200 case reads the entity, and every other status, listed or not, yields a
			// message string; for example, 404 gives 找不到服务器Error-Code 404, while 418 falls to the
			// default text.
			switch (sCode) {
			case HttpStatus.SC_OK:
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				break;
			case HttpStatus.SC_MOVED_PERMANENTLY:
				result = "服务器错误Error-Code " + sCode;
				break;
			case HttpStatus.SC_MOVED_TEMPORARILY:
				result = "服务器错误Error-Code " + sCode;
				break;
			case HttpStatus.SC_BAD_REQUEST:
				result = "请求参数错误Error-Code " + sCode;
				break;
			case HttpStatus.SC_FORBIDDEN:
				result = "服务器禁止访问Error-Code " + sCode;
				break;
			case HttpStatus.SC_NOT_FOUND:
				result = "找不到服务器Error-Code " + sCode;
				break;
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				result = "内部服务器错误Error-Code " + sCode;
				break;
			case HttpStatus.SC_BAD_GATEWAY:
				result = "服务器网关错误Error-Code " + sCode;
				break;
			case HttpStatus.SC_SERVICE_UNAVAILABLE:
				result = "服务器维护中Error-Code " + sCode;
				break;
			case HttpStatus.SC_GATEWAY_TIMEOUT:
				result = "服务器网关超时Error-Code " + sCode;
				break;
			default:
				result = "服务器错误Error-Code " + sCode;
				break;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
