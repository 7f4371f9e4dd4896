/*
 * Dialog that loads the rules_url page in a WebView, with an OK button that cancels the dialog.
 * Its own constructor replaces the base style with web_dialog, and onStart dims the window behind
 * it to 60 percent.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.quadarix.rps.R;

public class WebDialogFragment extends BaseDialogFragment {

    public WebDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.web_dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the XML root's layout params are not applied; the returned
        // view becomes the dialog content.
        View view = inflater.inflate(R.layout.fragment_web, null);

        WebView webView = view.findViewById(R.id.web_view);
        webView.loadUrl(requireContext().getResources().getString(R.string.rules_url));

        view.findViewById(R.id.ok).setOnClickListener(new DialogButtonListener(this, 1));

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // After super.onStart the dialog has been created, and this code relies on getDialog() and
        // getWindow() not being null.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // dimAmount has an effect only while FLAG_DIM_BEHIND is set, so both are applied before
        // setAttributes.
        layoutParams.dimAmount = 0.6f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }
}
