package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens, so dialogs shared between screens can take any of them. */
public class HostActivity extends AppCompatActivity {
}
