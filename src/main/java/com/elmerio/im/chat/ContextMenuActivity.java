/*
 * Shows a message's long-press menu as plain text rows and ends with the chosen item's code as the
 * activity result, for the caller's onActivityResult.
 */
package com.elmerio.im.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

/**
 * The menu of a long-pressed message (extra "message"): copy (text only) answers 1, delete 2.
 */
public class ContextMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message arrives parcelled; only text messages get the copy row, so other messages
        // show the delete row alone.
        EMMessage message = getIntent().getParcelableExtra("message");
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        if (message.getType() == EMMessage.Type.TXT) {
            addItem(menu, "复制", 1);
        }
        addItem(menu, "删除", 2);
        setContentView(menu);
    }

    private void addItem(LinearLayout menu, String text, final int result) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back key sets no code, so the caller then sees the default
                // RESULT_CANCELED.
                setResult(result);
                finish();
            }
        });
        menu.addView(item);
    }
}
