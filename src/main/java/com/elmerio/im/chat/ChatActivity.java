package com.elmerio.im.chat;

import android.os.Bundle;

import com.elmerio.base.BaseActivity;

/**
 * The chat screen: MimiChatFragment with this screen's extras userId (easemob user name) and
 * chatType (1 single, 2 group, 3 chat room).
 */
public class ChatActivity extends BaseActivity {
    private MimiChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            chatFragment = (MimiChatFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (chatFragment == null) {
            chatFragment = new MimiChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }
}
