/*
 * Shows a simple alert with an optional title, an optional message and an OK button that dismisses
 * it. newInstance stores both strings in the arguments bundle and onCreateDialog reads them back
 * under the same keys, so instances must be created through newInstance. Otherwise getArguments()
 * returns null.
 */
package ui.album;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aldania.conversationsdk.R;

public class MessageDialogFragment extends DialogFragment {
	public static MessageDialogFragment newInstance(String title, String body) {
		MessageDialogFragment fragment = new MessageDialogFragment();
		Bundle args = new Bundle();
		args.putString("extra_title", title);
		args.putString("extra_message", body);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("extra_title");
		String message = getArguments().getString("extra_message");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A null or empty title or message leaves that part out of the dialog.
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!TextUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}
}
