/*
 * Builds an AlertDialog whose content is a ListView of the given items. The Builder collects the
 * items and their listener, cancelability and an optional negative button. Each call to create
 * builds a new dialog from them.
 */
package com.elmerio.View.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A dialog that offers a list of choices.
 */
public class ListDialog extends AlertDialog {

    private ListDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemListener;
        private boolean cancelable = true;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context);
            dialog.setCancelable(cancelable);
            android.widget.ListView list = new android.widget.ListView(context);
            // Each item shows its toString text in the platform's one-line list row. setItems must
            // come before create, because ArrayAdapter turns the array into a list and a null
            // array throws.
            list.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                    // The tapped position reaches the listener as the which index. Nothing here
                    // dismisses the dialog, so the listener must do so if needed, and it must not
                    // be null.
                    itemListener.onClick(dialog, position);
                }
            });
            dialog.setView(list);
            // Without negative text no button is added, and a listener given with null text is
            // dropped.
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
