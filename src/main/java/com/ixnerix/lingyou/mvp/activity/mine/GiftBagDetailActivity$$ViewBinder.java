/*
 * Wires GiftBagDetailActivity's views through ButterKnife. bind finds each required view by id in
 * source and casts it into the same-named field of the target. tv_lingqu is both stored and given
 * a click listener, while the back button, the game-detail row and the copy button get only
 * listeners. Every listener forwards to the target's single onViewClicked, which tells the views
 * apart by id. unbind nulls the sixteen stored fields but leaves the listeners in place.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class GiftBagDetailActivity$$ViewBinder<T extends GiftBagDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.txt_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_point = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'"), R.id.tv_point, "field 'tv_point'");
    target.iv_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'");
    target.ll_shuoming = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_shuoming, "field 'll_shuoming'"), R.id.ll_shuoming, "field 'll_shuoming'");
    target.tv_gift = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gift, "field 'tv_gift'"), R.id.tv_gift, "field 'tv_gift'");
    target.tv_packAbstract = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_packAbstract, "field 'tv_packAbstract'"), R.id.tv_packAbstract, "field 'tv_packAbstract'");
    target.tv_packMethod = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_packMethod, "field 'tv_packMethod'"), R.id.tv_packMethod, "field 'tv_packMethod'");
    target.tv_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_packNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_packNotice, "field 'tv_packNotice'"), R.id.tv_packNotice, "field 'tv_packNotice'");
    target.tv_packName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_packName, "field 'tv_packName'"), R.id.tv_packName, "field 'tv_packName'");
    // The description names both the field and the method, so an error for a missing tv_lingqu
    // covers both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_lingqu, "field 'tv_lingqu' and method 'onViewClicked'");
    // Casts the view already found instead of looking it up a second time.
    target.tv_lingqu = (TextView) finder.castView(view, R.id.tv_lingqu, "field 'tv_lingqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_card = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card, "field 'tv_card'"), R.id.tv_card, "field 'tv_card'");
    target.ll_packMethod = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_packMethod, "field 'll_packMethod'"), R.id.ll_packMethod, "field 'll_packMethod'");
    target.ll_packNotice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_packNotice, "field 'll_packNotice'"), R.id.ll_packNotice, "field 'll_packNotice'");
    target.ll_card = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_card, "field 'll_card'"), R.id.ll_card, "field 'll_card'");
    // The back button is only wired for clicks and is not kept in a field.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The game-detail row has no field; a click on it opens the game page once details have
    // loaded.
    view = (View) finder.findRequiredView(source, R.id.ll_gameDetail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy button has no field; the copy action reads the code from the loaded model, not from
    // tv_card.
    view = (View) finder.findRequiredView(source, R.id.bt_copy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all sixteen stored fields; the four click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.tv_title = null;
    target.tv_point = null;
    target.iv_pic = null;
    target.ll_shuoming = null;
    target.tv_gift = null;
    target.tv_packAbstract = null;
    target.tv_packMethod = null;
    target.tv_date = null;
    target.tv_packNotice = null;
    target.tv_packName = null;
    target.tv_lingqu = null;
    target.tv_card = null;
    target.ll_packMethod = null;
    target.ll_packNotice = null;
    target.ll_card = null;
  }
}
