/*
 * Builds a dialog's whole view tree in code in the constructor, from the settings stored in a
 * Builder. The vertical layout holds, in order, a title, content text, an optional progress row,
 * item list and custom view, and a right-aligned button row. The light or dark theme picks the
 * platform dialog style and the background and text colours. Item taps go to either a plain list
 * callback or a single-choice callback that can refuse the choice, and button taps run their
 * callback and then dismiss. After construction, getters expose the parts, and setContent and
 * setProgress update them; Builder.show builds and shows in one call.
 */
package com.galvovex.fangcheng.widget.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A simple material-style dialog: title, content text, an optional progress bar, item list or
 * custom view, and up to two buttons. Built with {@link Builder}.
 */
public class MaterialDialog extends Dialog {

    /**
     * Receives which button was tapped; the dialog is dismissed after the callback returns.
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        /**
         * Used when no single-choice callback is set; the dialog closes after it runs.
         */
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Returns whether the choice is taken (the dialog then closes). */
    public interface ListCallbackSingleChoice {
        /**
         * Returning false keeps the dialog open and puts the check back on the earlier choice.
         */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Holds the context, item texts and callbacks; the accepted single-choice index is written
     * back into it.
     */
    private final Builder builder;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView contentView;
    /**
     * Null unless the Builder asked for progress; getMaxProgress and setProgress check for this.
     */
    private ProgressBar progressBar;
    private TextView progressLabel;
    private View customView;
    private TextView positiveButton;
    private TextView negativeButton;

    protected MaterialDialog(final Builder b) {
        super(b.context, b.theme == Theme.DARK ? android.R.style.Theme_DeviceDefault_Dialog
                : android.R.style.Theme_DeviceDefault_Light_Dialog);
        // Set before any dp() call, because dp reads builder.context.
        builder = b;
        // Must come before setContentView; titleView draws the title instead of the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = b.context;
        int pad = dp(24);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        root.setBackgroundColor(b.theme == Theme.DARK ? Color.rgb(0x30, 0x30, 0x30) : Color.WHITE);
        int textColor = b.theme == Theme.DARK ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(textColor);
        titleView.setTypeface(b.mediumFont != null ? b.mediumFont : Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, dp(12));
        titleView.setText(b.title);
        // A null or empty title hides the view so that it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(b.title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(textColor);
        if (b.regularFont != null) {
            contentView.setTypeface(b.regularFont);
        }
        contentView.setText(b.content);
        contentView.setVisibility(TextUtils.isEmpty(b.content) ? View.GONE : View.VISIBLE);
        root.addView(contentView);

        if (b.progress) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Indeterminate mode uses the default circular spinner; otherwise the horizontal bar
            // style is used.
            progressBar = b.indeterminate ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(b.indeterminate);
            progressBar.setMax(b.maxProgress);
            // A widget colour of 0 counts as unset and leaves the platform tint.
            if (b.widgetColor != 0) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(b.widgetColor));
                progressBar.setProgressTintList(ColorStateList.valueOf(b.widgetColor));
            }
            // A determinate bar gets width 0 and weight 1, so it fills the row beside its label;
            // the spinner just wraps.
            row.addView(progressBar, new LinearLayout.LayoutParams(b.indeterminate ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, b.indeterminate ? 0 : 1));
            progressLabel = new TextView(context);
            progressLabel.setTextColor(textColor);
            progressLabel.setPadding(dp(12), 0, 0, 0);
            // The label shows only for a determinate bar, though setProgress still updates its
            // text.
            progressLabel.setVisibility(b.indeterminate ? View.GONE : View.VISIBLE);
            row.addView(progressLabel);
            root.addView(row);
        }

        if (b.items != null) {
            // The presence of a single-choice callback alone decides the mode; a plain list
            // callback set as well is then ignored.
            final boolean single = b.singleChoiceCallback != null;
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, single ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, b.items));
            if (single) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // The default of -1 leaves nothing checked at first.
                if (b.selectedIndex >= 0) {
                    list.setItemChecked(b.selectedIndex, true);
                }
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence text = builder.items[position];
                    // When the callback refuses, the check returns to the last accepted item, or
                    // the tapped row is unchecked if none was accepted, and the dialog stays open.
                    if (single) {
                        if (builder.singleChoiceCallback.onSelection(MaterialDialog.this, view, position, text)) {
                            // Remembered in the builder, so a later refusal can restore this row's
                            // check.
                            builder.selectedIndex = position;
                            dismiss();
                        } else if (builder.selectedIndex >= 0) {
                            ((ListView) parent).setItemChecked(builder.selectedIndex, true);
                        } else {
                            ((ListView) parent).setItemChecked(position, false);
                        }
                    } else {
                        if (builder.listCallback != null) {
                            builder.listCallback.onSelection(MaterialDialog.this, view, position, text);
                        }
                        // A plain list always closes after a tap, whether or not a callback was
                        // set.
                        dismiss();
                    }
                }
            });
            root.addView(list);
        }

        if (b.customViewRes != 0) {
            // Inflated against root so its layout params resolve, but not attached; it is added
            // below, possibly inside a ScrollView.
            customView = LayoutInflater.from(context).inflate(b.customViewRes, root, false);
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }

        // The row is built when either text is set; button() hides the one whose text is null.
        if (b.positiveText != null || b.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, dp(16), 0, 0);
            negativeButton = button(b.negativeText, b.negativeColor, DialogAction.NEGATIVE, b.onNegative);
            positiveButton = button(b.positiveText, b.positiveColor, DialogAction.POSITIVE, b.onPositive);
            // Negative is added first, so it sits to the left of positive in the right-aligned
            // row.
            buttons.addView(negativeButton);
            buttons.addView(positiveButton);
            root.addView(buttons);
        }
        setContentView(root);
        if (getWindow() != null) {
            // Removes the window's own theme background, so only root's colour shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and taps outside follow the same flag.
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.cancelable);
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating the result; 24dp at density 2.75 gives 66px.
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    private TextView button(CharSequence text, int color, final DialogAction action, final SingleButtonCallback callback) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextSize(15);
        button.setPadding(dp(16), dp(10), dp(8), dp(10));
        // Uses the button's own colour, else the widget colour, else dark grey; 0 means unset at
        // each step.
        button.setTextColor(color != 0 ? color : builder.widgetColor != 0 ? builder.widgetColor : Color.rgb(0x33, 0x33, 0x33));
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
                // Runs after the callback on every tap, so a callback cannot keep the dialog open.
                dismiss();
            }
        });
        return button;
    }

    /** Shows the dialog unless the activity it belongs to is gone. */
    public void showOn(Activity activity) {
        // Does nothing when the activity is null or already finishing.
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }

    public View getView() {
        return root;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public View getCustomView() {
        return customView;
    }

    public TextView getActionButton(DialogAction which) {
        // Any value other than POSITIVE returns the negative button; both are null when neither
        // button text was given.
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /** The first text field of the custom view, or null when it has none. */
    public EditText getInputEditText() {
        // Returns null when there is no custom view, since findEditText(null) matches neither
        // type.
        return findEditText(customView);
    }

    /**
     * Depth-first, children in order, returning the first EditText found.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        // Hides the view for null or empty text, as the constructor does.
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getProgressLabel() {
        return progressLabel;
    }

    public int getMaxProgress() {
        // Returns 0 when the dialog has no progress bar.
        return progressBar != null ? progressBar.getMax() : 0;
    }

    /** Sets the bar and shows "progress/max" beside it. */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // progressLabel exists whenever progressBar does; progress 3 with max 10 shows "3/10".
            progressLabel.setText(progress + "/" + progressBar.getMax());
        }
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence[] items;
        /**
         * -1 means no item is pre-checked and none has been accepted.
         */
        int selectedIndex = -1;
        ListCallback listCallback;
        ListCallbackSingleChoice singleChoiceCallback;
        CharSequence positiveText;
        CharSequence negativeText;
        int positiveColor;
        int negativeColor;
        /**
         * 0 means unset; progress tint and button colour then fall back to their defaults.
         */
        int widgetColor;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        int customViewRes;
        boolean wrapInScrollView;
        boolean progress;
        boolean indeterminate;
        int maxProgress;
        /**
         * By default the dialog can be cancelled by back press and by taps outside it.
         */
        boolean cancelable = true;
        Typeface mediumFont;
        Typeface regularFont;
        Theme theme = Theme.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder items(int arrayRes) {
            // Loads the items from a resource text array.
            return items(context.getResources().getTextArray(arrayRes));
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /**
         * Setting this callback switches the list to single-choice mode; pass -1 for no initial
         * check.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** A spinner when indeterminate, else a bar from 0 to max. */
        public Builder progress(boolean indeterminate, int max) {
            // Enables the progress row; the constructor also applies max to an indeterminate
            // spinner.
            this.progress = true;
            this.indeterminate = indeterminate;
            this.maxProgress = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings; these dialogs share this
         * builder, including its selectedIndex.
         */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
