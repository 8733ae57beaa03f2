/*
 * Builder setters only store values, and nothing is built until create() inflates alert_dialog and
 * hides each title, message or button whose text is still null. Texts given as resource ids are
 * read from the Builder's context at the moment they are set. Each create() call makes a new,
 * unshown dialog.
 */
package com.garbelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garbelor.R;

/**
 * 提示对话框 (layout alert_dialog): a title, a message and up to two buttons, built with
 * GlobalAlertDialog.Builder. A button calls its listener with the dialog and
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, then closes the dialog.
 */
public class GlobalAlertDialog extends Dialog {

	/**
	 * The no-title window feature has to be requested before setContentView adds content, or the
	 * dialog throws.
	 */
	private GlobalAlertDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_dialog);
	}

	public static class Builder {

		private Context mContext;
		private String mTitle;
		private String mMessage;
		/**
		 * Back and outside taps close the dialog unless the caller turns this off.
		 */
		private boolean mCancelable = true;
		private String mPositiveText;
		private DialogInterface.OnClickListener mPositiveListener;
		private String mNegativeText;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(int titleId) {
			mTitle = mContext.getString(titleId);
			return this;
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		/**
		 * A second call replaces both the text and the listener. A null listener still shows the
		 * button, and tapping it only dismisses the dialog.
		 */
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			mPositiveText = mContext.getString(textId);
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			mNegativeText = mContext.getString(textId);
			mNegativeListener = listener;
			return this;
		}

		/**
		 * Safe to call more than once: each call builds a separate dialog from the stored values
		 * and does not show it.
		 */
		public GlobalAlertDialog create() {
			final GlobalAlertDialog dialog = new GlobalAlertDialog(mContext);
			dialog.setCancelable(mCancelable);

			// The views exist already because the private constructor set the content view.
			TextView title = (TextView) dialog.findViewById(R.id.header_title);
			if (mTitle != null) {
				title.setText(mTitle);
			} else {
				title.setVisibility(View.GONE);
			}
			TextView message = (TextView) dialog.findViewById(R.id.content);
			if (mMessage != null) {
				message.setText(mMessage);
			} else {
				message.setVisibility(View.GONE);
			}

			bindButton(dialog, (Button) dialog.findViewById(R.id.btnSubmit), mPositiveText,
					mPositiveListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (Button) dialog.findViewById(R.id.btnCancel), mNegativeText,
					mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
			// The line between the buttons shows only when there are two.
			dialog.findViewById(R.id.alert_dialog_line).setVisibility(
					mPositiveText != null && mNegativeText != null ? View.VISIBLE : View.GONE);
			return dialog;
		}

		/**
		 * The listener runs first, while the dialog is still showing; which is the constant passed
		 * in, for example BUTTON_POSITIVE for btnSubmit.
		 */
		private void bindButton(final GlobalAlertDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					// Dismissal happens whether or not a listener was given.
					dialog.dismiss();
				}
			});
		}
	}
}
