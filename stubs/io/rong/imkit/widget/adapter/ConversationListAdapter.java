/*
 * Stand-in for Rong IM's kit (io.rong.imkit), which no registry serves: the rows of the
 * conversation list (built in code): the name from the user or group info cache, the summary of
 * the latest message, the unread count, and a tint for conversations set to top.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Conversation> conversations = new ArrayList<Conversation>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The cached user or group name of a conversation, else its target id. */
    public String getName(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) name = group.getName();
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) name = user.getName();
        }
        return name != null ? name : conversation.getTargetId();
    }

    /** A message's summary: its template's, or the text of a text message. */
    @SuppressWarnings("unchecked")
    private static CharSequence summary(MessageContent content) {
        if (content == null) return "";
        IContainerItemProvider.MessageProvider template = RongIM.getInstance().getMessageTemplate(content.getClass());
        if (template != null) return template.getContentSummary(content);
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }

    private static class Holder {
        TextView name;
        TextView summary;
        TextView unread;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            Context ui = parent.getContext();
            LinearLayout row = new LinearLayout(ui);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            LinearLayout texts = new LinearLayout(ui);
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder = new Holder();
            holder.name = text(ui, 16, Color.parseColor("#333333"));
            holder.name.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(holder.name);
            holder.summary = text(ui, 14, Color.parseColor("#888888"));
            texts.addView(holder.summary);
            holder.unread = text(ui, 12, Color.WHITE);
            holder.unread.setGravity(Gravity.CENTER);
            holder.unread.setMinWidth(dp(20));
            holder.unread.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#E53935"));
            badge.setCornerRadius(dp(10));
            holder.unread.setBackgroundDrawable(badge);
            row.addView(holder.unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(20)));
            row.setTag(holder);
            convertView = row;
        }
        holder = (Holder) convertView.getTag();
        Conversation conversation = getItem(position);
        holder.name.setText(getName(conversation));
        holder.summary.setText(summary(conversation.getLatestMessage()));
        int unread = conversation.getUnreadMessageCount();
        holder.unread.setText(String.valueOf(unread));
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        convertView.setBackgroundColor(conversation.isTop() ? Color.parseColor("#FFF3E0") : Color.WHITE);
        return convertView;
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
