/*
 * Plays a fly-to-cart effect: an image is placed on a new transparent full-window layer at the
 * start view's window position, then moved to the end view's position while shrinking to 30% over
 * 600 ms. Each setAnim call stores the context, builds the layer with createAnimLayout and places
 * the image with addViewToAnimLayout. It then starts one AnimationSet whose listener shows the
 * image at the start and hides it at the end. Both helpers read the context field, so it is
 * assigned before either runs.
 */
package com.melmevia.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melmevia.util.CommonAPI;

/**
 * 购物车增加动画
 */
public class AmAddCar {

    /**
     * Set at the start of each setAnim call and read by createAnimLayout and addViewToAnimLayout;
     * it must be an Activity.
     */
    Context context;

    public void setAnim(Context context,final ImageView buyImg, View startview, View endview) {
        this.context = context;
        int[] start_location = new int[2];// 起始位置
        // Window coordinates of the start view's top-left corner; the end point uses the same
        // space, so their difference is the travel distance.
        startview.getLocationInWindow(start_location);
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();//创建动画层
        // buyImg is added to the new layer here, so it must not already have a parent, or
        // ViewGroup.addView throws IllegalStateException.
        anim_mask_layout.addView(buyImg);//把动画小球添加到动画层
        // Returns buyImg itself, now sized and offset to start_location, so view and buyImg are
        // the same object below.
        final View view = addViewToAnimLayout(anim_mask_layout, buyImg, start_location);
        int[] end_location = new int[2];// 结束位置
        endview.getLocationInWindow(end_location);

        // 计算位移
        int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        // For a start at (100, 800) and an end at (900, 100), endX is 800 and endY is -700, so the
        // image travels right and up.
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
                0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0,
                0, endY);
        translateAnimationy.setInterpolator(new LinearInterpolator());
        translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationy.setFillAfter(true);

        // Shrinks to 30% on both axes about the image's top-left corner, the default pivot.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(0);
        animation.setFillAfter(true);

        // false lets each child keep its own LinearInterpolator; the 600 ms duration set below
        // applies to all three, so they run in step.
        AnimationSet set = new AnimationSet(false);
        // The set does not keep its final transform, so the image would return to its start;
        // onAnimationEnd hides it with GONE.
        set.setFillAfter(false);
        set.addAnimation(animation);
        set.addAnimation(translateAnimationy);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                buyImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                buyImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the same steps as setAnim, with the same layer, path, scale and timing.
     */
    public void setAnim1(Context context,final ImageView buyImg, View startview, View endview,int x,int y) {
        this.context = context;
        int[] start_location = new int[2];// 起始位置
        startview.getLocationInWindow(start_location);
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();//创建动画层
        anim_mask_layout.addView(buyImg);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, buyImg, start_location);
        int[] end_location = new int[2];// 结束位置
        endview.getLocationInWindow(end_location);

        // 计算位移
        int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
                0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationy = new TranslateAnimation(0, 0,
                0, endY);
        translateAnimationy.setInterpolator(new LinearInterpolator());
        translateAnimationy.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationy.setFillAfter(true);

        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(0);
        animation.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(animation);
        set.addAnimation(translateAnimationy);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                buyImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                buyImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param vg    动画运行的场景
     * @param view  开始选中的View
     * @param location    开始的位置
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins equal the start view's window coordinates; since the layer fills the decor view,
        // this puts the image over the start view.
        lp.leftMargin = x;
        lp.topMargin = y;
        // Width and height both take the value CommonAPI.dip2px returns for 40, giving a square
        // image whatever its source size.
        int weith = CommonAPI.dip2px(context, 40);
        lp.width = weith;
        lp.height = weith;
        view.setLayoutParams(lp);
        return view;

    }

    /**
     * Replaced on each setAnim call by the layer createAnimLayout returns.
     */
    private ViewGroup anim_mask_layout;

    /**
     *  创建动画layout
     */
    private ViewGroup createAnimLayout() {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        // Attached to the window's decor view, so the layer spans the whole window above the
        // activity content.
        rootView.addView(animLayout);
        return animLayout;

    }
}
