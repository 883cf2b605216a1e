// Stand-in for Material Dialogs: an AlertDialog with the builder members this app calls; colours
// are left to the theme.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

/**
 * In Material Dialogs, MaterialDialog derives from a plain Dialog; in this stub it is an
 * AlertDialog, so its buttons and message are AlertDialog's.
 */
public class MaterialDialog extends AlertDialog {
    private ProgressBar progressBar;

    MaterialDialog(Context context) {
        super(context);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private boolean cancelable = true;
        private int progressMax = -1;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * The colour setters ignore their argument in this stub, unlike Material Dialogs, which
         * applies the colour.
         */
        public Builder contentColorRes(int colorRes) {
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            return this;
        }

        public Builder widgetColorRes(int colorRes) {
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** A horizontal progress bar from 0 to max. */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            // Only max is kept; unlike in Material Dialogs, indeterminate and showMinMax change
            // nothing here.
            progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setCancelable(cancelable);
            if (content != null) {
                dialog.setMessage(content);
            }
            if (progressMax >= 0) {
                dialog.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                dialog.progressBar.setMax(progressMax);
                dialog.setView(dialog.progressBar);
            }
            button(dialog, BUTTON_POSITIVE, positiveText, onPositive, DialogAction.POSITIVE);
            button(dialog, BUTTON_NEGATIVE, negativeText, onNegative, DialogAction.NEGATIVE);
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void button(final MaterialDialog dialog, int which, CharSequence text,
                            final SingleButtonCallback callback, final DialogAction action) {
            if (text != null) {
                dialog.setButton(which, text, (d, w) -> {
                    if (callback != null) {
                        callback.onClick(dialog, action);
                    }
                });
            }
        }
    }
}
