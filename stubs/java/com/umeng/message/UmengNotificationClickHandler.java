/* Stand-in for the UMeng push SDK's notification click handler (the app only declares a field of this type). */
package com.umeng.message;

public class UmengNotificationClickHandler {
}
