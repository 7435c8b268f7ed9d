/*
 * Binds picture entries into full-width image rows. getView reuses a row view that carries a
 * holder tag, starts the image load through ImageUtils into the row's ImageView, and sizes that
 * view from the entry's stored height and width. setImageHorW is the single sizing step: it sets
 * the view's width to the screen width minus 10 dp and derives the height from a height-to-width
 * ratio. The load listener can also size a view, this time from the loaded bitmap's real pixel
 * size, and uses the al list of URIs to act only once for each image.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mellelix.R;
import com.melmevia.base.BaseEntity;
import com.melmevia.base.BaseObjectListAdapter;
import com.melmevia.model.TuWenEntity;
import com.melmevia.util.CommonAPI;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 图文单页
 */
public class PicturedetailsAdapter extends BaseObjectListAdapter {
	/**
	 * Image URIs that onLoadingComplete has already applied, so a later completion for the same
	 * URI does not replace the view's background or resize it again.
	 */
	ArrayList<String> al=new ArrayList<String>();
	public PicturedetailsAdapter(Context context,
			ArrayList<? extends BaseEntity> datas) {
		super(context, datas);
	}
	/**
	 * 图片
	 */
	private ImageLoader loadingImage;
	/**
	 * Holds the loader returned for the row most recently bound in getView, so each call
	 * overwrites it.
	 */
	private ImageLoader loadImage1;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler hoder;
		// With no recycled row, inflate one and cache its ImageView in a holder tag; a recycled
		// row reuses the tagged holder and skips findViewById.
		if(convertView==null){
			hoder=new ViewHoler();
			convertView=mInflater.inflate(R.layout.picturedetails_item, null);
			hoder.imghuode=(ImageView) convertView.findViewById(R.id.picturedetails);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoler) convertView.getTag();
		}
		TuWenEntity tuwen=(TuWenEntity) getItem(position);
		loadImage1 = ImageUtils.loadingImage(mContext,
				tuwen.getPic_url(), hoder.imghuode, false);
		// Example: heights "600" and width "400" give a ratio of 1.5, so the row is 1.5 times as
		// tall as it is wide. Float division by a zero width gives Infinity or NaN rather than
		// throwing.
		float heights=CommonAPI.tofloat(tuwen.getHeights());
		float width=CommonAPI.tofloat(tuwen.getWidth());
		setImageHorW(hoder.imghuode, heights/width);
		return convertView;
	}
	ImageLoadingListener load = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @SuppressLint("NewApi")
		@Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only the first completion for each URI moves the bitmap into the background and
            // resizes the view; later ones leave the view as it is.
            if (!al.contains(imageUri)) {
                Drawable do1= new BitmapDrawable(loadedImage); 
                view.setBackground(do1);
                ((ImageView) view).setImageBitmap(null);//图片设置为空
                float width = (float) loadedImage.getWidth();
                
                float heig = (float) loadedImage.getHeight();            
                // Example: a 800 by 1200 pixel bitmap gives 1200 / 800 = 1.5.
                float httt=heig/width;//获取图片的高和根宽的比例
                setImageHorW((ImageView) view,httt);//更具图片的宽和高度修改imageview的高度和宽度
                al.add(imageUri);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };
    /**
	 * 修改图片的大小
	 * @param iv      要改的imageview
	 * @param httt     图片的高和宽的比例
	 */
	public void setImageHorW(ImageView iv,float httt){		
		 //给imageView 设置宽和高
		int widthPixels=ScreenUtils.getScreenWitdh(mContext)-CommonAPI.dip2px(mContext, 10);
         
         // Example: if the screen is 1080 px wide and 10 dp converts to 30 px, the width is 1050
         // and a ratio of 1.5 gives a height of 1575.
         ViewGroup.LayoutParams lapp = iv.getLayoutParams();
         lapp.width = (int) (widthPixels);
         lapp.height =(int) (widthPixels * httt);
         // FIT_XY stretches the image to exactly these bounds, so the ratio passed in decides the
         // shape that is drawn.
         iv.setScaleType(ImageView.ScaleType.FIT_XY);
         iv.setMaxWidth((int) (widthPixels));
         iv.setMaxHeight((int) (widthPixels*50));         
         iv.setLayoutParams(lapp);
	}
	static class ViewHoler{
		ImageView imghuode;
	}
	/**
	 * Stops whatever loader is held in loadingImage. When that field is null, this does nothing.
	 */
	public void ImagestopDown() {
	        // 取消图片的异步下载
	        if (loadingImage != null)
	        	loadingImage.stop();
	 
	}
}
