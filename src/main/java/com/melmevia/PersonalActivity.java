/*
 * Shows a user's profile header (name, level and avatar) above a three-page ViewPager of record
 * lists, all for the user whose id arrives in the "uid" intent extra. The header is filled
 * asynchronously: init posts the uid and the VolleyListener field parses the reply into
 * MoUserInfor. Tab labels and their indicator views sit in two parallel arrays indexed by page
 * position. A tab click only sets the pager's page, and the page-change listener moves the
 * highlight from the index in selenum to the new page. Both arrays must therefore stay in page
 * order 0 to 2, matching the adapter.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mellelix.R;
import com.melmevia.Interface.MyGson;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.GetGoodsFragment;
import com.melmevia.fragment.MoSaidanFragment;
import com.melmevia.fragment.RobRecodesFragment;
import com.melmevia.model.MoUserInfor;
import com.melmevia.net.HttpGetPost;
import com.melmevia.util.ImageUtils;
import com.melmevia.util.ToastUtil;
import com.melmevia.util.VolleyListener;
import com.melmevia.view.CircleImageView;

public class PersonalActivity extends BaseActivity{

    private TextView mrobrecodes;
    private TextView mgetgoods;
    private TextView mbasksingle;
    private ViewPager mpersonal;
    /**
     * Id of the user being shown, taken from the intent in init and sent with the profile request.
     */
    public String uid;
    private CircleImageView userphoto;
    private TextView chenghao;
    private TextView dengji_name;
    private ImageView imgback;
    /**
     * Index of the currently highlighted tab; starts at 0 to match the first label being
     * preselected in initViews.
     */
    int selenum =  0 ;
    private View per1;
    private View per2;
    private View per3;
    /**
     * Underline views per page, kept in the same order as tvids so that one index addresses both.
     */
    private View[] vids;
    private TextView[] tvids;
    public String uphoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        aInit();
    }

    @Override
    protected void initViews() {

        per1 = findViewById(R.id.v_per1);
        per2 = findViewById(R.id.v_per2);
        per3 = findViewById(R.id.v_per3);
        vids = new View[]{per1,per2,per3};

        mrobrecodes = (TextView) findViewById(R.id.tv_robrecodes);
        // The first tab is marked selected by hand because onPageSelected only clears the previous
        // index stored in selenum and never sets the initial state.
        mrobrecodes.setSelected(true);
        mgetgoods = (TextView) findViewById(R.id.tv_getgoods);
        mbasksingle = (TextView) findViewById(R.id.tv_basksingle);
        userphoto = (CircleImageView) findViewById(R.id.userphoto);
        chenghao = (TextView) findViewById(R.id.chenghao);
        dengji_name = (TextView) findViewById(R.id.tx_dengji);
        imgback = (ImageView) findViewById(R.id.img_back);

        tvids = new TextView[]{mrobrecodes,mgetgoods,mbasksingle};

        mpersonal = (ViewPager) findViewById(R.id.vp_personal);
        mpersonal.setAdapter(new PersonalVPAdapter(getSupportFragmentManager()));
        mpersonal.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Clears the old tab before marking the new one. For example, going from page 0 to
                // page 2 deselects tvids[0] and hides vids[0], then selects tvids[2], shows
                // vids[2] and stores 2. If position equals selenum, the tab is switched off and on
                // again with no net change.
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
        mrobrecodes.setOnClickListener(this);
        mgetgoods.setOnClickListener(this);
        mbasksingle.setOnClickListener(this);
        imgback.setOnClickListener(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // The uid is read before the request is sent, because the listener has no other way to
        // know which user it is loading.
        uid = intent.getStringExtra("uid").toString();
        HttpGetPost.POST_MOUSERINFOR(this, uid, mouserinforlistener);
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to a fixed page index; the highlight change happens in the page-change
        // listener, not here.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_robrecodes:
                mpersonal.setCurrentItem(0);
                break;
            case R.id.tv_getgoods:
                mpersonal.setCurrentItem(1);
                break;
            case R.id.tv_basksingle:
                mpersonal.setCurrentItem(2);
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * only when no fragment exists yet for that position.
     */
    class PersonalVPAdapter extends FragmentPagerAdapter {

        public PersonalVPAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            // Positions 0, 1 and 2 each build their fragment through NewIntent with the position;
            // any other position would return null, but getCount limits positions to these three.
            switch (position){
                case 0:
                    fragment = new RobRecodesFragment().NewIntent(position);
                    break;
                case 1:
                    fragment = new GetGoodsFragment().NewIntent(position);
                    break;
                case 2:
                    fragment = new MoSaidanFragment().NewIntent(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
    VolleyListener mouserinforlistener = new VolleyListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

        }

        @Override
        public void onResponse(String response) {
            MoUserInfor moinfor = MyGson.Gson(PersonalActivity.this, response, new MoUserInfor());

            if (moinfor != null) {
                // A respCode of "0" means success; writing the literal first avoids an exception
                // when respCode is null.
                if ("0".equals(moinfor.getRespCode())) {
                    chenghao.setText(moinfor.getUser().getUsername());
                    String tx_dengji = moinfor.getUser().getDengji_groupid();
                    // A null or empty level shows "未知" ("unknown"); otherwise the level gets a
                    // "LV" prefix, so "3" becomes "LV3".
                    if (TextUtils.isEmpty(tx_dengji)){
                        dengji_name.setText("未知");
                    }else {
                        dengji_name.setText("LV" + tx_dengji);
                    }
                    ImageUtils.loadImage1(PersonalActivity.this, moinfor.getUser().getImg(),userphoto,false);
                }else{
                    // Any other response code shows the server's own message as a toast.
                    ToastUtil.showToast(PersonalActivity.this,moinfor.getRespMsg());

                }
            } else {
                // A null result from the parser leaves the header unchanged and shows a generic
                // data-error toast.
                ToastUtil.showToast(PersonalActivity.this,"数据异常！");
            }
        }
    };
}
