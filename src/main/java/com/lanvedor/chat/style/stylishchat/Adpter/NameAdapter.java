/*
 * Renders one row per entry of styles and binds each through two package-private hooks: styleText
 * gives the shown string, and content gives the fragment a tap opens. A subclass can override
 * either hook. All rows share the one text field that filter sets, so each call redraws every row
 * instead of narrowing the list. A tap goes to the hosting activity's open, which pushes that
 * fragment onto the back stack.
 */
package com.lanvedor.chat.style.stylishchat.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.chat.style.stylishchat.Fragment.NameFragment;
import com.lanvedor.chat.style.stylishchat.R;
import com.lanvedor.chat.style.stylishchat.StartActivity;

/**
 * One row per style, showing the entered text in that style: style + text + style reversed, as
 * NameFragment shows it. Tapping a row opens that NameFragment over the list.
 */
public class NameAdapter extends RecyclerView.Adapter<NameAdapter.Holder> {
    /**
     * Must be a StartActivity, because a row tap casts it to call open; any other context throws
     * ClassCastException on tap.
     */
    final Context context;
    final String[] styles;
    /**
     * Empty until filter runs, so a style "<(" first shows "<((<".
     */
    String text = "";

    public NameAdapter(Context context, String[] styles) {
        this.context = context;
        this.styles = styles;
    }

    /** Takes the entered text and shows it in every style. */
    public void filter(String text) {
        this.text = text;
        notifyDataSetChanged();
    }

    String styleText(String style) {
        // With style "<(" and text "Bob" this gives "<(Bob(<"; StringBuilder.reverse keeps
        // surrogate pairs together.
        return style + text + new StringBuilder(style).reverse();
    }

    Fragment content(String style) {
        return NameFragment.content(text, style);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_style, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String style = styles[position];
        holder.txtStyle.setText(styleText(style));
        // Set on every bind because holders are reused at other positions, so the captured style
        // always matches this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StartActivity) context).open(content(style));
            }
        });
    }

    @Override
    public int getItemCount() {
        return styles.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView txtStyle;

        Holder(View view) {
            super(view);
            txtStyle = (TextView) view.findViewById(R.id.txtStyleItemId);
        }
    }
}
