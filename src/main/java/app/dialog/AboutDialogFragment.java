/*
 * Dialog that shows the prompt string, a space and the app's version name, with a link button that
 * opens the about page through ActionClickListener kind 0 and an OK button that cancels the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadarix.rps.R;

public class AboutDialogFragment extends BaseDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container);

        TextView versionView = view.findViewById(R.id.version);
        StringBuilder sb = new StringBuilder()
            .append(requireContext().getResources().getString(R.string.prompt))
            .append(" ");
        Context context = getContext();
        // Starts empty, so if the package lookup throws, the text is just the prompt followed by a
        // space.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignore) {
        }
        versionView.setText(sb.append(versionName).toString());

        view.findViewById(R.id.link).setOnClickListener(new ActionClickListener(0, this));
        // Kind 1 cancels the dialog through getDialog() rather than calling dismissDialog.
        view.findViewById(R.id.ok).setOnClickListener(new DialogButtonListener(this, 1));

        return view;
    }
}
