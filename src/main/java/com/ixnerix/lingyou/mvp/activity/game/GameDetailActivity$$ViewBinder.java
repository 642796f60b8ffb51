/*
 * Binds the views of a game-detail screen to fields on the activity and routes its clicks there.
 * bind looks up each view by id in the given source and casts it into the matching field. For
 * clickable views it also adds a debouncing listener that passes the clicked view to
 * target.onViewClicked, which tells the views apart by id. unbind only nulls the fields that bind
 * filled and removes no listener. bind must run after the layout is set, because every lookup here
 * is required.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.view.TextProgressBar;

/**
 * The generic bound lets one binder serve GameDetailActivity and any subclass, and it writes
 * straight into their package-visible fields.
 */
public class GameDetailActivity$$ViewBinder<T extends GameDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // field in that error; castView then throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_game_title, "field 'tv_game_title'");
    target.tv_game_title = finder.castView(view, R.id.tv_game_title, "field 'tv_game_title'");
    view = finder.findRequiredView(source, R.id.tv_game_type, "field 'tv_game_type'");
    target.tv_game_type = finder.castView(view, R.id.tv_game_type, "field 'tv_game_type'");
    view = finder.findRequiredView(source, R.id.tv_game_score, "field 'tv_game_score'");
    target.tv_game_score = finder.castView(view, R.id.tv_game_score, "field 'tv_game_score'");
    view = finder.findRequiredView(source, R.id.tv_game_content, "field 'tv_game_content'");
    target.tv_game_content = finder.castView(view, R.id.tv_game_content, "field 'tv_game_content'");
    view = finder.findRequiredView(source, R.id.iv_game_pic, "field 'iv_game_pic'");
    target.iv_game_pic = finder.castView(view, R.id.iv_game_pic, "field 'iv_game_pic'");
    view = finder.findRequiredView(source, R.id.ll_game_labels, "field 'll_game_labels'");
    target.ll_game_labels = finder.castView(view, R.id.ll_game_labels, "field 'll_game_labels'");
    view = finder.findRequiredView(source, R.id.tv_serviceName, "field 'tv_serviceName'");
    target.tv_serviceName = finder.castView(view, R.id.tv_serviceName, "field 'tv_serviceName'");
    view = finder.findRequiredView(source, R.id.tv_serviceTime, "field 'tv_serviceTime'");
    target.tv_serviceTime = finder.castView(view, R.id.tv_serviceTime, "field 'tv_serviceTime'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_pack_size, "field 'tv_pack_size'");
    target.tv_pack_size = finder.castView(view, R.id.tv_pack_size, "field 'tv_pack_size'");
    // This view is both stored and clickable, so its description names the field and the handler
    // for any lookup error.
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    // The debouncing listener ignores further clicks on any debouncing listener until the main
    // thread runs its posted reset, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_libao, "field 'll_libao' and method 'onViewClicked'");
    target.ll_libao = finder.castView(view, R.id.ll_libao, "field 'll_libao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kaifu, "field 'll_kaifu' and method 'onViewClicked'");
    target.ll_kaifu = finder.castView(view, R.id.ll_kaifu, "field 'll_kaifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    // The progress bar is stored so the activity can draw the download state on it, and it is
    // clickable so onViewClicked can start, pause, resume, install or open the game.
    view = finder.findRequiredView(source, R.id.progressBarWithText, "field 'progressBarWithText' and method 'onViewClicked'");
    target.progressBarWithText = finder.castView(view, R.id.progressBarWithText, "field 'progressBarWithText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_back, tv_score and ll_right get only a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls only the stored fields so the activity stops referencing views; the click listeners stay
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.txt_title = null;
    target.tv_game_title = null;
    target.tv_game_type = null;
    target.tv_game_score = null;
    target.tv_game_content = null;
    target.iv_game_pic = null;
    target.ll_game_labels = null;
    target.tv_serviceName = null;
    target.tv_serviceTime = null;
    target.tv_download = null;
    target.tv_pack_size = null;
    target.tv_collect = null;
    target.ll_libao = null;
    target.ll_kaifu = null;
    target.img_right = null;
    target.progressBarWithText = null;
  }
}
