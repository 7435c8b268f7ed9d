/*
 * Shows the user's purchase records on a three-page pager ("all", "in progress" and "announced"),
 * with text tabs and underline views highlighted through the same selenum hand-off used by the
 * other paged screens. initEvents also builds a dialog whose list is backed by the detail list
 * through MyExpandableListAdapter1. init reads a set of intent extras and pops a red-envelope
 * dialog when caihongbao is 1 and num is "1". Tapping the envelope shares an invite to WeChat
 * through the Umeng ShareAction, using the title, content and link from those extras. Share
 * results are reported by the toasts in umShareListener.
 */
package com.melmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellelix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.adater.MyExpandableListAdapter1;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JiluJiexiaoFragment;
import com.melmevia.fragment.JiluJinxingFragment;
import com.melmevia.fragment.JiluQuanbuFragment;
import com.melmevia.model.QiShuEntity;
import com.melmevia.util.NerDialog2;
import com.melmevia.util.NerDialogHB;
import com.melmevia.util.ProgressDialog;
import com.melmevia.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 抢宝记录界面
 */

public class QiangbaojiluActivity extends BaseActivity implements View.OnClickListener{

    private TextView quanbu;
    private TextView zhengzaijinxing;
    private TextView yijingjiexiao;
    private NoScrollViewPager vpqiangbaojilu;
    /**
     * Index of the highlighted tab, starting at 0 to match the "all" tab preselected in
     * initEvents.
     */
    int selenum =  0 ;
    private View per1;
    private View per2;
    private View per3;
    private TextView[] tvids;
    private View[] vids;
    private ImageView imgback;
    private NerDialogHB hongbaoDialog;
    /**
     * Intent extras kept for the share: num gates the red-envelope dialog, and the three URL
     * strings supply the share's title, text and link.
     */
    private String num;
    private String url_content;
    private String url_title;
    private String yq_url;
    public NerDialog2 shoppidDialog;
    public MyExpandableListAdapter1 myExpandableListAdapter;
    /**
     * This same list object is handed to the dialog's adapter in initEvents, so the adapter reads
     * whatever entries the list holds.
     */
    public ArrayList<QiShuEntity> detail =  new ArrayList <QiShuEntity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiangbaojilu);
        aInit();
    }

    @Override
    protected void initViews() {
        imgback = (ImageView) findViewById(R.id.img_back);

        per1 = findViewById(R.id.v_per1);
        per2 = findViewById(R.id.v_per2);
        per3 = findViewById(R.id.v_per3);
        vids = new View[]{per1,per2,per3};

        quanbu = (TextView) findViewById(R.id.tx_quanbu);
        zhengzaijinxing = (TextView) findViewById(R.id.tx_jinxing);
        yijingjiexiao = (TextView) findViewById(R.id.tx_yijingjiexiao);

        tvids = new TextView[]{quanbu,zhengzaijinxing,yijingjiexiao};

        vpqiangbaojilu = (NoScrollViewPager) findViewById(R.id.vp_qiangbaojilu);
        vpqiangbaojilu.setCurrentItem(3);
        vpqiangbaojilu.setAdapter(new QiangbaoJiluAdapter(getSupportFragmentManager()));
        vpqiangbaojilu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Moves the highlight from the old index to the new one. For example, going from 1
                // to 0 deselects tvids[1] and hides vids[1], then selects tvids[0] and shows
                // vids[0].
                tvids[selenum].setSelected(false);
                vids[selenum].setVisibility(View.GONE);

                tvids[position].setSelected(true);
                vids[position].setVisibility(View.VISIBLE);

                selenum = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvents() {

        //点击返回键
        imgback.setOnClickListener(this);

        //默认选中全部
        quanbu.setSelected(true);

        //设置文本框的监听
        quanbu.setOnClickListener(this);
        zhengzaijinxing.setOnClickListener(this);
        yijingjiexiao.setOnClickListener(this);



        // The dialog is created once here; its view with id expandableListView is used as a plain
        // ListView and given the adapter over detail.
        shoppidDialog = new NerDialog2(QiangbaojiluActivity.this).createDialog();
        ListView shoppidgv= (ListView) shoppidDialog.getView(R.id.expandableListView);
        myExpandableListAdapter = new MyExpandableListAdapter1(QiangbaojiluActivity.this, detail);
        shoppidgv.setAdapter(myExpandableListAdapter);
        // The dialog's image acts as its close button.
        shoppidDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppidDialog.dismiss();
            }
        });


    }

    @Override
    protected void init() {
        hongbaoDialog = new NerDialogHB(this).createDialog();
        // getIntExtra falls back to 0 when the extra is missing, so the dialog appears only when
        // caihongbao is exactly 1 and num equals "1"; the literal-first equals also copes with a
        // null num.
        int caihongbao = getIntent().getIntExtra("caihongbao",0);
        num = getIntent().getStringExtra("num");
        yq_url = getIntent().getStringExtra("yq_url");
        url_title = getIntent().getStringExtra("url_title");
        url_content = getIntent().getStringExtra("url_content");
             if(caihongbao == 1){
            if ("1".equals(num)) {
                hongbaoDialog.show();
            }
        }
        // The close and share handlers are attached whether or not the dialog was shown.
        hongbaoDialog.GetImaheview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hongbaoDialog.dismiss();
            }
        });
        hongbaoDialog.getHongbao().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the envelope always shares to WeChat through YaoQing.
                YaoQing(SHARE_MEDIA.WEIXIN);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back://退出当前界面
                finish();
                break;
            case R.id.tx_quanbu:
                vpqiangbaojilu.setCurrentItem(0);
                break;
            case R.id.tx_jinxing:
                vpqiangbaojilu.setCurrentItem(1);
                break;
            case R.id.tx_yijingjiexiao:
                vpqiangbaojilu.setCurrentItem(2);
                break;
        }
    }



    /**
     * Same pattern as the other paged screens: positions 0 to 2 each create a fragment through
     * NewIntent(position), and getCount keeps positions in that range.
     */
    class QiangbaoJiluAdapter extends FragmentPagerAdapter{

        public QiangbaoJiluAdapter(FragmentManager fm) {
            super(fm);
        }

        //设置显示的界面
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            switch (position){
                case 0:
                    fragment = new JiluQuanbuFragment().NewIntent(position);
                    break;
                case 1:
                    fragment = new JiluJinxingFragment().NewIntent(position);
                    break;
                case 2:
                    fragment = new JiluJiexiaoFragment().NewIntent(position);
                    break;
            }
            return fragment;
        }

        //设置界面数量
        @Override
        public int getCount() {
            return 3;
        }
    }
    /**
     * Each share outcome (success, failure or cancel) is reported only by a short toast; nothing
     * else changes.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast .makeText(QiangbaojiluActivity.this,  " 分享成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast .makeText(QiangbaojiluActivity.this,  " 分享失败了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast .makeText(QiangbaojiluActivity.this,  " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 邀请
     * @param share_mediadd
     */
    public void YaoQing(SHARE_MEDIA share_mediadd) {
        // The share image is a local drawable, so no network fetch is needed for it.
        UMImage imagelocal = new UMImage(this, R.drawable.zhijiao_launcher);
        // These are static SDK settings, so they also apply to any later share in the process: the
        // tip toast and logging are switched off, and this progress dialog is registered as the
        // SDK's busy indicator.
        Config.IsToastTip = false;
        Log.LOG = false;
        ProgressDialog progressDialog = ProgressDialog.createDialog(this,
                false);
        progressDialog.setMessage("分享中");
        Config.dialog = progressDialog;
        // The share text is url_content followed directly by yq_url with no separator, and yq_url
        // is also the target link; a missing extra is concatenated as the text "null".
        new ShareAction(this)
                .setPlatform(share_mediadd)
                .setCallback(umShareListener)
                .withTitle(url_title)
                .withText(url_content + yq_url)
                .withTargetUrl(yq_url)
                .withMedia(imagelocal)
                .share();
    }
}
