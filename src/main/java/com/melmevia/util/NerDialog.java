/*
 * Centred dialog built from the dialog_near layout that exposes its close icon, text views and
 * grid so callers can fill them. Call createDialog before any getter, because the getters look
 * views up by id in the content it sets and return null otherwise. Touching outside closes the
 * dialog.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;

public class NerDialog extends Dialog  {

	
	
	 private Context context = null;  
	  
	    /**
	     * The one-argument constructor applies the popProgressDialog1 style.
	     */
	    public NerDialog(Context context) {  
	        super(context,R.style.popProgressDialog1);  
	        this.context = context;  
	    }  
	    public NerDialog(Context context, int theme) {  
	        super(context, theme);  
	        this.context = context;  
	    }  
	    
	    
	    /**
	     * Returns this so the caller can chain a getter or show.
	     */
	    public NerDialog createDialog() {  
	        setContentView(R.layout.dialog_near);  
	        setCanceledOnTouchOutside(true);  
	        Window w = getWindow();  
	        WindowManager.LayoutParams lp = w.getAttributes();  
	        lp.gravity = Gravity.CENTER;  
	        return this;  
	    }  
	    
	    
	    
	    
	    
	    public ImageView GetImaheview(){
	    	 ImageView iv_finish=(ImageView) findViewById(R.id.iv_finish);
	    	 return iv_finish;
	    }
	    
	    
	    /**
	     * Despite its name, it returns the tv_name TextView rather than setting text; callers set
	     * the text on it.
	     */
	    public TextView setTitle(){
	    	TextView tv_name=(TextView) findViewById(R.id.tv_name);
	    	return tv_name;
	    }
	    public TextView setxian(){
	    	TextView tv_xiang=(TextView) findViewById(R.id.tv_xian);
	    	return tv_xiang;
	    }
	    
	    
	   /**
	    * Returns the gv_oldnaer grid, or null if createDialog has not run.
	    */
	   public GridView getGridview(){
		   GridView gridView=(GridView) findViewById(R.id.gv_oldnaer);
		   return gridView;
	   }
	       
	    
	   
	
}
