/*
 * Shows a goods item's picture list in a ListView backed by PicturedetailsAdapter. The adapter
 * starts without data, and an empty-state placeholder is wired in. init posts the "gid" intent
 * extra; the listener then hands the returned list to the adapter and refreshes it, or shows a
 * long error toast. onStop tells the adapter to stop its image loading before the activity stops.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.adater.PicturedetailsAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.GoodsImagelistEntity;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.VolleyListener;

/**
 * @procedure 商品图片详情
 *
 */

public class Picturedetails extends BaseActivity {

    private PicturedetailsAdapter picturedetailsadapter;
    private ListView picturelist;
    private ImageView mimage;
    private TextView mmessage;
    private TextView mtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturedetails);
        aInit();
    }
    protected void onStop() {
        // Relies on the adapter created in initViews and stops its image downloads before the
        // normal stop handling.
        picturedetailsadapter.ImagestopDown();
        super.onStop();
    }
    @Override
    protected void initViews() {
        picturelist = (ListView) findViewById(R.id.list_picture);

        // The placeholder is inflated without a parent, so it is added to the list's parent at
        // child index 1 to become part of the layout. setEmptyView only switches the visibility of
        // a view that is already attached.
        View inflate = getLayoutInflater().inflate(R.layout.emptyview, null);
        mimage = (ImageView) inflate.findViewById(R.id.iv_image);
        mimage.setImageResource(R.drawable.wushuju);
        mmessage = (TextView) inflate.findViewById(R.id.tv_message);
        mtitle = (TextView) inflate.findViewById(R.id.tv_title);
        ViewGroup rootView = (ViewGroup) picturelist.getParent();
        rootView.addView(inflate, 1);
        mmessage.setText("暂时没有图片");
        mtitle.setText("暂时没有图片显示");
        // While the adapter reports no items, the ListView hides itself and shows this placeholder
        // instead.
        picturelist.setEmptyView(inflate);

        // Null data at first means the placeholder is what shows until the response arrives.
        picturedetailsadapter = new PicturedetailsAdapter(this, null);
        picturelist.setAdapter(picturedetailsadapter);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String gid = intent.getStringExtra("gid");
        HttpGetPost.POST_GoodsImage(this,gid,listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
    VolleyListener listener = new VolleyListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

        }

        @Override
        public void onResponse(String response) {

            GoodsImagelistEntity gson = MyGson.Gson(Picturedetails.this, response,new GoodsImagelistEntity() );
            // The data is used only when parsing succeeded and respCode is "0"; a null result or
            // any other code falls through to the error toast.
            if (gson!=null&&"0".equals(gson.getRespCode())){

                // Replaces the adapter's data with the returned list, then notifies the list so it
                // redraws and the placeholder is hidden once items exist.
                picturedetailsadapter.setmDatas(gson.getGolist());
                picturedetailsadapter.notifyDataSetChanged();

            }else {

                showLongToast("对不起！数据异常！稍后再试！");
            }
        }
    };
}
