/*
 * Shows one styled version of a name and lets the user copy or send it. The factory content stores
 * the text and style in the arguments Bundle. onCreateView reads them back and wraps the text
 * between the style and its mirror. It then wires three buttons, found through a Holder, to
 * clickOnCopy and shareOnly, each passing the same built string.
 */
package com.lanvedor.chat.style.stylishchat.Fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanvedor.chat.style.stylishchat.R;

public class NameFragment extends Fragment {

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.name_fragment,container,false);
        Holder holder = new Holder(view);
        view.setTag(holder);

        // The keys match those written by content, so the fragment is expected to be created
        // through that factory.
        final String text = getArguments().getString("text");
        final String style = getArguments().getString("style");
        // The style is mirrored after the text. Style "ab" and text "Ann" give "ab" + "Ann" + "ba"
        // = "abAnnba". StringBuilder.reverse keeps surrogate pairs together, so an emoji in the
        // style stays whole.
        final StringBuilder rev_style = new StringBuilder(style);
        final String styleText = style+text+rev_style.reverse().toString();
        holder.txtNameStyle.setText(styleText);

        holder.copyStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnCopy(styleText);
            }
        });

        holder.whatsAppStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnly(true,styleText);
            }
        });

        holder.moreShareStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnly(false,styleText);
            }
        });

        return view;
    }

    /**
     * Looks up the four views once and keeps them together; it is also stored as the root view's
     * tag.
     */
    private class Holder {
        TextView txtNameStyle;
        TextView copyStyle;
        TextView whatsAppStyle;
        TextView moreShareStyle;

        public Holder(View view) {

            txtNameStyle = (TextView) view.findViewById(R.id.txtNameStyleId);
            copyStyle = (TextView) view.findViewById(R.id.copyStyleId);
            whatsAppStyle = (TextView) view.findViewById(R.id.whatsAppStyleId);
            moreShareStyle = (TextView) view.findViewById(R.id.moreShareStyleId);

        }
    }

    /**
     * Puts text and style in the arguments Bundle, which the system restores when it recreates the
     * fragment, unlike constructor fields.
     */
    public static NameFragment content(String text, String style){
        NameFragment fragment = new NameFragment();

        Bundle bundle = new Bundle();
        bundle.putString("text",text);
        bundle.putString("style",style);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Replaces the clipboard's content with the string as plain text labelled "text", then shows a
     * short toast. The fragment must be attached to an activity here.
     */
    public void clickOnCopy(String textTocopy){
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text",textTocopy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(),"Coppy..",Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the string as a plain-text ACTION_SEND. With true, the intent is bound to one package;
     * if nothing there handles it, the exception is caught and a toast is shown. With false, the
     * system chooser titled "share via" lists every matching app.
     */
    public void shareOnly(boolean isWhatsAppInclude,String style_text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, style_text);
        if(isWhatsAppInclude){
            try {
                sendIntent.setPackage("com.chat");
                getActivity().startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getActivity(),"Whatsapp Not Installed/Disable.",Toast.LENGTH_SHORT).show();
            }
        }else{
            getActivity().startActivity(Intent.createChooser(sendIntent, "share via"));
        }
    }
}
