/*
 * Shows a topic's comments and also drives a shared comment box, the EditText and send Button
 * passed in through set. Each row shows the avatar, name, date, praise count and body. For replies
 * it also shows the quoted original, and it has reward and praise toggles that call ZMAPI and
 * update the bean and checkbox in place on success. Tapping another user's row points the next
 * send at that comment through commentOthers and replyCommentId. The send button calls addComment,
 * which posts on an IO thread, handles the result on the main thread, and on code "000000"
 * refreshes the host activity. The host's class comes from type, so context must be that activity.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.CommentBean;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.shequ.CommentListPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZTimeUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListAdapter extends BaseRecyclerViewAdapter<CommentListAdapter.ViewHolder, CommentBean> {
    /**
     * 1 means the host is a CommunityTopicDetailsPage; any other value means a CommentListPage.
     * addComment casts context on this basis.
     */
    int type;
    /**
     * The send button and input box come only from set. onBindViewHolder uses both.
     */
    Button shequTopicSendpinglun;
    EditText commentContent;
    /**
     * Set to true only by tapping another user's comment, and back to false once a comment is
     * sent. addComment then sends that comment's id as the reply target. Otherwise it sends 0.
     */
    boolean commentOthers = false;
    /** The comment tapped last; a reply goes to it. */
    long replyCommentId;
    /**
     * Both hosts are assigned only in addComment's success path, by casting context.
     */
    CommunityTopicDetailsPage mDetailsPage;
    CommentListPage mPage;

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_comment_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Must run before any row binds, because onBindViewHolder attaches a listener to
     * shequTopicSendpinglun on every bind.
     */
    public void set(EditText commentContent, Button shequTopicSendpinglun, int type) {
        this.commentContent = commentContent;
        this.shequTopicSendpinglun = shequTopicSendpinglun;
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CommentBean bean = items.get(position);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                .into(holder.topicCommentUserImg);
        holder.topicCommentUerName.setText(bean.createUserName);
        // createDate is formatted by ZTimeUtils.unixTime2Date with a year-month-day pattern.
        holder.topicCommentUerDate.setText(ZTimeUtils.unixTime2Date(bean.createDate, "yyyy年MM月dd日"));
        // The count is turned into a String. setText with a bare int would be read as a string
        // resource id.
        holder.uerStar.setText(bean.pressNum + "");
        // userCommentId 0 marks a top-level comment. Otherwise the body is prefixed with the
        // replied-to user, for example userName "li" and content "ok" give "回复@li:ok", and the
        // quoted original is shown below.
        if (bean.userCommentId == 0) {
            holder.uerComment.setText(bean.content);
            holder.userCommetnReply.setVisibility(View.GONE);
        } else {
            holder.uerComment.setText("回复@" + bean.userName + ":" + bean.content);
            holder.userCommetnReply.setVisibility(View.VISIBLE);
            holder.userCommetnReply.setText("@" + bean.userName + ":" + bean.userCommentContent);
        }
        // CommentListPage.isUserReward is static, so one false value hides the reward box in every
        // row.
        if (!CommentListPage.isUserReward) {
            holder.topicCommentDaShang.setVisibility(View.GONE);
        } else {
            // A rewarded comment shows as selected and takes no taps. Otherwise a tap calls
            // CommentRewardGave with the position captured at this bind.
            if (bean.isReward == 1) {
                holder.topicCommentDaShang.setSelected(true);
                holder.topicCommentDaShang.setClickable(false);
            } else {
                holder.topicCommentDaShang.setSelected(false);
                holder.topicCommentDaShang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommentRewardGave(items, holder.topicCommentDaShang, position);
                    }
                });
            }
        }
        // The same pattern as reward. uerStar is passed along so a successful praise can update
        // the shown count without a rebind.
        if (bean.ispraise == 1) {
            holder.topicCommentZan.setSelected(true);
            holder.topicCommentZan.setClickable(false);
        } else {
            holder.topicCommentZan.setSelected(false);
            holder.topicCommentZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentPraise(items, holder.topicCommentZan, position, holder.uerStar);
                }
            });
        }

        holder.topicCommentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against ZUser.user.userId, so ZUser.user must be set before a row is
                // tapped.
                if( bean.createUserId != ZUser.user.userId) {
                commentContent.setHint("回复@" + bean.createUserName);
                // The box is made focusable and focused before showSoftInput, which opens the
                // keyboard only for a view that has focus.
                commentContent.setFocusable(true);
                commentContent.setFocusableInTouchMode(true);
                commentContent.requestFocus();
                //获取焦点 光标出现
                InputMethodManager imm = (InputMethodManager) commentContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentContent, 0);
                    commentOthers = true;
                    replyCommentId = bean.commentId;
                }else{
                    Toast.makeText(context, "不能评论自己", Toast.LENGTH_SHORT).show();
                    // replyCommentId keeps its old value here. addComment ignores it because
                    // commentOthers is now false.
                    commentOthers = false;
                }
            }
        });
        // Every bind replaces this listener, so the most recently bound row's bean supplies
        // topicId; a reply goes to the comment tapped last.
        shequTopicSendpinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckLoginStatus.checkStatus(context, true, true);
                // Only an empty string is rejected. Text made only of spaces has a nonzero length
                // and is sent.
                if (commentContent.getText().toString().length() == 0) {
                    Toast.makeText(context, "评论内容不能为空！", Toast.LENGTH_SHORT).show();

                } else {
                    addComment(bean.topicId, commentContent.getText().toString(), replyCommentId, items, position);
                }
            }
        });
    }

    /**
     * The commentId argument counts only while reply mode is armed. For example, after tapping
     * comment 42 and then one's own comment, commentOthers is false and 0 is sent as a top-level
     * comment.
     */
    private void addComment(long topicId, String commentContent, long commentId, final List<CommentBean> items, final int position) {
        if (!commentOthers) {
            commentId = 0;
        }
        // The request runs on Schedulers.io(), and the callbacks run on the main thread so they
        // can show toasts and touch views.
        ZMAPI.getZmApi(context).shequTopicPinglun(commentContent, topicId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        // Any failure shows only a generic failure toast. The typed text stays in
                        // the box.
                        Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> result) {
                        // Only code "000000" counts as success. Any other code ends the callback
                        // silently.
                        if ("000000".equals(result.getResultModel().code)) {
                            commentOthers = false;
                            // The detail page only refreshes its comments. The list page path
                            // below also shows a toast, empties and unfocuses the box, and hides
                            // the keyboard.
                            if (type == 1) {
                                mDetailsPage = (CommunityTopicDetailsPage) context;
                                mDetailsPage.refreshpinglun();
                            } else {
                                mPage = (CommentListPage) context;
                                mPage.onRefreshComment();
                                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                CommentListAdapter.this.commentContent.setText("");
                                CommentListAdapter.this.commentContent.clearFocus();
                                //收起键盘
                                InputMethodManager imm = (InputMethodManager) CommentListAdapter.this.commentContent.getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                // This hides the soft keyboard, which was opened by
                                // showSoftInput when a comment row was tapped.
                                imm.hideSoftInputFromWindow(CommentListAdapter.this.commentContent.getWindowToken(), 0);
                            }
                        }
                    }
                });
    }

    /**
     * 打赏
     */
    private void CommentRewardGave(final List<CommentBean> items, final CheckBox checkBox, final int position) {
        // Sends the topicId and commentId of the bean at the position captured when the row was
        // bound.
        ZMAPI.getZmApi(context).shequRewardGave(items.get(position).topicId, items.get(position).commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed reward is only logged. The box stays clickable for another try.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        if ("000000".equals(baseJsonRxCacheResult.getResultModel().code)) {
                            // Setting isReward on the bean keeps the row selected and unclickable
                            // when it is bound again.
                            items.get(position).isReward = 1;
                            checkBox.setSelected(true);
                            checkBox.setClickable(false);
                            Toast.makeText(context, "打赏成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void CommentPraise(final List<CommentBean> items, final CheckBox checkBox, final int position, final TextView userStar) {
        // Sends only the commentId of the bean at the captured position.
        ZMAPI.getZmApi(context).commentpraise(items.get(position).commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        if ("000000".equals(baseJsonRxCacheResult.getResultModel().code)) {
                            checkBox.setSelected(true);
                            checkBox.setClickable(false);
                            // The count goes up locally instead of being fetched again. For
                            // example, pressNum 5 becomes 6 and the row shows "6". ispraise 1
                            // keeps the row locked on rebind.
                            items.get(position).pressNum++;
                            items.get(position).ispraise = 1;
                            userStar.setText(items.get(position).pressNum + "");
                        }
                    }
                });
    }

    /**
     * The two CheckBox fields work as toggles through setSelected and setClickable, not through
     * their checked state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_comment_user_img)
        RoundedImageView topicCommentUserImg;
        @Bind(R.id.topic_comment_uer_name)
        TextView topicCommentUerName;
        @Bind(R.id.topic_comment_da_shang)
        CheckBox topicCommentDaShang;
        @Bind(R.id.topic_comment_uer_date)
        TextView topicCommentUerDate;
        @Bind(R.id.uer_star)
        TextView uerStar;
        @Bind(R.id.topic_comment_zan)
        CheckBox topicCommentZan;
        @Bind(R.id.uer_comment)
        TextView uerComment;
        @Bind(R.id.uer_comment_reply)
        TextView userCommetnReply;
        @Bind(R.id.topic_comment_item)
        LinearLayout topicCommentItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
