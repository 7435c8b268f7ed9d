/*
 * Centred dialog built from the dialoghongbao layout that exposes its image and text view for the
 * caller to fill. Call createDialog first, since both getters search the content it sets and
 * return null before that. Touching outside closes the dialog.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelix.R;

public class NerDialogHB extends Dialog  {

	
	
	 private Context context = null;  
	  
	    /**
	     * The one-argument constructor applies the popProgressDialog1 style.
	     */
	    public NerDialogHB(Context context) {  
	        super(context,R.style.popProgressDialog1);  
	        this.context = context;  
	    }  
	    public NerDialogHB(Context context, int theme) {  
	        super(context, theme);  
	        this.context = context;  
	    }  
	    
	    
	    /**
	     * Returns this so the caller can chain a getter or show.
	     */
	    public NerDialogHB createDialog() {  
	        setContentView(R.layout.dialoghongbao);  
	        setCanceledOnTouchOutside(true);  
	        Window w = getWindow();  
	        WindowManager.LayoutParams lp = w.getAttributes();  
	        lp.gravity = Gravity.CENTER;  
	        return this;  
	    }  
		
	    /**
	     * Returns the img_hongbao view, or null if createDialog has not run.
	     */
	    public ImageView GetImaheview(){
	    	 ImageView img_hongbao=(ImageView) findViewById(R.id.img_hongbao);
	    	 return img_hongbao;
	    }
	    
	   	
	    public TextView getHongbao(){
	    	TextView tx_hongbao=(TextView) findViewById(R.id.tx_hongbao);
	    	return tx_hongbao;
	    }
	    
	    
	    
	    
	    
	    
	
}
