/*
 * Turns typed text into large text art: for each character, ConvertListener reads a pattern file
 * from the app assets, swaps every "*" in it for the emoji field's text, and appends the result to
 * the output field. onCreateView binds the views and attaches one listener per control, and the
 * listener classes share only these view fields. Clear, copy and share all act on the output
 * field, so copy and share refuse to run while it is empty. The back image hands control to the
 * host activity's back handling.
 */
package com.lanvedor.chat.style.stylishchat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

public class FragmentEmoji extends Fragment {
  Button clearButton;
  Button convertButton;
  EditText convertedText;
  Button copyButton;
  /**
   * Its current text replaces every "*" in each pattern, so an empty field strips the marks out of
   * the pattern.
   */
  EditText emojiText;
  EditText inputText;
  Button shareButton;
  ImageView txtEmojiBackId;

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View inflate = layoutInflater.inflate(R.layout.fragment_emoji, viewGroup, false);
    this.inputText = (EditText) inflate.findViewById(R.id.inputText_tools);
    this.emojiText = (EditText) inflate.findViewById(R.id.emojeeTxt_tools);
    this.convertedText = (EditText) inflate.findViewById(R.id.convertedEmoj_tools);
    this.convertButton = (Button) inflate.findViewById(R.id.convertEmojee_tools);
    this.copyButton = (Button) inflate.findViewById(R.id.copyTxtBtn_tools);
    this.shareButton = (Button) inflate.findViewById(R.id.shareTxtBtn_tools);
    this.clearButton = (Button) inflate.findViewById(R.id.clearTxtBtn_tools);
    this.convertButton.setOnClickListener(new ConvertListener());
    this.clearButton.setOnClickListener(new ClearListener());
    // Tapping the output field copies it just like the copy button, but does nothing when there is
    // nothing to copy.
    this.convertedText.setOnClickListener(new CopyTextListener());
    this.copyButton.setOnClickListener(new CopyButtonListener());
    this.shareButton.setOnClickListener(new ShareListener());
    this.txtEmojiBackId = (ImageView) inflate.findViewById(R.id.txtEmojiBackId);
    this.txtEmojiBackId.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FragmentEmoji.this.getActivity().onBackPressed();
      }
    });
    return inflate;
  }

  /**
   * Rebuilds the output on each click. Any exception thrown while converting, not only an asset
   * error, ends in the "without spacing" toast, and whatever was already appended stays in the
   * output.
   */
  class ConvertListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
      if (inputText.getText().toString().isEmpty()) {
        Toast.makeText(FragmentEmoji.this.getActivity().getApplicationContext(), "Enter text", Toast.LENGTH_SHORT).show();
        return;
      }
      try {
        char[] charArray = inputText.getText().toString().toCharArray();
        // Resetting the output to a leading ".\n" line first means repeated clicks replace the old
        // result instead of adding to it.
        convertedText.setText(".\n");
        for (char c : charArray) {
          // '?' is checked first because its pattern file is "ques.txt", not a name built from the
          // character. An IOException here is caught locally, so a missing file only skips this
          // character.
          if (c == '?') {
            try {
              InputStream open = getActivity().getBaseContext().getAssets().open("ques.txt");
              // The buffer is sized by available() and filled by one read, and the bytes are
              // decoded with the platform default charset.
              byte[] bytes = new byte[open.available()];
              open.read(bytes);
              open.close();
              convertedText.append(new String(bytes).replace("*", emojiText.getText().toString()) + "\n\n");
            } catch (IOException e) {
              e.printStackTrace();
            }
          } else if (c == (c & '_') || Character.isDigit(c)) {
            // upper-case letters and digits use the plain asset name
            AssetManager assets = getActivity().getBaseContext().getAssets();
            // c & '_' masks with 0x5F, which clears bit 0x20. The test holds for 'A' (0x41 & 0x5F
            // = 0x41, file "A.txt") but fails for 'a' (0x61 & 0x5F = 0x41, not 0x61), which goes
            // to the else branch. Digits have bit 0x20 set, so they need the separate isDigit
            // check.
            StringBuilder sb = new StringBuilder();
            sb.append(c);
            sb.append(".txt");
            // If the asset is missing, open's IOException is only printed and the stream stays
            // null. The next available() call then throws NullPointerException, which escapes
            // these IOException catches and reaches the outer catch.
            InputStream inputStream = null;
            try {
              inputStream = assets.open(sb.toString());
            } catch (IOException e3) {
              e3.printStackTrace();
            }
            byte[] bytes = new byte[0];
            try {
              bytes = new byte[inputStream.available()];
            } catch (IOException e4) {
              e4.printStackTrace();
            }
            try {
              inputStream.read(bytes);
            } catch (IOException e5) {
              e5.printStackTrace();
            }
            try {
              inputStream.close();
            } catch (IOException e6) {
              e6.printStackTrace();
            }
            // Each character's pattern is followed by a blank line, so the characters stack
            // vertically in the output.
            convertedText.append(new String(bytes).replace("*", emojiText.getText().toString()) + "\n\n");
          } else {
            // lower-case letters use the "low" prefixed asset name
            AssetManager assets2 = getActivity().getBaseContext().getAssets();
            // Lower-case letters become "low" plus the character, so 'b' opens "lowb.txt". A space
            // builds "low .txt", and when no such asset exists the null stream ends the loop
            // through the outer catch and its spacing toast.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("low");
            sb2.append(c);
            sb2.append(".txt");
            InputStream inputStream2 = null;
            try {
              inputStream2 = assets2.open(sb2.toString());
            } catch (IOException e7) {
              e7.printStackTrace();
            }
            byte[] bytes = new byte[0];
            try {
              bytes = new byte[inputStream2.available()];
            } catch (IOException e8) {
              e8.printStackTrace();
            }
            try {
              inputStream2.read(bytes);
            } catch (IOException e9) {
              e9.printStackTrace();
            }
            try {
              inputStream2.close();
            } catch (IOException e10) {
              e10.printStackTrace();
            }
            convertedText.append(new String(bytes).replace("*", emojiText.getText().toString()) + "\n\n");
          }
        }
      } catch (Exception e) {
        Toast.makeText(FragmentEmoji.this.getActivity(), "Please write without spacing", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      }
    }
  }

  class ClearListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
      // Only the output is cleared; the input and emoji fields keep their text.
      convertedText.setText("");
    }
  }

  class CopyTextListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
      // The input text becomes the clip's label and the converted text its content.
      if (!convertedText.getText().toString().isEmpty()) {
        ((ClipboardManager) FragmentEmoji.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(inputText.getText().toString(), convertedText.getText().toString()));
        Toast.makeText(FragmentEmoji.this.getActivity().getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Makes the same clipboard copy as tapping the output field, but asks the user to convert first
   * when the output is empty.
   */
  class CopyButtonListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
      if (convertedText.getText().toString().isEmpty()) {
        Toast.makeText(getActivity().getApplicationContext(), "Convert text before copy", Toast.LENGTH_SHORT).show();
        return;
      }
      ((ClipboardManager) FragmentEmoji.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(inputText.getText().toString(), convertedText.getText().toString()));
      Toast.makeText(FragmentEmoji.this.getActivity().getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }
  }

  class ShareListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
      if (convertedText.getText().toString().isEmpty()) {
        Toast.makeText(FragmentEmoji.this.getActivity().getApplicationContext(), "Convert text to share", Toast.LENGTH_LONG).show();
        return;
      }
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      // setPackage limits the send intent to activities of the package named "com.chat", so only
      // that package can handle it.
      intent.setPackage("com.chat");
      intent.putExtra(Intent.EXTRA_TEXT, convertedText.getText().toString());
      intent.setType("text/plain");
      // Wrapping the intent in createChooser makes the user pick a target each time instead of
      // using a default handler.
      FragmentEmoji.this.getActivity().startActivity(Intent.createChooser(intent, "Select an app to share"));
    }
  }
}
