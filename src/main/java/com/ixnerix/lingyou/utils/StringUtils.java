/*
 * Small text and view helpers: joining labels, masking names and ID numbers, filtering games by
 * package, placing an icon above text, and copying to the clipboard. The joining, filtering and
 * masking helpers turn null input into an empty string or list.
 */
package com.ixnerix.lingyou.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ixnerix.lingyou.mvp.model.game.GameClassModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目自己的字符串工具 (not blankj's StringUtils).
 */
public class StringUtils {

    /** ["角色","冒险"] -> "角色 冒险"; null -> "". */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // Null and empty items are skipped so that no double spaces appear: ["a", "", "b"]
                // gives "a b".
                if (s == null || s.isEmpty()) {
                    continue;
                }
                // A space goes only between items, never at the start or the end.
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** Puts the drawable above the text. */
    public static void setTextViewPic_Top(Context context, TextView textView, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        if (d != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        // The left, right and bottom drawables are cleared as well.
        textView.setCompoundDrawables(null, d, null, null);
    }

    /** A copy of list without the games whose package is packageName. */
    public static ArrayList<GameClassModel.GamesBean> removeArrayList(ArrayList<GameClassModel.GamesBean> list, String packageName) {
        ArrayList<GameClassModel.GamesBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (GameClassModel.GamesBean bean : list) {
            // A null packageName keeps every game; otherwise games are matched with equals on
            // getAndroidPack.
            if (packageName == null || !packageName.equals(bean.getAndroidPack())) {
                result.add(bean);
            }
        }
        return result;
    }

    /** 张三丰 -> *三丰 (the first character hidden). */
    public static String handleName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        // substring(1) drops the first UTF-16 unit, so a one-character name becomes "*".
        return "*" + name.substring(1);
    }

    /** Keeps the first and last four characters: 1101**********1234. */
    public static String handleIdCard(String idCard) {
        // Strings of eight characters or fewer are returned unmasked, because nothing would lie
        // between the kept ends.
        if (idCard == null || idCard.length() <= 8) {
            return idCard == null ? "" : idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // One star is added per hidden character, so an 18-character ID gets ten stars.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /** 复制到剪贴板 */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The first argument is only the clip's label, not the copied text.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
