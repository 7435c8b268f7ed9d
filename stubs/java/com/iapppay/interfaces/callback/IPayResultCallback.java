/* Stand-in for the iapppay SDK's pay result callback that the pay screens implement (no iapppay SDK call is made). */
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
