package com.ixnerix.lingyou.mvp.model.home;

import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import java.util.List;

/**
 * Answer of commentList: one page of replies to the user's comments.
 */
public class MessageCommentModel {

    private List<CommentModel> list;

    public List<CommentModel> getList() {
        return list;
    }
}
