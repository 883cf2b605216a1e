// Stand-in for Material Dialogs: an AlertDialog with the builder members this app calls, under
// the short names it calls them by.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

public class MaterialDialog extends AlertDialog {
    private ProgressBar progressBar;

    MaterialDialog(Context context) {
        super(context);
    }

    /** Sets the progress of a progress dialog. */
    public void a(int progress) {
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

        /** Title. */
        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Cancelable. */
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Content. */
        public Builder b(CharSequence content) {
            this.content = content;
            return this;
        }

        /** Content colour: left to the theme. */
        public Builder d(int colorRes) {
            return this;
        }

        /** Positive button text. */
        public Builder e(CharSequence text) {
            positiveText = text;
            return this;
        }

        /** Positive button colour: left to the theme. */
        public Builder h(int colorRes) {
            return this;
        }

        /** Negative button text. */
        public Builder c(CharSequence text) {
            negativeText = text;
            return this;
        }

        /** Negative button colour: left to the theme. */
        public Builder f(int colorRes) {
            return this;
        }

        /** Progress bar colour: left to the theme. */
        public Builder k(int colorRes) {
            return this;
        }

        /** Positive callback. */
        public Builder b(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /** Negative callback. */
        public Builder a(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** A horizontal progress bar from 0 to max. */
        public Builder a(boolean indeterminate, int max, boolean showMinMax) {
            progressMax = max;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog b() {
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

        /** Builds and shows the dialog. */
        public MaterialDialog c() {
            MaterialDialog dialog = b();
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
