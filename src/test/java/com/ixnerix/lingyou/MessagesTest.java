/*
 * Robolectric tests of the messages screen, reached by home's message icon after signIn. On the
 * system page, opening a message marks it read, which shows in its text colour after a pull-down
 * refresh, and deleting a row shrinks the list. On the replies tab, the user answers and deletes a
 * reply, and the server's thread is checked directly. The list helper polls until the adapter
 * holds an expected count, which is how every step waits for server loads and deletions.
 */
package com.ixnerix.lingyou;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.home.MessageActivity;
import com.ixnerix.lingyou.mvp.activity.home.MessageDetailsActivity;
import com.ixnerix.lingyou.mvp.fragment.MessageCommentFragment;
import com.ixnerix.lingyou.mvp.fragment.MessageSystemFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: system messages (list, read, delete) and comment replies (list, reply, delete), logged in. */
public class MessagesTest extends StartJobs {

    /**
     * The text colour of a read message, in the ARGB format that color() produces.
     */
    private static final String READ = "#FF999999";

    /** The messages screen, opened by home's message icon. */
    private MessageActivity openMessages() {
        signIn();
        MainTabActivity main = launch();
        click(home(main).findViewById(R.id.iv_message));
        return next(main);
    }

    private static View page(MessageActivity messages, Class<? extends Fragment> cls) {
        // Scans the fragments attached to the activity and uses the first instance of cls. It
        // fails if that page was never created.
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls);
    }

    /** The comment replies page, opened by its tab. */
    private static View replies(MessageActivity messages) {
        TabLayout tabs = messages.findViewById(R.id.tabs);
        // The TabLayout's first child is its tab strip, and child 1 of the strip is the second
        // tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        return page(messages, MessageCommentFragment.class);
    }

    private static RecyclerView list(View page, final int rows) {
        final RecyclerView list = page.findViewById(R.id.rv_RecyclerView);
        // An exact match on the count, so the helper also waits for a deletion or refresh to reach
        // the list.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String color(View row, int id) {
        // %08X keeps the alpha byte, and a negative int prints as its unsigned bits, so opaque
        // 0xFF999999 gives "#FF999999".
        return String.format("#%08X", ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    /** The replies of the server's thread of comment 501 (game 1). */
    private static String thread() {
        // The thread's JSON is turned into a string so tests can search it for reply text.
        return post("gameCommentList", "{\"gameId\":1,\"commentId\":501}").toString();
    }

    @Test
    public void systemMessagesAreReadAndDeletedAndCommentRepliesAnsweredAndDeleted() {
        MessageActivity messages = openMessages();
        assertEquals("消息管理", text(messages.getWindow().getDecorView(), R.id.txt_title));
        View system = page(messages, MessageSystemFragment.class);
        RecyclerView list = list(system, 3);
        View newest = row(list, 0);
        assertEquals(Arrays.asList("2024-05-06", "平台将于本周三凌晨 2:00-4:00 进行维护，届时暂停服务。", "删除"), texts(newest));
        // The newest message starts unread, so its content is not grey.
        assertFalse(READ.equals(color(newest, R.id.tv_content)));

        click(newest.findViewById(R.id.ll_item));
        MessageDetailsActivity details = next(messages);
        View shown = details.getWindow().getDecorView();
        assertEquals("系统维护通知", text(shown, R.id.tv_name));
        assertEquals("2024-05-06 09:30", text(shown, R.id.tv_date));
        // Pending work finishes so the read report reaches the server before returning.
        settle();
        click(details.findViewById(R.id.img_back));
        assertTrue(details.isFinishing());
        // The refresh reloads the list, so the colour reflects the server's read state.
        pullDown(system.findViewById(R.id.sr_SwipeRefreshLayout));
        settle();
        assertEquals(READ, color(row(list, 0), R.id.tv_content));

        // Deleting the middle row leaves the newest and oldest messages in order.
        click(row(list, 1).findViewById(R.id.tv_delete));
        list(system, 2);
        assertEquals("平台将于本周三凌晨 2:00-4:00 进行维护，届时暂停服务。", text(row(list, 0), R.id.tv_content));
        assertEquals("欢迎加入零游！新用户登录即可领取新人红包，海量礼包等你来拿。", text(row(list, 1), R.id.tv_content));

        View comments = replies(messages);
        RecyclerView replies = list(comments, 1);
        assertEquals("江湖过客", text(row(replies, 0), R.id.tv_nickName));
        assertEquals("同感，坐骑特别好看。", text(row(replies, 0), R.id.tv_content));
        click(row(replies, 0).findViewById(R.id.tv_huifu));
        final View box = comments.findViewById(R.id.ll_comment);
        EditText field = comments.findViewById(R.id.et_pinglun);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Tapping reply opens the input box, with a hint naming the player being answered.
        assertEquals("回复玩家江湖过客", field.getHint().toString());
        field.setText("谢谢，一起御剑！");
        click(comments.findViewById(R.id.bt_fabu));
        // The box hides only after the server accepts the reply.
        waitUntil(() -> box.getVisibility() == View.GONE);
        assertTrue(thread().contains("谢谢，一起御剑！"));

        click(row(replies, 0).findViewById(R.id.tv_delete));
        // Deleting the only reply empties the list.
        list(comments, 0);
    }

    @Test
    public void anEmptyReplyIsRefusedAndAFailedOneIsShown() {
        MessageActivity messages = openMessages();
        View comments = replies(messages);
        click(row(list(comments, 1), 0).findViewById(R.id.tv_huifu));
        View box = comments.findViewById(R.id.ll_comment);
        EditText field = comments.findViewById(R.id.et_pinglun);
        String before = thread();

        // Whitespace-only text is refused locally, and the server's thread stays unchanged.
        field.setText("   ");
        click(comments.findViewById(R.id.bt_fabu));
        assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, thread());

        // With the server stopped, the reply fails with a toast and the box stays open so the text
        // can be sent again.
        server.stop();
        field.setText("谢谢");
        click(comments.findViewById(R.id.bt_fabu));
        waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, box.getVisibility());
    }
}
