/*
 * Callback pair that receives either a request's result string or an exception message.
 */
package LorriLor;

/**
 * 请求结果回调
 * */

public interface RequestListener {

	public void responseResult(String result);

	public void responseException(String exception);
}
