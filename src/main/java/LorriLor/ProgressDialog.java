/*
 * A loading dialog whose message is followed by an animated run of one to three dots, and whose
 * back button can cancel an associated AsyncTask. createDialog must run first, because it builds
 * the instance and stores it, the task and the cancel flag in static fields. setMessage then works
 * on that stored instance and starts the dot animation, which reschedules itself every 300 ms
 * while the dialog is showing.
 */
package LorriLor;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import com.example.post_get.R;

public class ProgressDialog extends Dialog 
{

	private static ProgressDialog progressDialog = null;
	private TextView tv_point;
	private static final int MAX_SUFFIX_NUMBER =3;
	private static final char SUFFIX= '.';
	private static AsyncTask mTask;
	private static boolean nonCancelable=false;
	@Override
	public void onBackPressed() {
		// When nonCancelable is set, back presses are ignored entirely; otherwise the stored task
		// is cancelled with interruption before the dialog closes.
		if (!nonCancelable) {
			if(mTask!=null)
			{
				mTask.cancel(true);
			}
			super.onBackPressed();
		}
	}

	public ProgressDialog(Context context) {
		super(context);
	}

	public ProgressDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * 创建进度条
	 * 
	 * @param context
	 * @return
	 */

	public static ProgressDialog createDialog(Context context,AsyncTask task,boolean nonCancel) {
		mTask=task;
		progressDialog = new ProgressDialog(context);
		progressDialog.setContentView(R.layout.progress_dialog);
		progressDialog.setCanceledOnTouchOutside(false);
		//不能取消
		nonCancelable=nonCancel;
		progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		//进度浮在activity中间
		
		return progressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (progressDialog == null) {
			return;
		}
	}

	private static final int CHNAGE_TITLE_DELAYMILLIS = 300;
	private static final int CHANGE_TITLE_WHAT = 0x01;
	private Handler handler  = new Handler()
	{
		private int num = 0;
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case CHANGE_TITLE_WHAT:
				StringBuilder sb= new StringBuilder();
				// num cycles 1, 2, 3, 1 and so on: at 3 it resets to 0 and is then incremented, so
				// the text always shows one to three dots.
				if(num>=MAX_SUFFIX_NUMBER)
				{
					num=0;
				}
				num=num+1;
				for (int i = 0; i < num; i++) {
					sb.append(SUFFIX);
				}
				tv_point.setText(sb.toString());
				//若完成了则不需要再发送这个消息
				if(isShowing())
				{
					//改变完title之后再次发送这个消息
					handler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT, CHNAGE_TITLE_DELAYMILLIS);
				}else
				{
					// Once the dialog is hidden the loop stops, and the count restarts from one
					// the next time it runs.
					num=0;
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 设置提示文字并开始省略号动画
	 * 
	 * @param strMessage
	 * @return
	 */
	public ProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);

		tvMsg.setText(strMessage);
		tv_point=(TextView) findViewById(R.id.tv_point);
		Message msg = Message.obtain();
		msg.what=CHANGE_TITLE_WHAT;
		handler.sendMessage(msg);
		return progressDialog;
	}

}
