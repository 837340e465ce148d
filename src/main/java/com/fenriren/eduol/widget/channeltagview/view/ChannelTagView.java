/*
 * Keeps its own copies of the added channels and the not-added groups, and rebuilds every child
 * view from them in render() after each change. Taps, long presses and remove marks edit those
 * lists directly, tell the listeners, then re-render. picked holds the index of the added channel
 * chosen for a move, or -1. Listener positions are indexes as the lists stood at render time:
 * added indexes for added channels, and one running count across all groups for the rest.
 */
package com.fenriren.eduol.widget.channeltagview.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.channeltagview.bean.ChannelItem;
import com.fenriren.eduol.widget.channeltagview.bean.GroupItem;
import com.fenriren.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.fenriren.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.fenriren.eduol.widget.channeltagview.listener.UserActionListener;

import java.util.ArrayList;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

/**
 * Channel chooser: the added channels on top, the others below by group, four to a row. Tapping
 * a not-added channel adds it; in edit mode an added channel's "×" takes it back to its group
 * (never the last one). A long press picks an added channel and the next tap on another added
 * channel moves it there. "完成" ends the choice. Every channel text is a BGABadgeTextView with id
 * item_tv, inside the view handed to the listeners.
 */
public class ChannelTagView extends LinearLayout {
    /**
     * Cells per row; fill() pads rows that are shorter than this.
     */
    private static final int COLUMNS = 4;

    /**
     * During each render, every cell's text is offered here: when a show method returns true, the
     * matching handle method gets the text to put a badge on.
     */
    public interface RedDotRemainderListener {
        boolean showAddedChannelBadge(BGABadgeTextView textView, int index);

        void handleAddedChannelReddot(BGABadgeTextView textView, int index);

        boolean showUnAddedChannelBadge(BGABadgeTextView textView, int index);

        void handleUnAddedChannelReddot(BGABadgeTextView textView, int index);

        void OnDragDismiss(BGABadgeTextView textView, int index);
    }

    private final ArrayList<ChannelItem> added = new ArrayList<>();
    private final ArrayList<GroupItem> groups = new ArrayList<>();
    /**
     * When true, added channels get a "×" remove mark; read only during render.
     */
    private boolean editable;
    /**
     * Index in added of the long-pressed channel awaiting a move, or -1; each list change resets
     * it so it never points at a shifted item.
     */
    private int picked = -1;
    private RedDotRemainderListener redDot;
    private OnChannelItemClicklistener clickListener;
    private UserActionListener userActionListener;
    private OnPopItemClickListener popListener;

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Animate channels moving between the sections. */
    public void showPahtAnim(boolean show) {
        // A LayoutTransition animates children being added and removed, which render() does on
        // every change; null turns the animation off.
        setLayoutTransition(show ? new LayoutTransition() : null);
    }

    /**
     * Shows copies of the given lists; the listeners tell the caller each change.
     */
    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedGroups, boolean editable,
                             RedDotRemainderListener listener) {
        // Copies, so taps never change the caller's lists; groups are copied one level deep, so
        // the ChannelItem objects themselves are shared.
        added.clear();
        added.addAll(addedChannels);
        groups.clear();
        for (GroupItem g : unAddedGroups) {
            GroupItem copy = new GroupItem();
            copy.category = g.category;
            copy.channelItems.addAll(g.channelItems);
            groups.add(copy);
        }
        this.editable = editable;
        redDot = listener;
        // Click code reads the listener fields when it runs, so click listeners set after this
        // still work; redDot, though, is only consulted during a render.
        render();
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        clickListener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        userActionListener = listener;
    }

    public void setBackFinishListener(OnPopItemClickListener listener) {
        popListener = listener;
    }

    /**
     * Removes and rebuilds all children: header, added rows, then each group's title and rows. The
     * indexes captured by the cells are valid only until the next render, so every list change
     * ends by calling this.
     */
    private void render() {
        removeAllViews();
        LinearLayout head = new LinearLayout(getContext());
        head.addView(title("我的专业"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView done = title("完成");
        done.setOnClickListener(v -> {
            if (popListener != null) {
                popListener.BackFinish();
            }
        });
        head.addView(done);
        addView(head);
        LinearLayout row = null;
        for (int i = 0; i < added.size(); i++) {
            // Starts a new row at every COLUMNS-th item: with 6 added channels, rows hold indexes
            // 0-3 and 4-5.
            row = i % COLUMNS == 0 ? newRow() : row;
            row.addView(addedItem(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // row is still null when nothing is added, and fill then does nothing.
        fill(row, added.size());
        // Running index across all groups: with groups of 3 and 2 channels, the second group's
        // channels get 3 and 4.
        int flat = 0;
        for (GroupItem group : groups) {
            addView(title(group.category));
            // Reset so a group never continues the previous group's last row.
            row = null;
            for (int j = 0; j < group.channelItems.size(); j++, flat++) {
                row = j % COLUMNS == 0 ? newRow() : row;
                row.addView(unAddedItem(group, j, flat), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            fill(row, group.channelItems.size());
        }
    }

    private TextView title(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = dp(10);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    /** Keeps the columns of a short last row. */
    private void fill(LinearLayout row, int count) {
        // Adds blank weight-1 views so a short row keeps equal cell widths: 6 items give 6 % 4 =
        // 2, so two fillers are added; a full row (remainder 0) or a null row gets none.
        for (int i = count % COLUMNS; row != null && i > 0 && i < COLUMNS; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
        }
    }

    /**
     * The text gets id item_tv so the builders below find it with findViewById; highlight marks
     * the picked channel.
     */
    private FrameLayout cell(ChannelItem item, boolean highlight) {
        FrameLayout cell = new FrameLayout(getContext());
        int pad = dp(5);
        cell.setPadding(pad, pad, pad, pad);
        BGABadgeTextView text = new BGABadgeTextView(getContext());
        text.setId(R.id.item_tv);
        text.setText(item.title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setPadding(pad, dp(8), pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        // Light blue for the picked channel, light grey otherwise.
        bg.setColor(highlight ? 0xFFD6E2FF : 0xFFF4F5F7);
        text.setBackground(bg);
        cell.addView(text);
        return cell;
    }

    private View addedItem(int index) {
        FrameLayout cell = cell(added.get(index), index == picked);
        BGABadgeTextView text = cell.findViewById(R.id.item_tv);
        text.setOnClickListener(v -> {
            // Second tap of a move: the picked channel is taken out and reinserted at this index.
            // With [A,B,C,D], picked 0 and a tap on 2, removing A gives [B,C,D] and inserting at 2
            // gives [B,C,A,D].
            if (picked >= 0 && picked != index) {
                int from = picked;
                picked = -1;
                added.add(index, added.remove(from));
                if (userActionListener != null) {
                    // The listener gets a copy, so later edits do not change the list it holds.
                    userActionListener.onMoved(from, index, new ArrayList<>(added));
                }
                render();
            } else {
                // A tap on the picked channel itself, or with nothing picked, cancels any pick and
                // reports a plain click; it re-renders only to clear a highlight.
                boolean wasPicked = picked >= 0;
                picked = -1;
                if (clickListener != null) {
                    clickListener.onAddedChannelItemClick(cell, index);
                }
                if (wasPicked) {
                    render();
                }
            }
        });
        // Picks this channel and re-renders to highlight it; returning true stops a click from
        // also firing.
        text.setOnLongClickListener(v -> {
            picked = index;
            render();
            return true;
        });
        if (editable) {
            TextView remove = new TextView(getContext());
            remove.setText("×");
            remove.setTextColor(0xFF999999);
            remove.setOnClickListener(v -> remove(cell, index));
            // 16dp mark in the cell's top-end corner.
            cell.addView(remove, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END));
        }
        if (redDot != null && redDot.showAddedChannelBadge(text, index)) {
            redDot.handleAddedChannelReddot(text, index);
        }
        return cell;
    }

    private void remove(View cell, int index) {
        // Never leaves the added list empty: with one channel left, the pop listener is told
        // instead and nothing changes.
        if (added.size() <= 1) {
            if (popListener != null) {
                popListener.LastItemToast();
            }
            return;
        }
        if (clickListener != null) {
            // Told before the list changes, so index still names the channel being removed.
            clickListener.onItemDrawableClickListener(cell, index);
        }
        ChannelItem item = added.remove(index);
        picked = -1;
        GroupItem home = null;
        // No break, so if several groups share the category the last one wins; a null category
        // never matches, so such a channel goes to a new group.
        for (GroupItem g : groups) {
            if (g.category != null && g.category.equals(item.category)) {
                home = g;
            }
        }
        // An unknown category gets a new group appended after the others.
        if (home == null) {
            home = new GroupItem();
            home.category = item.category;
            groups.add(home);
        }
        // The channel returns to the end of its group, not to its old place.
        home.addChanelItem(item);
        render();
    }

    private View unAddedItem(GroupItem group, int index, int flat) {
        FrameLayout cell = cell(group.channelItems.get(index), false);
        BGABadgeTextView text = cell.findViewById(R.id.item_tv);
        text.setOnClickListener(v -> {
            if (clickListener != null) {
                // Told first, with the running index across groups; the channel then moves to the
                // end of added, and a group emptied this way stays, showing only its title.
                clickListener.onUnAddedChannelItemClick(cell, flat);
            }
            added.add(group.channelItems.remove(index));
            // Drops any pending move.
            picked = -1;
            render();
        });
        if (redDot != null && redDot.showUnAddedChannelBadge(text, flat)) {
            redDot.handleUnAddedChannelReddot(text, flat);
        }
        return cell;
    }

    private int dp(int dp) {
        // Truncates: 5dp at density 2.75 gives 13px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
