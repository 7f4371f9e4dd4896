// Stands in for appcompat's AlertController button handling, which is package-private there.
package e;

import android.os.Handler;
import android.widget.Button;

/** The clicked button, the controller's handler and the dialog interface it passes on. */
public class e_2 {
    public Button f;
    public Handler w;
    public Object b;
}
